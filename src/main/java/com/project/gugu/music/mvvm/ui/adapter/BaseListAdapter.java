/*
 * Base RecyclerView adapter that keeps its own copy of the items and holds a listener that
 * subclasses call on row actions.
 */
package com.project.gugu.music.mvvm.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<T> mItems = new ArrayList<>();
    protected OnItemActionListener mListener;

    public interface OnItemActionListener {
        void onDownloadClicked(int position);

        void onItemClicked(BaseListAdapter adapter, int position);

        void onMoreMenuClicked(int position);
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        mListener = listener;
    }

    /**
     * Copies the given list, so later changes to it reach the adapter only through the next call.
     * Null empties the list, and every call redraws all rows.
     */
    public void setItems(List<T> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
