/*
 * Static shortcuts that build intents for sharing, the privacy policy and playlist pages and start
 * playback. Each one hands its work to the caller's context or to PlayManager.
 */
package com.project.gugu.music.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.project.gugu.music.R;
import com.project.gugu.music.mvvm.player.PlayManager;
import com.project.gugu.music.service.database.collect.model.MusicEntity;
import com.project.gugu.music.service.database.collect.model.PlaylistEntity;
import com.project.gugu.music.service.entity.AppConfig;
import com.project.gugu.music.ui.activity.CommonActivity;

import java.util.ArrayList;

public class NavigationHelper {

    public static void openShare(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The share text embeds the store URL from AppConfig, and a chooser lets the user pick the
        // target app.
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_text, AppConfig.getInstance().url_google_play));
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)));
    }

    public static void openPrivacyPolicy(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_url))));
    }

    public static void playAudios(Context context, ArrayList<MusicEntity> list, int index, String source) {
        // Passes the queue, start index and source label straight to PlayManager.
        PlayManager.playAudios(context, list, index, source);
    }

    public static void openArtistPage(Context context, String name, long pid) {
        // An artist page is a remote playlist built from the artist's id and name, with a null
        // third field.
        openRemotePlaylist(context, new PlaylistEntity(pid, name, null));
    }

    public static void openRemotePlaylist(Context context, PlaylistEntity playlist) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra(CommonActivity.KEY_FRAGMENT_TYPE, CommonActivity.TYPE_REMOTE_PLAYLIST);
        intent.putExtra(CommonActivity.KEY_PLAYLIST, playlist);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
