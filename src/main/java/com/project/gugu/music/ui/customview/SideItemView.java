/*
 * Builds its row in code: a fixed icon, a title taken from the side_title attribute, and a value
 * text that callers fill in later through setValue. The title has zero width and weight 1, so it
 * takes all the spare space and pushes the value to the row's end.
 */
package com.project.gugu.music.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.gugu.music.R;

/** One row of the Mine page: an icon placeholder, a title and a value. */
public class SideItemView extends LinearLayout {
    private final TextView mValue;

    public SideItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // The density is cut to an int, so on a 2.75 density screen dp is 2 and 16 dp of padding
        // becomes 32 px.
        int dp = (int) getResources().getDisplayMetrics().density;
        setPadding(16 * dp, 12 * dp, 16 * dp, 12 * dp);
        ImageView icon = new ImageView(context);
        icon.setImageResource(R.drawable.ic_more);
        addView(icon, 24 * dp, 24 * dp);
        TextView title = new TextView(context);
        title.setPadding(16 * dp, 0, 0, 0);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SideItemView);
        title.setText(a.getText(R.styleable.SideItemView_side_title));
        // The TypedArray is recycled right after reading, as the framework requires.
        a.recycle();
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mValue = new TextView(context);
        addView(mValue);
    }

    public void setValue(CharSequence value) {
        mValue.setText(value);
    }
}
