/*
 * A track list fed by the backend's top tracks with no limit; taps play the list with the source
 * "TopTracks".
 */
package com.project.gugu.music.mvvm.ui.fragment;

import com.project.gugu.music.app.MyApplication;
import com.project.gugu.music.service.database.collect.model.MusicEntity;

import java.util.List;

import io.reactivex.Observable;

public class TopTracksFragment extends TracksFragment {

    public TopTracksFragment() {
        super("TopTracks");
    }

    @Override
    protected Observable<List<MusicEntity>> source() {
        return MyApplication.getRepository().getTopTracks(null);
    }
}
