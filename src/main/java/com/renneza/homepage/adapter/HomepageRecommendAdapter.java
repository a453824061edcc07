/*
 * Shows dietary recommendations as rows of a name and an image loaded with Glide. Implementing
 * LoadMoreModule turns on the list library's load-more support for this adapter, so further pages
 * can be appended at the end.
 */
package com.renneza.homepage.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renneza.baselib.bean.DietaryBean;
import com.renneza.homepage.R;

import java.util.List;

public class HomepageRecommendAdapter extends BaseQuickAdapter<DietaryBean, BaseViewHolder> implements LoadMoreModule {
    public HomepageRecommendAdapter(int layoutResId, List<DietaryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DietaryBean item) {
        // Rows are bound from the bean's name and image URL only.
        helper.setText(R.id.tvTitle,item.getName());
        ImageView img = helper.getView(R.id.ivImg);
        Glide.with(getContext())
                .load(item.getImg())
                .into(img);
    }
}
