/*
 * Hosts one screen at a time: about, top tracks, singers or a remote playlist. onCreate sets the
 * matching title and places the fragment into the container. Each of these activities passes its
 * base context through LanguageUtil before any resources are read.
 */
package com.project.gugu.music.ui.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.project.gugu.music.R;
import com.project.gugu.music.mvvm.ui.fragment.AboutFragment;
import com.project.gugu.music.mvvm.ui.fragment.RemotePlaylistFragment;
import com.project.gugu.music.mvvm.ui.fragment.SingersFragment;
import com.project.gugu.music.mvvm.ui.fragment.TopTracksFragment;
import com.project.gugu.music.service.database.collect.model.PlaylistEntity;
import com.project.gugu.music.utils.LanguageUtil;

/**
 * Shows one fragment, picked by the int extra "fragmentType".
 */
public class CommonActivity extends AppCompatActivity {
    public static final String KEY_FRAGMENT_TYPE = "fragmentType";
    public static final String KEY_PLAYLIST = "playlist";
    public static final int TYPE_ABOUT = 1;
    public static final int TYPE_TOP_TRACKS = 2;
    public static final int TYPE_SINGERS = 3;
    public static final int TYPE_REMOTE_PLAYLIST = 4;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LanguageUtil.attachBaseContext(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // After recreation the fragment manager restores the fragment it already holds, so
        // building another here would put a duplicate on top.
        if (savedInstanceState != null) {
            return;
        }
        Fragment fragment;
        // A missing or unknown type falls through to the about screen; for example, type 7 shows
        // about.
        switch (getIntent().getIntExtra(KEY_FRAGMENT_TYPE, TYPE_ABOUT)) {
            case TYPE_TOP_TRACKS:
                setTitle(R.string.tag_top_tracks);
                fragment = new TopTracksFragment();
                break;
            case TYPE_SINGERS:
                setTitle(R.string.singer_more);
                fragment = new SingersFragment();
                break;
            case TYPE_REMOTE_PLAYLIST:
                // This type requires the playlist extra; without it, getName is called on null and
                // throws.
                PlaylistEntity playlist = (PlaylistEntity) getIntent().getSerializableExtra(KEY_PLAYLIST);
                setTitle(playlist.getName());
                fragment = RemotePlaylistFragment.newInstance(playlist);
                break;
            default:
                setTitle(R.string.about);
                fragment = AboutFragment.newInstance();
        }
        // replace removes whatever is already in the container before adding the new fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
