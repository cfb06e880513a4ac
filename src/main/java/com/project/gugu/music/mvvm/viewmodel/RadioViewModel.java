/*
 * Loads the radio genres and reports the page state alongside them. LOADING is set before the
 * request, then EMPTY or SUCCESS once a list arrives, or ERROR if the request fails. Observers
 * read the list and the status as two separate LiveData values.
 */
package com.project.gugu.music.mvvm.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.project.gugu.music.app.MyApplication;
import com.project.gugu.music.service.entity.YYPlaylistInfo;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

public class RadioViewModel extends ViewModel {
    private final MutableLiveData<List<YYPlaylistInfo>> mGenres = new MutableLiveData<>();
    private final MutableLiveData<LayoutStatus> mLayoutStatus = new MutableLiveData<>();
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    public void loadFMPlaylists() {
        mLayoutStatus.setValue(LayoutStatus.STATUS_LOADING);
        mDisposable.add(MyApplication.getRepository().getGenres().subscribe(list -> {
            mGenres.setValue(list);
            // The genres are posted before the status, so an observer reacting to SUCCESS already
            // sees the new list in getGenres.
            mLayoutStatus.setValue(list.isEmpty() ? LayoutStatus.STATUS_EMPTY : LayoutStatus.STATUS_SUCCESS);
        }, e -> mLayoutStatus.setValue(LayoutStatus.STATUS_ERROR)));
    }

    public LiveData<List<YYPlaylistInfo>> getGenres() {
        return mGenres;
    }

    public LiveData<LayoutStatus> getLayoutStatus() {
        return mLayoutStatus;
    }

    @Override
    protected void onCleared() {
        // clear disposes the pending request but leaves the container usable.
        mDisposable.clear();
    }
}
