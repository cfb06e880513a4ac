/*
 * Binds each YYPlaylistInfo to an item_list_layout row with load-more support: Glide loads the
 * cover, the name is set as text, and a tap opens the playlist through NavigationHelper.
 */
package com.project.gugu.music.ui.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.project.gugu.music.R
import com.project.gugu.music.service.database.collect.model.PlaylistEntity
import com.project.gugu.music.service.entity.YYPlaylistInfo
import com.project.gugu.music.utils.NavigationHelper

class GenrePlaylistAdapter(data: MutableList<YYPlaylistInfo>) : BaseQuickAdapter<YYPlaylistInfo, BaseViewHolder>(R.layout.item_list_layout, data), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: YYPlaylistInfo) {

        val imageView: ImageView= helper.getView(R.id.img_cover)
        // The CD icon shows while loading and if loading fails; dontAnimate turns off Glide's
        // transition.
        Glide.with(context).load(item.coverUrl)
            .error(R.mipmap.icon_cd)
            .placeholder(R.mipmap.icon_cd)
            .dontAnimate()
            .into(imageView)

        helper.setText(R.id.text_playlist_name, item.name)

        // The listener is set again on every bind, so a recycled row opens its current item.
        helper.itemView.setOnClickListener {
            NavigationHelper.openRemotePlaylist(context, PlaylistEntity(item))
        }
    }

}
