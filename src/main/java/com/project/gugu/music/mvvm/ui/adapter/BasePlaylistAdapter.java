/*
 * Binds each MusicEntity to a row of item_normal_list_layout and loads its cover through Glide.
 * Row taps and more-button taps go to the listener with the position the row was bound at.
 */
package com.project.gugu.music.mvvm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.project.gugu.music.R;
import com.project.gugu.music.service.database.collect.model.MusicEntity;

/**
 * Track rows; covers load with the fragment's lifecycle.
 */
public class BasePlaylistAdapter extends BaseListAdapter<MusicEntity> {
    private final Context mContext;
    private final Fragment mFragment;
    private boolean mShowMore = true;

    public BasePlaylistAdapter(Context context, Fragment fragment) {
        mContext = context;
        mFragment = fragment;
    }

    public void setShowMore(boolean showMore) {
        mShowMore = showMore;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous subclass, because RecyclerView.ViewHolder is abstract; the row's views are
        // looked up again on every bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_normal_list_layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MusicEntity item = getItem(position);
        View view = holder.itemView;
        // Tied to the fragment, so loads follow its lifecycle. The cd icon shows while loading and
        // on error, and dontAnimate drops the transition when recycled rows switch images.
        Glide.with(mFragment).load(item.getThumbnailURL()).error(R.mipmap.icon_cd).placeholder(R.mipmap.icon_cd)
                .dontAnimate().into((ImageView) view.findViewById(R.id.img_cover));
        ((TextView) view.findViewById(R.id.text_title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.text_channel_title)).setText(item.getChannelTitle());

        View more = view.findViewById(R.id.img_more);
        more.setVisibility(mShowMore ? View.VISIBLE : View.GONE);
        // Both listeners capture the position from bind time, while the listener field is read at
        // tap time, so it may be set after binding.
        more.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onMoreMenuClicked(position);
            }
        });
        view.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClicked(this, position);
            }
        });
    }
}
