/*
 * Shows a two-column grid of genres loaded through RadioViewModel, and switches between loading,
 * success, error and empty layouts as the view model reports its status. onViewCreated sets up the
 * status layout manager, obtains the view model from the host activity and attaches an adapter
 * that starts with no data. Loading is deferred to onLazyLoad, which registers the observers and
 * then starts the load. Both onSubscribe and startLoading use mViewModel, so they must run after
 * onViewCreated.
 */
package com.project.gugu.music.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.project.gugu.music.R;
import com.project.gugu.music.mvvm.utils.ViewModelFactory;
import com.project.gugu.music.mvvm.viewmodel.RadioViewModel;
import com.project.gugu.music.ui.adapter.GenreAdapter;
import com.project.gugu.music.ui.base.BaseStateFragment;

public class RadioFragment extends BaseStateFragment {
    protected RadioViewModel mViewModel;

    RecyclerView mRvGenres;
    GenreAdapter mAdapter;

    @Override
    protected void onLazyLoad() {
        onSubscribe();
        startLoading(true);
    }

    @Override
    public void reloadContent() {
        // The loading layout is shown first so the user sees progress before the reload begins.
        showLoadingLayout();
        super.reloadContent();
    }

    @Override
    protected void startLoading(boolean forceLoad){
        super.startLoading(forceLoad);
        // super.startLoading runs first; the playlist request that follows delivers its results to
        // the grid through the getGenres observer.
        mViewModel.loadFMPlaylists();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_radio, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupStatusLayoutManager(view.findViewById(R.id.content_view));
        // Obtained with the activity rather than this fragment.
        mViewModel = ViewModelFactory.obtainViewModel(getActivity(), RadioViewModel.class);
        //noinspection ConstantConditions
        mRvGenres = view.findViewById(R.id.rv_genres);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),2);
        mRvGenres.setLayoutManager(gridLayoutManager);
        // The adapter starts with null data and is filled later by setNewData from the genres
        // observer.
        mAdapter = new GenreAdapter(null);
        mRvGenres.setAdapter(mAdapter);
    }

    public void onSubscribe() {
        // Observers use this fragment as their lifecycle owner.
        mViewModel.getGenres().observe(this, list -> mAdapter.setNewData(list));

        mViewModel.getLayoutStatus().observe(this, layoutStatus -> {
            // A status value not listed here leaves the current layout unchanged.
            switch (layoutStatus) {
                case STATUS_LOADING:
                    statusLayoutManager.showLoadingLayout();
                    break;
                case STATUS_SUCCESS:
                    statusLayoutManager.showSuccessLayout();
                    break;
                case STATUS_ERROR:
                    statusLayoutManager.showErrorLayout();
                    break;
                case STATUS_EMPTY:
                    statusLayoutManager.showEmptyLayout();
                    break;
            }
        });
    }
}
