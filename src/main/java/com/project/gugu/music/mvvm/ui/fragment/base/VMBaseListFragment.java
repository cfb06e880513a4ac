/*
 * Inflates a layout holding a SwipeMenuRecyclerView and finds it once the view exists. Then, in
 * onActivityCreated, it enables load-more where it applies before calling onSubscribe and
 * loadData, in that order.
 */
package com.project.gugu.music.mvvm.ui.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import com.project.gugu.music.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * A list screen: subclasses set mViewModel and the adapter in onViewCreated, observe in
 * onSubscribe and start loading in loadData. A subclass that is a LoadMoreListener gets load-more.
 */
public abstract class VMBaseListFragment<VM extends ViewModel> extends Fragment {
    /**
     * The simple name of the runtime subclass, for example TopTracksFragment.
     */
    protected final String TAG = getClass().getSimpleName();
    protected VM mViewModel;
    protected SwipeMenuRecyclerView mRecyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = view.findViewById(R.id.recycler_view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Load-more is enabled only when the fragment itself implements the listener. The default
        // footer is switched on before the listener is attached.
        if (this instanceof SwipeMenuRecyclerView.LoadMoreListener) {
            mRecyclerView.useDefaultLoadMore();
            mRecyclerView.setLoadMoreListener((SwipeMenuRecyclerView.LoadMoreListener) this);
        }
        // Observers are added before loading starts, so a result delivered at once still reaches
        // them.
        onSubscribe();
        loadData();
    }

    public void onSubscribe() {
    }

    public void loadData() {
    }
}
