/*
 * Fills one row per assessment record with its creation time, result text and source device, and
 * supports load-more paging.
 */
package com.renneza.healthmanagement.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renneza.healthmanagement.R;
import com.renneza.healthmanagement.bean.HealthHistoryBean;

import java.util.List;

public class HealthAssessmentHistoryAdapter extends BaseQuickAdapter<HealthHistoryBean.Records, BaseViewHolder> implements LoadMoreModule {
    public HealthAssessmentHistoryAdapter(int layoutResId, List<HealthHistoryBean.Records> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthHistoryBean.Records item) {
        helper.setText(R.id.tvTime,item.getCreateTime());
        helper.setText(R.id.tvDesc,item.getPgResultTz());
        // A deviceType of 1 shows "App"; every other value, including 0, shows "机器人" (robot).
        helper.setText(R.id.tvType,item.getDeviceType()==1?"App":"机器人");
    }
}
