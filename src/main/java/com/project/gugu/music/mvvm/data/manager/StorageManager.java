/*
 * Returns the "lrc" folder under the app's private files directory, creating it and any missing
 * parents when absent, and returns it either way.
 */
package com.project.gugu.music.mvvm.data.manager;

import android.content.Context;

import java.io.File;

public class StorageManager {
    public static File getLrcDir(Context context) {
        File dir = new File(context.getFilesDir(), "lrc");
        dir.mkdirs();
        return dir;
    }
}
