/*
 * Shows diseases as selectable tags whose background and text color follow each item's selected
 * flag.
 */
package com.renneza.healthmanagement.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renneza.healthmanagement.R;
import com.renneza.healthmanagement.bean.SicknessBean;

import java.util.List;

public class SicknessAdapter extends BaseQuickAdapter<SicknessBean, BaseViewHolder> {
    public SicknessAdapter(int layoutResId, List<SicknessBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SicknessBean item) {
        TextView tvText=helper.getView(R.id.tvText);
        tvText.setText(item.getName());
        // Selected tags get the solid background with white text, and others the outlined
        // bg_blue_stoke_5 background with blue text. Both are set on every bind because rows are
        // recycled.
        if(item.isSelected()){
            tvText.setBackgroundResource(R.drawable.bg_blue_solid_5);
            tvText.setTextColor(getContext().getResources().getColor(R.color.white));
        }else {
            tvText.setBackgroundResource(R.drawable.bg_blue_stoke_5);
            tvText.setTextColor(getContext().getResources().getColor(R.color.blue_4A71EB));
        }
    }
}
