/*
 * An AppCompat image view with the two standard constructors, so it can be created from code or
 * XML; it adds no behavior of its own.
 */
package com.project.gugu.music.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

public class IconButton extends AppCompatImageView {
    public IconButton(Context context) {
        super(context);
    }

    public IconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
