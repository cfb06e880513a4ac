/*
 * Binds genre playlist cards through BaseQuickAdapter using the item_genre layout, showing each
 * name and a background image. A tap on a card opens it as a remote playlist.
 */
package com.project.gugu.music.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.project.gugu.music.R;
import com.project.gugu.music.service.database.collect.model.PlaylistEntity;
import com.project.gugu.music.service.entity.YYPlaylistInfo;
import com.project.gugu.music.utils.NavigationHelper;

import java.util.Arrays;
import java.util.List;

public class GenreAdapter extends BaseQuickAdapter<YYPlaylistInfo, BaseViewHolder> {
    public GenreAdapter(List<YYPlaylistInfo> data) {
        super(R.layout.item_genre, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, YYPlaylistInfo item) {
        baseViewHolder.setText(R.id.tv_name, item.getName());

        // Source 2 items load their cover from a URL with bundled fallbacks; all others get a
        // bundled drawable chosen by position.
        if (item.getSource() == 2) {
            Glide.with(getContext()).load(item.getCoverUrl()).error(R.drawable.genres_acoustic).dontAnimate()
                    .placeholder(R.drawable.genres_punk).into((ImageView) baseViewHolder.getView(R.id.iv_bg));
        } else {
            // Nineteen bundled backgrounds, cycled by item position.
            final List<Integer> drawables = Arrays.asList(R.drawable.genres_electronic, R.drawable.genres_metal,
                    R.drawable.genres_rock, R.drawable.genres_hiphop, R.drawable.genres_indie, R.drawable.genres_jazz,
                    R.drawable.genres_reggae, R.drawable.genres_british, R.drawable.genres_punk, R.drawable.genres_80s,
                    R.drawable.genres_dance, R.drawable.genres_acoustic, R.drawable.genres_rnb, R.drawable.genres_hardcore,
                    R.drawable.genres_country, R.drawable.genres_blues, R.drawable.genres_alternative,
                    R.drawable.genres_classical, R.drawable.genres_rap);
            ImageView imageView = baseViewHolder.getView(R.id.iv_bg);
            // getItemPosition returns -1 when the item is not in the adapter's data, in which case
            // the image is left unchanged.
            int position = getItemPosition(item);
            if (position != -1) {
                // The modulo wraps long lists, for example position 20 gives 20 % 19 = 1,
                // genres_metal.
                imageView.setImageResource(drawables.get(position % drawables.size()));
            }
        }

        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The playlist info is wrapped in a PlaylistEntity before opening the remote
                // playlist.
                NavigationHelper.openRemotePlaylist(getContext(), new PlaylistEntity(item));
            }
        });
    }
}
