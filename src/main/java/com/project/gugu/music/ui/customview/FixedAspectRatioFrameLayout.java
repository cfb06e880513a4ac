/*
 * Measures once to learn its width, then measures again with that width and the derived height
 * both fixed, so the children are laid out in the final box.
 */
package com.project.gugu.music.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A FrameLayout whose height is always 9/16 of its width. */
public class FixedAspectRatioFrameLayout extends FrameLayout {
    public FixedAspectRatioFrameLayout(Context context) {
        super(context);
    }

    public FixedAspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth();
        // Integer division rounds down: a 1080 px width gives 1080 × 9 = 9720, and 9720 / 16 =
        // 607.5, so the height is 607 px.
        super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(w * 9 / 16, MeasureSpec.EXACTLY));
    }
}
