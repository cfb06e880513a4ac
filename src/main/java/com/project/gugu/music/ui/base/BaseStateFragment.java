package com.project.gugu.music.ui.base;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * A page that loads its content on its first showing and shows the loading, error or empty
 * state in place of the content.
 */
public abstract class BaseStateFragment extends Fragment {
    protected StatusLayoutManager statusLayoutManager;
    private boolean mLoaded;

    protected abstract void onLazyLoad();

    @Override
    public void onResume() {
        super.onResume();
        if (!mLoaded) {
            mLoaded = true;
            onLazyLoad();
        }
    }

    protected void startLoading(boolean forceLoad) {
    }

    public void reloadContent() {
        startLoading(true);
    }

    protected void showLoadingLayout() {
        statusLayoutManager.showLoadingLayout();
    }

    protected void setupStatusLayoutManager(View contentView) {
        statusLayoutManager = new StatusLayoutManager(contentView, v -> reloadContent());
    }
}
