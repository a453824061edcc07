/*
 * Binds ActivityBean.KnowArticles items into list rows. Glide loads the image into ivImage, and
 * the title, author, creation time and read count fill four text views. The row layout passed to
 * the constructor must contain all five view ids.
 */
package com.renneza.cmai.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renneza.baselib.bean.ActivityBean;
import com.renneza.cmai.R;

import java.util.List;

public class ExperciseAdapter extends BaseQuickAdapter<ActivityBean.KnowArticles,BaseViewHolder> {

    public ExperciseAdapter(int layoutResId, List<ActivityBean.KnowArticles> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityBean.KnowArticles item) {
        ImageView ivImage = helper.findView(R.id.ivImage);
        TextView tvTitle = helper.findView(R.id.tvTitle);
        TextView tvAuthor = helper.findView(R.id.tvAuthor);
        TextView tvTime = helper.findView(R.id.tvTime);
        TextView tvRead = helper.findView(R.id.tvRead);
        // A null field clears its view, so a recycled row shows nothing from a previous article.
        if (item.getImg() != null) {
            // The load is tied to the adapter's context. Clearing in the else branch cancels any
            // load still pending for a recycled row.
            Glide.with(getContext()).load(item.getImg()).into(ivImage);
        } else {
            Glide.with(getContext()).clear(ivImage);
        }
        if (item.getTitle() != null) {
            tvTitle.setText(item.getTitle());
        } else {
            tvTitle.setText("");
        }
        if (item.getAuthor() != null) {
            tvAuthor.setText(item.getAuthor());
        } else {
            tvAuthor.setText("");
        }
        if (item.getCreateTime() != null) {
            tvTime.setText(item.getCreateTime());
        } else {
            tvTime.setText("");
        }
        if (item.getReadCount() != null) {
            // The count is appended unformatted before the suffix, so 12 becomes "12次阅读".
            tvRead.setText(item.getReadCount()+"次阅读");
        } else {
            tvRead.setText("");
        }
    }
}
