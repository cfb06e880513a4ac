/*
 * Inflates the loading, error and empty views against the content view's parent, then swaps
 * whichever view is showing for the one requested, keeping its index in the parent. The error
 * view's retry button calls the listener passed in. The content view must already have a parent
 * when this is constructed.
 */
package com.project.gugu.music.ui.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.project.gugu.music.R;

/**
 * Swaps the content view for a loading, an error or an empty view at the same place in its parent.
 */
public class StatusLayoutManager {
    private final View mContentView;
    private final View mLoadingView;
    private final View mErrorView;
    private final View mEmptyView;
    private View mCurrentView;

    public StatusLayoutManager(View contentView, View.OnClickListener onRetry) {
        mContentView = contentView;
        mCurrentView = contentView;
        ViewGroup parent = (ViewGroup) contentView.getParent();
        LayoutInflater inflater = LayoutInflater.from(contentView.getContext());
        // With attachToRoot false, each view gets layout params from the parent but is not added
        // to it yet.
        mLoadingView = inflater.inflate(R.layout.layout_status_loading, parent, false);
        mErrorView = inflater.inflate(R.layout.layout_status_error, parent, false);
        mEmptyView = inflater.inflate(R.layout.layout_status_empty, parent, false);
        mErrorView.findViewById(R.id.btn_retry).setOnClickListener(onRetry);
    }

    public void showLoadingLayout() {
        show(mLoadingView);
    }

    public void showSuccessLayout() {
        show(mContentView);
    }

    public void showErrorLayout() {
        show(mErrorView);
    }

    public void showEmptyLayout() {
        show(mEmptyView);
    }

    private void show(View view) {
        // Asking for the view that is already shown does nothing, so repeated calls never remove
        // it.
        if (view == mCurrentView) {
            return;
        }
        ViewGroup parent = (ViewGroup) mCurrentView.getParent();
        // Reusing the index keeps the new view in the same place among its siblings; for example,
        // content at index 2 is replaced by the loading view at index 2.
        int index = parent.indexOfChild(mCurrentView);
        parent.removeViewAt(index);
        parent.addView(view, index);
        mCurrentView = view;
    }
}
