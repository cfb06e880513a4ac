/*
 * Lists search results for a query, loads further pages on demand and plays the item the user
 * taps. getInstance puts the query into the arguments; onViewCreated obtains the view model from
 * the activity, enables load-more and sets up the list; onActivityCreated then passes the stored
 * query to the view model. In onSubscribe, every query value triggers loadItems, each item list
 * replaces the adapter's contents, and no-more-data events close the load-more footer.
 * notifyDataSetChanged re-runs the search with a new query through the same path.
 */
package com.project.gugu.music.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.project.gugu.music.mvvm.ui.adapter.BaseListAdapter;
import com.project.gugu.music.mvvm.ui.adapter.BasePlaylistAdapter;
import com.project.gugu.music.mvvm.ui.fragment.base.VMBaseListFragment;
import com.project.gugu.music.mvvm.utils.ViewModelFactory;
import com.project.gugu.music.mvvm.viewmodel.SearchResultFMAViewModel;
import com.project.gugu.music.service.database.collect.model.MusicEntity;
import com.project.gugu.music.utils.NavigationHelper;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;

public class SearchResultFMA extends VMBaseListFragment<SearchResultFMAViewModel>
        implements SwipeMenuRecyclerView.LoadMoreListener {

    private BasePlaylistAdapter mAdapter;
    /**
     * @param query 搜索的关键字
     */
    public static SearchResultFMA getInstance(String query) {
        SearchResultFMA sf = new SearchResultFMA();
        Bundle b = new Bundle();
        b.putString("key_search_query",query);
        sf.setArguments(b);
        return sf;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mViewModel = ViewModelFactory.obtainViewModel(getActivity(), SearchResultFMAViewModel.class);
        mViewModel.setLoadMoreEnable(true);
        mAdapter = new BasePlaylistAdapter(getContext(), this);
        mAdapter.setShowMore(false);
        // Only item clicks act; the download and more-menu callbacks are left empty.
        mAdapter.setOnItemActionListener(new BaseListAdapter.OnItemActionListener() {
            @Override
            public void onDownloadClicked(int position) {
            }

            @Override
            public void onItemClicked(BaseListAdapter adapter, int position) {
                playVideo(position);
            }

            @Override
            public void onMoreMenuClicked(int position) {
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so mViewModel is set; once observed in onSubscribe, the new
        // query leads to loadItems.
        if (getArguments() != null) {
            String query = getArguments().getString("key_search_query");
            mViewModel.setQuery(query);
        }
    }

    public void notifyDataSetChanged(String query) {
        // Before onViewCreated there is no view model yet, and the new query is silently dropped.
        if (mViewModel != null) {
            mViewModel.setQuery(query);
        }
    }

    @Override
    public void onSubscribe() {
        Log.d(TAG, "onSubscribe() method called");
        super.onSubscribe();
        // Each query value, including a repeated one, triggers a full reload instead of a page
        // append.
        mViewModel.getQuery().observe(this, query -> mViewModel.loadItems());
        mViewModel.getItems().observe(this, videos -> {
            mAdapter.setItems(videos);
        });
        mViewModel.getNoMoreDataEvent().observe(this, event -> {
            // getContentIfNotHandled returns null for an event that was already consumed, so a
            // redelivered event does not finish loading a second time.
            Boolean isNoMore = event.getContentIfNotHandled();
            if (isNoMore != null) {
                if (isNoMore) {
                    // The second argument is hasMore: a true isNoMore passes false, which closes
                    // paging, while false passes true so the next page can be requested.
                    mRecyclerView.loadMoreFinish(false, false);
                } else {
                    mRecyclerView.loadMoreFinish(false, true);
                }
            }
        });
    }

    @Override
    public void loadData() {
        mViewModel.loadItems();
    }

    @Override
    public void onLoadMore() {
        mViewModel.loadMoreItems();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The tapped position is turned into an entity with getItemAtIndex, then into its index in the
     * play queue with indexOf, so the list and the queue need not share ordering. Nothing plays if
     * the queue is empty, the entity is null or the queue lacks it.
     */
    private void playVideo(int position) {
        ArrayList<MusicEntity> items = mViewModel.getPlayQueue();
        if (!items.isEmpty()) {
            MusicEntity video = mViewModel.getItemAtIndex(position);
            if (video != null) {
                int currentIndex = items.indexOf(video);
                if (currentIndex >= 0) {
                    NavigationHelper.playAudios(
                            getContext(), items, currentIndex, "SearchTracks");
                }
            }
        }
    }
}
