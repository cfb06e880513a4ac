/*
 * Keeps one process-wide DownloadHelper, created lazily from the first context passed in.
 */
package com.project.gugu.music.service.download;

import android.content.Context;

public class DownloadHelper {
    private static DownloadHelper instance;
    private final Context mContext;

    private DownloadHelper(Context context) {
        // Holding the application context instead of the caller's keeps an activity from being
        // retained by the static instance.
        mContext = context.getApplicationContext();
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new DownloadHelper(context);
        }
    }

    public static DownloadHelper getInstance(Context context) {
        // Once the instance exists, any later context is ignored.
        init(context);
        return instance;
    }
}
