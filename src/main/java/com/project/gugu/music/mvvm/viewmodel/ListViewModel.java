/*
 * Holds a list loaded from whatever observable the caller passes in. It starts from an empty list
 * rather than null, and disposes every subscription when the ViewModel is cleared.
 */
package com.project.gugu.music.mvvm.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

public class ListViewModel<T> extends ViewModel {
    private final MutableLiveData<List<T>> mItems = new MutableLiveData<>(new ArrayList<>());
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    public LiveData<List<T>> getItems() {
        return mItems;
    }

    /**
     * Each call adds a new subscription and leaves earlier ones running, so whichever source emits
     * last sets the list.
     */
    public void load(Observable<List<T>> source) {
        mDisposable.add(source.subscribe(mItems::setValue, e -> {
        }));
    }

    @Override
    protected void onCleared() {
        mDisposable.dispose();
    }
}
