/*
 * Groups the singer type used by the singers endpoint; ArtistsBean holds one singer's id, name and
 * image address.
 */
package com.project.gugu.music.service.entity;

import java.io.Serializable;

public class SingerModel implements Serializable {

    public static class ArtistsBean implements Serializable {
        private long pid;
        private String name;
        private String imageurl;

        public long getPid() {
            return pid;
        }

        public String getName() {
            return name;
        }

        public String getImageurl() {
            return imageurl;
        }
    }
}
