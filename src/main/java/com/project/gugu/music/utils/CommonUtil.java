/*
 * Reads the installed app's version name from the package manager, returning an empty string if
 * the package lookup fails.
 */
package com.project.gugu.music.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.project.gugu.music.app.MyApplication;

public class CommonUtil {
    public static String getVersionName() {
        Context context = MyApplication.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
