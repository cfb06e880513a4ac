/*
 * Reads the language stored under KEY_LANGUAGE and either applies it to a context or reports it as
 * a query code.
 */
package com.project.gugu.music.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * Applies the language chosen in the settings ("auto" follows the system).
 */
public class LanguageUtil {
    public static final String KEY_LANGUAGE = "key_language";
    public static final String AUTO = "auto";

    /**
     * For a chosen tag, sets the default Locale, updates the given context's resources and returns
     * a context built on the new configuration; "auto" returns the context unchanged.
     */
    public static Context attachBaseContext(Context context) {
        String language = getSavedLanguage(context);
        if (AUTO.equals(language)) {
            return context;
        }
        Locale locale = Locale.forLanguageTag(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        return context.createConfigurationContext(config);
    }

    public static String getLanguageQuery(Context context) {
        String language = getSavedLanguage(context);
        // "auto" maps to the default locale's language, e.g. "en"; otherwise the stored tag is
        // returned as is.
        return AUTO.equals(language) ? Locale.getDefault().getLanguage() : language;
    }

    private static String getSavedLanguage(Context context) {
        // An unset key counts as "auto".
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_LANGUAGE, AUTO);
    }
}
