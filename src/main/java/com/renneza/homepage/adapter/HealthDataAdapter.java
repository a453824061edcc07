/*
 * Binds knowledge items into rows. Each row shows the item title in tvTitle and loads the item
 * image with Glide.
 */
package com.renneza.homepage.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renneza.homepage.R;
import com.renneza.homepage.bean.HomePageKnowLedgeBean;

import java.util.List;

public class HealthDataAdapter extends BaseQuickAdapter<HomePageKnowLedgeBean.KnowledgeBean, BaseViewHolder> {
    public HealthDataAdapter(int layoutResId, List<HomePageKnowLedgeBean.KnowledgeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePageKnowLedgeBean.KnowledgeBean item) {
        // A null title is passed straight to the holder's setText.
        helper.setText(R.id.tvTitle, item.getTitle());
        ImageView img = helper.getView(R.id.ivImg);
        // With no image URL, any pending load and the picture a recycled row showed before
        // are cleared.
        if (item.getImg() != null)
            Glide.with(getContext()).load(item.getImg()).into(img);
        else {
            Glide.with(getContext()).clear(img);
            img.setImageDrawable(null);
        }
    }
}
