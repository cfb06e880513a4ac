/*
 * Lists the tracks of one playlist passed in the arguments, and hands "RemotePlaylist" as the play
 * source.
 */
package com.project.gugu.music.mvvm.ui.fragment;

import android.os.Bundle;

import com.project.gugu.music.app.MyApplication;
import com.project.gugu.music.service.database.collect.model.MusicEntity;
import com.project.gugu.music.service.database.collect.model.PlaylistEntity;
import com.project.gugu.music.ui.activity.CommonActivity;

import java.util.List;

import io.reactivex.Observable;

public class RemotePlaylistFragment extends TracksFragment {

    public RemotePlaylistFragment() {
        super("RemotePlaylist");
    }

    /**
     * The playlist travels in the arguments bundle, so it survives the framework recreating the
     * fragment through the no-argument constructor.
     */
    public static RemotePlaylistFragment newInstance(PlaylistEntity playlist) {
        RemotePlaylistFragment fragment = new RemotePlaylistFragment();
        Bundle args = new Bundle();
        args.putSerializable(CommonActivity.KEY_PLAYLIST, playlist);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Observable<List<MusicEntity>> source() {
        // Throws if the fragment was created without newInstance, since getArguments is then null.
        PlaylistEntity playlist = (PlaylistEntity) getArguments().getSerializable(CommonActivity.KEY_PLAYLIST);
        return MyApplication.getRepository().getPlaylistTracks(playlist.getId());
    }
}
