/*
 * A serializable playlist reference holding an id, a name and a cover, built directly or from a
 * YYPlaylistInfo. CommonActivity reads one from an Intent extra to title and open a remote
 * playlist.
 */
package com.project.gugu.music.service.database.collect.model;

import com.project.gugu.music.service.entity.YYPlaylistInfo;

import java.io.Serializable;

public class PlaylistEntity implements Serializable {
    private long id;
    private String name;
    private String coverUrl;

    public PlaylistEntity(long id, String name, String coverUrl) {
        this.id = id;
        this.name = name;
        this.coverUrl = coverUrl;
    }

    public PlaylistEntity(YYPlaylistInfo info) {
        // Only the id, name and cover are copied; the info's source value is not kept.
        this(info.getId(), info.getName(), info.getCoverUrl());
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }
}
