/*
 * Callbacks for a tapped list item and for starting a drag on a row.
 */
package com.project.gugu.music.utils;

import androidx.recyclerview.widget.RecyclerView;

public interface OnClickGesture<T> {
    void selected(T selectedItem);

    void drag(RecyclerView.ViewHolder viewHolder);
}
