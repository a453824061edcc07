package com.renneza.mine.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renneza.mine.R;
import com.renneza.mine.bean.MyCourseBean;

import java.util.List;

/**
 * Binds a user's courses to rows with title, author, learner count and date, and shows a duration
 * block only when a duration is present.
 */
public class MyCourseAdapter extends BaseQuickAdapter<MyCourseBean, BaseViewHolder> {


    public MyCourseAdapter(int layoutResId, @Nullable List<MyCourseBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCourseBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_author, item.getAuthor());
        // The learner count is followed by a fixed suffix.
        helper.setText(R.id.tv_read, item.getRead() + "人学习");
        helper.setText(R.id.tv_date, item.getDate());


        RelativeLayout mlayout = helper.getView(R.id.rl_duration);
        // Only an exact empty string hides the block. A null duration is not equal to "", so the
        // block stays visible with null passed to setText. The visibility is set on every bind
        // because rows are recycled.
        if (!"".equals(item.getDuration())) {
            mlayout.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_duration, item.getDuration());
        } else {
            mlayout.setVisibility(View.GONE);

        }
    }
}
