/*
 * Lays out a fixed-shape discovery list: a singer header, six singers, a top-tracks header, three
 * tracks, a playlist header, then a playlist row for every later position. getItemViewType maps
 * each position to a view type by index alone, onCreateViewHolder picks a layout per type, and
 * onBindViewHolder either fills a header or hands off to track, singer or convert. Those read the
 * object at the same position from the view model's data set, so that list must follow this
 * positional order. Singer and track headers open CommonActivity with a fragment type extra, while
 * item rows start playback or open an artist or playlist page.
 */
package com.project.gugu.music.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.project.gugu.music.R;
import com.project.gugu.music.mvvm.viewmodel.DiscoveryViewModel;
import com.project.gugu.music.service.database.collect.model.MusicEntity;
import com.project.gugu.music.service.database.collect.model.PlaylistEntity;
import com.project.gugu.music.service.entity.SingerModel;
import com.project.gugu.music.service.entity.YYPlaylistInfo;
import com.project.gugu.music.ui.activity.CommonActivity;
import com.project.gugu.music.ui.base.ViewHolder;
import com.project.gugu.music.utils.NavigationHelper;

import java.util.ArrayList;

public class DiscoveryAdapter extends RecyclerView.Adapter<ViewHolder> {
    /**
     * View type codes returned by getItemViewType; the three title types share one header layout.
     */
    private final int TYPE_TRACKS_TITLE = 0;
    private final int TYPE_TRACK = 1;
    private final int TYPE_SINGER_TITLE = 2;
    private final int TYPE_SINGER = 3;
    private final int TYPE_PLAYLIST_TITLE = 4;
    private final int TYPE_PLAYLIST = 5;

    protected Context mContext = null;
    /**
     * Source of both the item count and every bound row, indexed by adapter position.
     */
    private DiscoveryViewModel mViewModel;

    public DiscoveryAdapter(Context context, DiscoveryViewModel viewModel) {
        mContext = context;
        mViewModel = viewModel;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = null;
        switch (viewType) {
            // Any type not listed below also falls back to the playlist row layout.
            case TYPE_PLAYLIST:
            default:
                holder = ViewHolder.get(mContext, null, parent, R.layout.item_list_layout, -1);
                break;
            case TYPE_SINGER:
                holder = ViewHolder.get(mContext, null, parent, R.layout.item_singer_layout, -1);
                break;
            case TYPE_TRACK:
                holder = ViewHolder.get(mContext, null, parent, R.layout.item_normal_list_layout, -1);
                break;
            // All three headers inflate the same layout; onBindViewHolder sets the title text and
            // decides whether the more controls show.
            case TYPE_TRACKS_TITLE:
            case TYPE_SINGER_TITLE:
            case TYPE_PLAYLIST_TITLE:
                holder = ViewHolder.get(mContext, null, parent, R.layout.discovery_title_layout, -1);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_TRACKS_TITLE:
                holder.setText(R.id.tv_title, mContext.getResources().getString(R.string.tag_top_tracks));
                // The more control on this header opens CommonActivity showing the top tracks
                // fragment.
                holder.getView(R.id.check_more).setOnClickListener(v -> {
                    Intent i = new Intent(mContext, CommonActivity.class);
                    i.putExtra(CommonActivity.KEY_FRAGMENT_TYPE, CommonActivity.TYPE_TOP_TRACKS);
                    mContext.startActivity(i);
                });
                break;
            case TYPE_TRACK:
                track(holder, position);
                break;
            case TYPE_SINGER_TITLE:
                holder.setText(R.id.tv_title, mContext.getResources().getString(R.string.singer_more));
                holder.getView(R.id.check_more).setOnClickListener(v -> {

                    Intent i = new Intent(mContext, CommonActivity.class);
                    i.putExtra(CommonActivity.KEY_FRAGMENT_TYPE, CommonActivity.TYPE_SINGERS);
                    mContext.startActivity(i);
                });
                break;
            case TYPE_SINGER:
                singer(holder, position);
                break;
            case TYPE_PLAYLIST_TITLE:
                holder.setText(R.id.tv_title, mContext.getResources().getString(R.string.playlist));
                // The playlist header has no page to open, so its check_more and img_more controls
                // are hidden.
                holder.getView(R.id.check_more).setVisibility(View.GONE);
                holder.getView(R.id.img_more).setVisibility(View.GONE);
                break;
            case TYPE_PLAYLIST:
                convert(holder, position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // With fewer than twelve entries only the leading rows exist; for example 8 entries give
        // the singer header, six singers and the top-tracks header.
        return mViewModel.getDataSet().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions map by index alone, for example 9 gives TYPE_TRACK; positions from 12 upward
        // fall through to TYPE_PLAYLIST below.
        switch (position) {
            case 0:
                return TYPE_SINGER_TITLE;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                return TYPE_SINGER;
            case 7:
                return TYPE_TRACKS_TITLE;
            case 8:
            case 9:
            case 10:
                return TYPE_TRACK;
            case 11:
                return TYPE_PLAYLIST_TITLE;
        }
        return TYPE_PLAYLIST;
    }

    private void track(ViewHolder holder, final int position) {
        // Skips positions outside the track block.
        if (position < 8 || position > 11) return;

        Object obj = mViewModel.getDataSet().get(position);
        // If the data set holds another type here, the row is left as it was and gets no new click
        // listener.
        if (!(obj instanceof MusicEntity)) return;
        final MusicEntity item = (MusicEntity) obj;

        Glide.with(mContext).load(item.getThumbnailURL()).error(R.mipmap.icon_cd).placeholder(R.mipmap.icon_cd)
                .dontAnimate().into((ImageView) holder.getView(R.id.img_cover));
        holder.getView(R.id.img_more).setVisibility(View.GONE);
        holder.setText(R.id.text_title, item.getTitle()).setText(R.id.text_channel_title, item.getChannelTitle());

        // Tapping plays a one-entry queue holding only this track, starting at index 0.
        holder.getConvertView().setOnClickListener(v -> {
            ArrayList<MusicEntity> list = new ArrayList<>();
            list.add(item);
            NavigationHelper.playAudios(mContext, list, 0, item.getVideoId());
        });
    }

    private void singer(ViewHolder holder, final int position) {
        if (position < 1 || position > 6) return;

        Object obj = mViewModel.getDataSet().get(position);
        // Rows only bind when the data set entry really is an artist bean.
        if (!(obj instanceof SingerModel.ArtistsBean)) return;
        SingerModel.ArtistsBean item = (SingerModel.ArtistsBean) obj;

        Glide.with(mContext).load(item.getImageurl()).error(R.mipmap.icon_cd).placeholder(R.mipmap.icon_cd)
                .dontAnimate().into((ImageView) holder.getView(R.id.img_cover));
        holder.setText(R.id.text_playlist_name, item.getName());

        // The artist page is opened by the artist's name and pid.
        holder.getConvertView().setOnClickListener(v ->
                NavigationHelper.openArtistPage(mContext, item.getName(), item.getPid()));
    }

    public void convert(ViewHolder holder, final int position) {
        // Positions before 12 are headers, singers and tracks, so only later positions are read as
        // playlists.
        if (position < 12) return;

        Object obj = mViewModel.getDataSet().get(position);
        if (!(obj instanceof YYPlaylistInfo)) return;
        YYPlaylistInfo item = (YYPlaylistInfo) obj;

        Glide.with(mContext).load(item.getCoverUrl()).error(R.mipmap.icon_cd).placeholder(R.mipmap.icon_cd).dontAnimate()
                .into((ImageView) holder.getView(R.id.img_cover));
        holder.setText(R.id.text_playlist_name, item.getName());

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The playlist info is wrapped in a PlaylistEntity before navigation.
                NavigationHelper.openRemotePlaylist(mContext, new PlaylistEntity(item));
            }
        });
    }
}
