/*
 * Holds one track's video id, title, channel title and thumbnail address, the element type of the
 * API's track and search lists. Being Serializable, it can be put into an Intent or a Bundle.
 */
package com.project.gugu.music.service.database.collect.model;

import java.io.Serializable;

public class MusicEntity implements Serializable {
    private String videoId;
    private String title;
    private String channelTitle;
    private String thumbnailURL;

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public String getThumbnailURL() {
        return thumbnailURL;
    }
}
