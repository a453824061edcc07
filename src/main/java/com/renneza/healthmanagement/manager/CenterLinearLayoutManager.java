/*
 * Makes smooth scrolling in a RecyclerView end with the target item centered in the visible area
 * rather than just brought into view. smoothScrollToPosition builds a CenterSmoothScroller, whose
 * calculateDtToFit aligns the two centers and whose speed works out to 100 ms per inch of travel,
 * since 100 / densityDpi ms per pixel times densityDpi pixels per inch gives 100.
 */
package com.renneza.healthmanagement.manager;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CenterLinearLayoutManager extends LinearLayoutManager {

    public CenterLinearLayoutManager(Context context) {
        super(context);
    }

    public CenterLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * RecyclerView looks up this four-argument signature when the layout manager is named in XML.
     */
    public CenterLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is made for each call; the state argument goes unused.
        CenterSmoothScroller centerSmoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        centerSmoothScroller.setTargetPosition(position);
        startSmoothScroll(centerSmoothScroller);
    }

    private static class CenterSmoothScroller extends LinearSmoothScroller {

        public CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Returns box center minus view center, the shift that puts the view's center on the
            // box's; snapPreference is ignored. Box 0..1000 and view 1200..1400 give 500 - 1300 =
            // -800. Integer halving can leave odd sizes one pixel off.
            return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2);

        }

        /**
         * 计算移动滑动速率
         */
        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            //displayMetrics 为屏幕参数对象
            return 100f / displayMetrics.densityDpi;
        }

    }
}
