/*
 * Holds the backend's settings, using the field initializers' defaults until a saved or fetched
 * copy replaces the shared instance. The config is stored as Gson JSON under a single preferences
 * key.
 */
package com.project.gugu.music.service.entity;

import com.google.gson.Gson;
import com.project.gugu.music.utils.PrefsUtils;

import java.io.Serializable;

/**
 * The backend's config. init() loads the copy saved by the last fetch; save() stores a fresh one.
 */
public class AppConfig implements Serializable {
    private static final String KEY_CONFIG = "key_app_config";
    private static AppConfig instance = new AppConfig();

    public boolean bb_enable;
    public String url_google_play = "market://details?id=com.project.gugu.music";
    public String latest_version;
    public String guide_url;
    public int dl_remaining;
    public String feedback_email;

    public static AppConfig getInstance() {
        return instance;
    }

    public void init() {
        String json = PrefsUtils.getString(KEY_CONFIG, null);
        if (json != null) {
            // This replaces the shared instance, not the object init was called on, so callers
            // must read getInstance again afterwards.
            instance = new Gson().fromJson(json, AppConfig.class);
        }
    }

    public static void save(AppConfig config) {
        // The config is written before the swap, so the next launch's init loads the same config
        // that getInstance returns now.
        PrefsUtils.putString(KEY_CONFIG, new Gson().toJson(config));
        instance = config;
    }

    public boolean isBb_enable() {
        return bb_enable;
    }
}
