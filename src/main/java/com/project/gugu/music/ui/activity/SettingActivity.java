/*
 * Lets the user pick the app language from a single-choice list whose rows match LANGUAGES by
 * position. The choice is stored in the default SharedPreferences, and the activity recreates
 * itself to apply it. initSettings writes the automatic setting only when no value has been stored
 * yet.
 */
package com.project.gugu.music.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.project.gugu.music.R;
import com.project.gugu.music.utils.LanguageUtil;

import java.util.Arrays;

/**
 * The settings screen: the app's language.
 */
public class SettingActivity extends AppCompatActivity {
    /**
     * The order must match the R.array.setting_languages entries, because a row's position indexes
     * into this array.
     */
    private static final String[] LANGUAGES = {LanguageUtil.AUTO, "en", "zh"};

    public static void initSettings(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (!prefs.contains(LanguageUtil.KEY_LANGUAGE)) {
            prefs.edit().putString(LanguageUtil.KEY_LANGUAGE, LanguageUtil.AUTO).apply();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LanguageUtil.attachBaseContext(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setTitle(R.string.mine_setting);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String current = prefs.getString(LanguageUtil.KEY_LANGUAGE, LanguageUtil.AUTO);
        ListView list = findViewById(R.id.list_language);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice,
                getResources().getStringArray(R.array.setting_languages)));
        // The stored value's position in LANGUAGES picks the checked row; for example, "zh" checks
        // the third row.
        list.setItemChecked(Arrays.asList(LANGUAGES).indexOf(current), true);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Tapping the language already in use does nothing, so no recreate happens.
            if (!LANGUAGES[position].equals(current)) {
                prefs.edit().putString(LanguageUtil.KEY_LANGUAGE, LANGUAGES[position]).apply();
                // recreate runs attachBaseContext again, so the new setting applies to this screen
                // as well.
                recreate();
            }
        });
    }
}
