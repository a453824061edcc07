/*
 * Binds knowledge course items into rows that support load-more. Each row shows title, author,
 * read count, a date and an image. The date prefers the online time and falls back to the creation
 * time. A missing image clears the view so recycled rows do not keep an old picture.
 */
package com.renneza.homepage.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renneza.homepage.R;
import com.renneza.homepage.bean.HomePageKnowLedgeBean;

import java.util.List;

public class KnowCourseAdapter extends BaseQuickAdapter<HomePageKnowLedgeBean.KnowledgeBean, BaseViewHolder> implements LoadMoreModule {

    public KnowCourseAdapter(int layoutResId, List<HomePageKnowLedgeBean.KnowledgeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomePageKnowLedgeBean.KnowledgeBean item) {
        ImageView imageView = holder.findView(R.id.ivImg);
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_author, item.getAuthor());
        // The read count is followed by the "次阅读" suffix, e.g. 12 gives "12次阅读".
        holder.setText(R.id.tv_read, item.getReadCount() + "次阅读");

        // An online time that is null or empty falls back to the creation time.
        if (item.getOnlineTime() != null && !TextUtils.isEmpty(item.getOnlineTime()))
            holder.setText(R.id.tv_date, item.getOnlineTime());
        else
            holder.setText(R.id.tv_date, item.getCreateTime());

        RelativeLayout rl = (RelativeLayout) holder.getView(R.id.rl_duration);
        // Both branches set the duration block to GONE. The duration text is still filled when
        // present.
        if (item.getDuration() != null && !"".equals(item.getDuration())) {
            rl.setVisibility(View.GONE);
            holder.setText(R.id.tv_duration, item.getDuration());
        } else {
            rl.setVisibility(View.GONE);
        }
        //Glide 加载图片简单用法
        if (item.getImg() != null)
            Glide.with(getContext()).load(item.getImg()).into(imageView);
        else {
            // With no image URL, Glide's pending request is cancelled and the drawable cleared so
            // the previous row's picture is not shown.
            Glide.with(getContext()).clear(imageView);
            imageView.setImageDrawable(null);
        }
    }
}
