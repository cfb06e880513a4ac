/*
 * One playlist or genre entry from the playlists and genres endpoints: an id, a name, a cover
 * address and a source number, all read through getters.
 */
package com.project.gugu.music.service.entity;

import java.io.Serializable;

public class YYPlaylistInfo implements Serializable {
    private long id;
    private String name;
    private String coverUrl;
    private int source;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getSource() {
        return source;
    }
}
