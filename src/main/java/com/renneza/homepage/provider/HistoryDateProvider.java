/*
 * Renders the collapsible month header of the history list and turns its arrow to match the node's
 * expanded state. A full bind sets the month text and snaps the arrow into place. A click expands
 * or collapses the node with payload 110, which sends the refresh to the payload convert so only
 * the arrow animates.
 */
package com.renneza.homepage.provider;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renneza.homepage.R;
import com.renneza.homepage.bean.HistoryDataBean;

import java.util.List;

public class HistoryDateProvider extends BaseNodeProvider {

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_history_date;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode data) {
        HistoryDataBean entity = (HistoryDataBean) data;
        helper.setText(R.id.tvDate, entity.getMeasureMonth());
        helper.setImageResource(R.id.ivArrow, R.mipmap.arrow_blue);
        //设置箭头
        setArrowSpin(helper, data, false);
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode data, List<?> payloads) {
        for (Object payload : payloads) {
            // Only the 110 payload that onClick sends starts the animation; any other payload is
            // ignored and leaves the row as it was.
            if (payload instanceof Integer && (int) payload == 110) {
                setArrowSpin(helper, data, true);
            }
        }
    }

    /**
     * Collapsed headers point at 0 degrees and expanded ones at 90; isAnimate chooses a 200 ms
     * decelerating rotation or an instant set.
     */
    private void setArrowSpin(BaseViewHolder helper, BaseNode data, boolean isAnimate) {
        HistoryDataBean entity = (HistoryDataBean) data;
        ImageView imageView = helper.getView(R.id.ivArrow);
        if (!entity.isExpanded()) {
            if (isAnimate) {
                ViewCompat.animate(imageView).setDuration(200)
                        .setInterpolator(new DecelerateInterpolator()).rotation(0f).start();
            } else {
                imageView.setRotation(0f);
            }
        } else {
            if (isAnimate) {
                ViewCompat.animate(imageView).setDuration(200)
                        .setInterpolator(new DecelerateInterpolator())
                        .rotation(90f).start();
            } else {
                imageView.setRotation(90f);
            }
        }
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode item, int position) {
        // Passes the same 110 value that the payload convert looks for, so the header's arrow
        // turns with an animation after the toggle.
        getAdapter().expandOrCollapse(position, true, true, 110);
    }
}
