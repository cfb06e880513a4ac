/*
 * Runs a paged search for the current query and keeps the accumulated results in mPlayQueue.
 * setQuery must come before loadItems, which starts over at page 1. loadMoreItems asks for the
 * page after the last one that arrived. Each page that arrives is appended; then a copy of the
 * whole queue is posted to mItems, and a one-off event says whether paging is over.
 */
package com.project.gugu.music.mvvm.viewmodel;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.project.gugu.music.app.MyApplication;
import com.project.gugu.music.mvvm.utils.Event;
import com.project.gugu.music.service.database.collect.model.MusicEntity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Search results by pages of 10. Only the latest request may deliver: a new one disposes the one
 * in flight, so a newer query's results are never overwritten by an older answer.
 */
public class SearchResultFMAViewModel extends ViewModel {
    private static final String TAG = "SearchResultFMAViewModel";
    private static final int PAGE_SIZE = 10;

    private final MutableLiveData<String> mQuery = new MutableLiveData<>();
    private final MutableLiveData<List<MusicEntity>> mItems = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> mNoMoreDataEvent = new MutableLiveData<>();
    private final ArrayList<MusicEntity> mPlayQueue = new ArrayList<>();
    private Disposable mDisposable;
    private boolean mLoadMoreEnable;
    private int mPage;

    public void setLoadMoreEnable(boolean enable) {
        mLoadMoreEnable = enable;
    }

    public void setQuery(String query) {
        mQuery.setValue(query);
    }

    public LiveData<String> getQuery() {
        return mQuery;
    }

    public LiveData<List<MusicEntity>> getItems() {
        return mItems;
    }

    public LiveData<Event<Boolean>> getNoMoreDataEvent() {
        return mNoMoreDataEvent;
    }

    public ArrayList<MusicEntity> getPlayQueue() {
        return mPlayQueue;
    }

    public MusicEntity getItemAtIndex(int index) {
        // An index outside the queue, such as -1, returns null instead of throwing.
        return index >= 0 && index < mPlayQueue.size() ? mPlayQueue.get(index) : null;
    }

    public void loadItems() {
        load(1);
    }

    public void loadMoreItems() {
        // While a first page is in flight the next page's number is not yet known.
        if (mDisposable == null || mDisposable.isDisposed()) {
            load(mPage + 1);
        }
    }

    private void load(int page) {
        String query = mQuery.getValue();
        // A null or empty query loads nothing and leaves any running request alive.
        if (TextUtils.isEmpty(query)) {
            return;
        }
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mDisposable = MyApplication.getRepository().search(query, page).subscribe(list -> {
            // The queue is cleared when page 1 arrives, not when it is requested, so the old
            // results stay visible until the new query's first page lands.
            if (page == 1) {
                mPlayQueue.clear();
            }
            mPlayQueue.addAll(list);
            // mPage advances only on success, so after a failed page the next load-more asks for
            // that same page again.
            mPage = page;
            // A fresh copy is posted so that observers never hold the list this class keeps
            // appending to.
            mItems.setValue(new ArrayList<>(mPlayQueue));
            // A short page ends paging: with PAGE_SIZE 10, a page of 7 posts true, and a full page
            // of 10 posts false unless load-more is disabled.
            mNoMoreDataEvent.setValue(new Event<>(!mLoadMoreEnable || list.size() < PAGE_SIZE));
        }, e -> {
            Log.e(TAG, "search failed", e);
            // A failure posts the same end-of-data signal as a short last page.
            mNoMoreDataEvent.setValue(new Event<>(true));
        });
    }

    @Override
    protected void onCleared() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
