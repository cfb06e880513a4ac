/*
 * Base adapter for a reorderable list of tracks or playlists shown with the item_playlist_music
 * layout. Subclasses fill each row for type T in convert; the base wires a tap to the
 * OnClickGesture's selected callback and a touch-down on the drag handle or cover to its drag
 * callback with the holder. setItems replaces the list, diffing against the current entries when
 * there are any, and swapItems moves one entry and notifies the RecyclerView. Items are stored as
 * Object and cast to T unchecked on bind and click, so callers must only supply T values.
 */
package com.project.gugu.music.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.project.gugu.music.R;
import com.project.gugu.music.service.database.collect.model.MusicEntity;
import com.project.gugu.music.service.database.collect.model.PlaylistEntity;
import com.project.gugu.music.utils.OnClickGesture;

import java.util.ArrayList;
import java.util.List;

public abstract class MultiSelectionAdapter<T> extends RecyclerView.Adapter<MultiSelectionAdapter.ViewHolder> {
    /**
     * May be null; both callbacks are skipped in that case.
     */
    private OnClickGesture<T> onSelectedListener;

    /**
     * Holds the adapter's own copy or contents of the list passed to setItems, never the caller's
     * list object itself.
     */
    protected List<Object> mItems;
    protected Context mContext;

    public MultiSelectionAdapter(Context context, OnClickGesture<T> onSelectedListener) {
        this.mContext = context;
        this.onSelectedListener = onSelectedListener;
        this.mItems = new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_playlist_music, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final Object item = mItems.get(position);
        // Unchecked cast; a non-T entry only fails when convert or the listener uses it.
        convert(holder, (T) item);

        holder.itemView.setOnClickListener(view -> {
            if (onSelectedListener != null) {
                onSelectedListener.selected((T) item);
            }
        });

        // Both the drag handle and the cover image report drag starts.
        holder.drag_handle.setOnTouchListener(getOnTouchListener(holder));
        //reorder control
        holder.img_cover.setOnTouchListener(getOnTouchListener(holder));
    }

    View.OnTouchListener getOnTouchListener(ViewHolder holder) {
        return (v, event) -> {
            v.performClick();
            // Only ACTION_DOWN reports a drag, so one gesture calls drag once; returning false
            // leaves the event unconsumed for the view's own handling.
            if (onSelectedListener != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                onSelectedListener.drag(holder);
            }
            return false;
        };
    }

    @SuppressLint("RestrictedApi")
    public void setItems(final List<Object> items) {
        // With no current items a plain copy and full refresh is used, with no diff.
        if (mItems == null || mItems.isEmpty()) {
            mItems = new ArrayList<>(items);
            notifyDataSetChanged();
        } else {
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return mItems.size();
                }

                @Override
                public int getNewListSize() {
                    return items.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    Object oldObj = mItems.get(oldItemPosition);
                    Object newObj = items.get(newItemPosition);

                    // Rows of different classes never match; a MusicEntity matches by video id and
                    // a PlaylistEntity by id.
                    boolean same = oldObj.getClass().equals(newObj.getClass());

                    if (same) {
                        if (oldObj instanceof MusicEntity) {
                            same = ((MusicEntity) oldObj).getVideoId().equals(((MusicEntity) newObj).getVideoId());
                        } else if (oldObj instanceof PlaylistEntity) {
                            same = ((PlaylistEntity) oldObj).getId() == ((PlaylistEntity) newObj).getId();
                        } else {
                            // Any other class is never the same, so DiffUtil treats it as a
                            // removal plus an insertion.
                            same = false;
                        }
                    }

                    return same;
                }

                @SuppressLint("DiffUtilEquals")
                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    // Contents always count as equal, so the diff dispatches only moves, inserts
                    // and removals and never rebinds a matched row.
                    return true;
                }
            });

            // The callback above reads mItems, so the list is only replaced after calculateDiff
            // has finished and before the updates are dispatched.
            mItems.clear();
            mItems.addAll(items);
            result.dispatchUpdatesTo(this);
        }
    }

    @Override
    public int getItemCount() {
        // Guards against a null list, reporting zero rows.
        return mItems == null ? 0 : mItems.size();
    }

    public abstract void convert(ViewHolder holder, T item);

    public void setSelectedListener(OnClickGesture<T> onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    public boolean swapItems(int fromPosition, int toPosition) {
        // Out-of-range positions change nothing and return false.
        if (fromPosition >= 0 && toPosition >= 0 && fromPosition < mItems.size() && toPosition < mItems.size()) {
            // Remove then insert, for example [A, B, C] moving 0 to 2 gives [B, C, A].
            mItems.add(toPosition, mItems.remove(fromPosition));
            notifyItemMoved(fromPosition, toPosition);
            return true;
        }
        return false;
    }

    /**
     * Caches the row views from item_playlist_music for subclasses' convert to fill.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        RadioButton select_flag;
        ImageView img_cover;
        TextView title;
        TextView channel_title;
        ImageView drag_handle;

        ViewHolder(View itemView) {
            super(itemView);
            select_flag = itemView.findViewById(R.id.rb_check);
            img_cover = itemView.findViewById(R.id.img_cover);
            title = itemView.findViewById(R.id.text_title);
            channel_title = itemView.findViewById(R.id.text_channel_title);
            drag_handle = itemView.findViewById(R.id.drag_handle);
        }
    }
}
