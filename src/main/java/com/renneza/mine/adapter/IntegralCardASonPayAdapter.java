package com.renneza.mine.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renneza.mine.bean.IntegralPayBean;

import java.util.List;

/**
 * Adapter over points payment records whose convert leaves each inflated row unchanged, so rows
 * show only what the layout itself contains.
 */
public class IntegralCardASonPayAdapter extends BaseQuickAdapter<IntegralPayBean.RecordsBean, BaseViewHolder> {

    public IntegralCardASonPayAdapter(int layoutResId, @Nullable List<IntegralPayBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralPayBean.RecordsBean item) {
    }
}
