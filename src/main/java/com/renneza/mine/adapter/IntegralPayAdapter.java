package com.renneza.mine.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renneza.mine.R;
import com.renneza.mine.bean.IntegralPayBean;

import java.util.List;

/**
 * Binds points payment records to rows with creation time, event and value, and supports load-more
 * paging.
 */
public class IntegralPayAdapter extends BaseQuickAdapter<IntegralPayBean.RecordsBean, BaseViewHolder>   implements LoadMoreModule {

    public IntegralPayAdapter(int layoutResId, @Nullable List<IntegralPayBean.RecordsBean> data) {
        super(layoutResId, data);


    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralPayBean.RecordsBean item) {

        helper.setText(R.id.tv_date, item.getCreateTime());

        helper.setText(R.id.tv_title, item.getEvent());
        // The value is prefixed with a minus sign to mark points spent, matching the plus sign
        // used for points earned in IntegralCardASonAdapter.
        helper.setText(R.id.tv_num, "-"+item.getValue()+"");
    }
}
