package com.project.gugu.music.utils;

/**
 * Tracks whether a full-screen ad is on screen; no ad network is linked into this build.
 */
public class AdHelper {
    private static final AdHelper instance = new AdHelper();
    public boolean onAdShowed = false;

    public static AdHelper getInstance() {
        return instance;
    }
}
