/*
 * Lists health-history categories. Each row has a Glide-loaded icon, a name and a status that
 * reads as completed once the item has an answer.
 */
package com.renneza.healthmanagement.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renneza.healthmanagement.R;
import com.renneza.healthmanagement.bean.HealthHistoricalBean;

import java.util.List;

public class HealthHistoricalAdapter extends BaseQuickAdapter<HealthHistoricalBean.HealthHistoricalDictList, BaseViewHolder> {
    public HealthHistoricalAdapter(int layoutResId, List<HealthHistoricalBean.HealthHistoricalDictList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthHistoricalBean.HealthHistoricalDictList item) {
        ImageView imageView=helper.getView(R.id.ivImg);
        Glide.with(getContext()).load(item.getIcon()).into(imageView);
        helper.setText(R.id.tvName,item.getValue());
        // Any non-null answer counts as filled in, even an empty one; "已完善" means completed and
        // "未完善" means not completed.
        if(item.getAnswer()!=null){
            helper.setText(R.id.tvStatus,"已完善");
            // Both branches set the color as well as the text, because a recycled row would
            // otherwise keep the previous item's color.
            helper.setTextColor(R.id.tvStatus,getContext().getResources().getColor(R.color.blue_4A71EB));
        }else {
            helper.setText(R.id.tvStatus,"未完善");
            helper.setTextColor(R.id.tvStatus,getContext().getResources().getColor(R.color.grey9));
        }
    }
}
