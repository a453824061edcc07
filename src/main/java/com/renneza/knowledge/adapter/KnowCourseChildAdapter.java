/*
 * Binds course records into list rows. It shows a Glide-loaded cover, the title, teacher and
 * major, the learner count, and the chapter count with the total price. A duration row appears
 * only when the course has a total duration.
 */
package com.renneza.knowledge.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renneza.baselib.utils.NiceImageView;
import com.renneza.knowledge.bean.KonwCourseChildBean;
import com.renneza.news.R;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class KnowCourseChildAdapter extends BaseQuickAdapter<KonwCourseChildBean.RecordsBean, BaseViewHolder> implements LoadMoreModule {

    public KnowCourseChildAdapter(int layoutResId, @Nullable List<KonwCourseChildBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, KonwCourseChildBean.RecordsBean item) {
        Glide.with(getContext()).load(item.getImg()).into((NiceImageView) helper.getView(R.id.nice_image));
        helper.setText(R.id.tv_title, item.getTitle());
        // Teacher and major are joined by two spaces.
        helper.setText(R.id.tv_author, item.getTeacher() + "  " + item.getMajor());
        helper.setText(R.id.tv_read, item.getReadCount() + "人学习");
        // With 12 chapters and a price of 99 this reads "12讲/¥99".
        helper.setText(R.id.tv_date, item.getChapterCount() + "讲/¥" + item.getSumPrice());
        RelativeLayout rl_duration = helper.getView(R.id.rl_duration);
        // Visibility is set in both branches because rows are recycled; a row that had a duration
        // would otherwise keep it visible for a course without one.
        if (!TextUtils.isEmpty(item.getTotalDuration())) {
            rl_duration.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_duration, "" + item.getTotalDuration());
        } else {
            rl_duration.setVisibility(View.GONE);
        }

    }

}
