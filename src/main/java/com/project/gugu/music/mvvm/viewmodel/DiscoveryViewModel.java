/*
 * Builds the discovery list by fetching singers, top tracks and playlists together and flattening
 * them into one list of sections. The zip emits only when all three sources have answered. The
 * combined list is copied into mDataSet, and that same list object is posted through mItems, so
 * getDataSet and the LiveData observers share one list. setValue needs the main thread, so the
 * repository's observables must deliver there.
 */
package com.project.gugu.music.mvvm.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.project.gugu.music.app.MyApplication;
import com.project.gugu.music.mvvm.data.source.MyMusicRepository;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The data set follows DiscoveryAdapter's fixed layout: a null title entry before each section,
 * and short singer or track sections padded with nulls so the later sections keep their positions.
 */
public class DiscoveryViewModel extends ViewModel {
    private final List<Object> mDataSet = new ArrayList<>();
    private final MutableLiveData<List<Object>> mItems = new MutableLiveData<>();
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    public List<Object> getDataSet() {
        return mDataSet;
    }

    public LiveData<List<Object>> getItems() {
        return mItems;
    }

    public void loadData() {
        MyMusicRepository repository = MyApplication.getRepository();
        // If any one of the three sources fails, zip fails as a whole and the data set keeps its
        // previous contents.
        mDisposable.add(Observable.zip(repository.getSingers(6), repository.getTopTracks(3), repository.getPlaylists(),
                (singers, tracks, playlists) -> {
                    List<Object> list = new ArrayList<>();
                    addSection(list, singers, 6);
                    addSection(list, tracks, 3);
                    // Playlists get no padding because the section size is whatever came back, so
                    // an empty result leaves only the section's title entry.
                    addSection(list, playlists, playlists.size());
                    return list;
                }).subscribe(list -> {
            mDataSet.clear();
            mDataSet.addAll(list);
            mItems.setValue(mDataSet);
        }, e -> {
        }));
    }

    /**
     * With size 6 and 4 singers, the list grows by seven entries: null, the four singers, then two
     * nulls.
     */
    private static void addSection(List<Object> list, List<?> items, int size) {
        list.add(null);
        for (int i = 0; i < size; i++) {
            list.add(i < items.size() ? items.get(i) : null);
        }
    }

    @Override
    protected void onCleared() {
        mDisposable.dispose();
    }
}
