package com.renneza.mine.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renneza.mine.R;
import com.renneza.mine.bean.IntegralCardAddBean;

import java.util.List;

/**
 * Binds one entry of a day's points details: the event name and its value after a plus sign. It is
 * used as the nested list inside IntegralCardAddAdapter rows.
 */
public class IntegralCardASonAdapter extends BaseQuickAdapter<IntegralCardAddBean.RecordsBean.IntegralDetailsBean, BaseViewHolder>   {


    public IntegralCardASonAdapter(int layoutResId, @Nullable List<IntegralCardAddBean.RecordsBean.IntegralDetailsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralCardAddBean.RecordsBean.IntegralDetailsBean item) {
        helper.setText(R.id.tv_title, item.getEvent());
        helper.setText(R.id.tv_num, "+" + item.getValue() + "");

    }
}
