/*
 * Binds followed course records to rows with a cover image, title, teacher and major, chapter
 * count with total price, and learner count. A duration badge is shown only when the record has a
 * duration. Load-more paging is supported, and any binding exception is printed rather than
 * thrown.
 */
package com.renneza.mine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renneza.baselib.utils.NiceImageView;
import com.renneza.mine.R;
import com.renneza.mine.bean.FocusCourseBean;

import java.util.List;

public class FocusCourseAdapter extends BaseQuickAdapter<FocusCourseBean.RecordsBean, BaseViewHolder> implements LoadMoreModule {

    public FocusCourseAdapter(int layoutResId, @Nullable List<FocusCourseBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FocusCourseBean.RecordsBean item) {
        try {
            NiceImageView imageView = helper.getView(R.id.nice_image);
            Glide.with(getContext()).load(item.getImg()).into(imageView);
            helper.setText(R.id.tv_title, item.getTitle());
            // Teacher and major share one view, separated by a space.
            helper.setText(R.id.tv_author, item.getTeacher() + " " + item.getMajor());
            // This shows the chapter count and the total price, joined by fixed text.
            helper.setText(R.id.tv_date, item.getChapterCount() + "讲/¥" + item.getSumPrice());
            helper.setText(R.id.tv_read, item.getReadCount() + "人加入学习");


            helper.setText(R.id.tv_duration, item.getTotalDuration() + "");

            RelativeLayout mlayout = helper.getView(R.id.rl_duration);
            // TextUtils.isEmpty treats both null and an empty string as empty, so either hides the
            // whole duration block; a recycled row must have its visibility reset here every time.
            if (!TextUtils.isEmpty(item.getTotalDuration())) {
                mlayout.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_duration, item.getTotalDuration());
            } else {
                mlayout.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
