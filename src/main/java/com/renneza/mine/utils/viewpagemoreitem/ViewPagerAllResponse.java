package com.renneza.mine.utils.viewpagemoreitem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager narrower than its container that shows the neighbouring pages beside the current
 * one. The container does not clip it, and forwards the touches on its side areas to this pager
 * (dispatchTouchEvent), so swipes anywhere in the container turn pages.
 */
public class ViewPagerAllResponse extends ViewPager {

    public ViewPagerAllResponse(Context context) {
        super(context);
        init();
    }

    public ViewPagerAllResponse(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Pages outside the pager's own bounds are still drawn.
        setClipChildren(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The side pages lie in the container, outside this view.
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).setClipChildren(false);
        }
    }
}
