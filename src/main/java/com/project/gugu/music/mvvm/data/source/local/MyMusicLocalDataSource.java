package com.project.gugu.music.mvvm.data.source.local;

import android.content.Context;

/**
 * The on-device data source; nothing reads from it yet.
 */
public class MyMusicLocalDataSource {
    private final Context mContext;

    public MyMusicLocalDataSource(Context context) {
        mContext = context.getApplicationContext();
    }
}
