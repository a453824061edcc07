/*
 * Builds the row in code from two framework attributes read in the constructor: an optional 20dp
 * icon, a title that takes the leftover width, and a grey arrow at the end. No reference to the
 * child views is kept, so nothing here changes the title or icon after construction.
 */
package com.renneza.baselib.widght;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renneza.baselib.utils.DensityUtils;

/**
 * A settings-style row: an optional icon, a title and an arrow, tappable as a whole. The layout
 * gives the title with android:text and the icon with android:src.
 */
public class ItemView extends LinearLayout {

    public ItemView(Context context) {
        this(context, null);
    }

    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(DensityUtils.dp2px(context, 50));
        int padding = DensityUtils.dp2px(context, 15);
        setPadding(padding, 0, padding, 0);
        setClickable(true);

        CharSequence title = null;
        Drawable icon = null;
        if (attrs != null) {
            // Each attribute is read through its own one-entry array, so index 0 always means that
            // attribute; a layout without android:text leaves the title null and the row empty.
            TypedArray text = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            title = text.getText(0);
            text.recycle();
            TypedArray src = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src});
            icon = src.getDrawable(0);
            src.recycle();
        }

        // Without android:src no icon view is added, so the title starts right at the left
        // padding.
        if (icon != null) {
            ImageView iconView = new ImageView(context);
            iconView.setImageDrawable(icon);
            int size = DensityUtils.dp2px(context, 20);
            LayoutParams iconParams = new LayoutParams(size, size);
            iconParams.rightMargin = DensityUtils.dp2px(context, 10);
            addView(iconView, iconParams);
        }

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setTextColor(Color.parseColor("#333333"));
        // Width 0 with weight 1 lets the title fill the space between icon and arrow, keeping the
        // arrow at the right edge.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        TextView arrow = new TextView(context);
        arrow.setText("›");
        arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        arrow.setTextColor(Color.parseColor("#999999"));
        addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The row takes the taps, so the title is also given as its spoken description.
        setContentDescription(title);
    }
}
