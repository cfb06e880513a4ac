/*
 * Wires the base list screen to a ListViewModel of tracks. onViewCreated builds the adapter,
 * onSubscribe feeds each emitted list into it, and loadData hands the subclass's source Observable
 * to the view model.
 */
package com.project.gugu.music.mvvm.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.project.gugu.music.mvvm.ui.adapter.BaseListAdapter;
import com.project.gugu.music.mvvm.ui.adapter.BasePlaylistAdapter;
import com.project.gugu.music.mvvm.ui.fragment.base.VMBaseListFragment;
import com.project.gugu.music.mvvm.utils.ViewModelFactory;
import com.project.gugu.music.mvvm.viewmodel.ListViewModel;
import com.project.gugu.music.service.database.collect.model.MusicEntity;
import com.project.gugu.music.utils.NavigationHelper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * A list of tracks from the backend; a tap plays the whole list from the tapped track.
 */
public abstract class TracksFragment extends VMBaseListFragment<ListViewModel<MusicEntity>> {
    private final String mPlaySource;
    private BasePlaylistAdapter mAdapter;

    protected TracksFragment(String playSource) {
        mPlaySource = playSource;
    }

    protected abstract Observable<List<MusicEntity>> source();

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before the base class's onActivityCreated calls onSubscribe and loadData, both of
        // which use it.
        mViewModel = ViewModelFactory.obtainViewModel(getActivity(), ListViewModel.class);
        mAdapter = new BasePlaylistAdapter(getContext(), this);
        // Hides the more button; its listener method below is empty.
        mAdapter.setShowMore(false);
        mAdapter.setOnItemActionListener(new BaseListAdapter.OnItemActionListener() {
            @Override
            public void onDownloadClicked(int position) {
            }

            @Override
            public void onItemClicked(BaseListAdapter adapter, int position) {
                // Copies the current list, so the service queue is independent of later emissions.
                // The row position doubles as the list index because the adapter holds the same
                // items.
                NavigationHelper.playAudios(getContext(), new ArrayList<>(mViewModel.getItems().getValue()),
                        position, mPlaySource);
            }

            @Override
            public void onMoreMenuClicked(int position) {
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onSubscribe() {
        // setItems copies each list, so the adapter keeps its own snapshot.
        mViewModel.getItems().observe(getViewLifecycleOwner(), mAdapter::setItems);
    }

    @Override
    public void loadData() {
        // Each call asks the subclass for a new Observable.
        mViewModel.load(source());
    }
}
