package com.renneza.mine.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renneza.mine.R;
import com.renneza.mine.bean.InvoiceListBean;

import java.util.List;

/**
 * Binds invoice records to rows by looking up three text views. getKpdwmc goes to the
 * tvHospitalName view, getZje goes to the money view followed by a currency suffix, and getYwrq
 * goes to the date view. Load-more paging is supported.
 */
public class InvoiceAdapter extends BaseQuickAdapter<InvoiceListBean.InvoiceBean, BaseViewHolder> implements LoadMoreModule {

    public InvoiceAdapter(int layoutResId, @Nullable List<InvoiceListBean.InvoiceBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvoiceListBean.InvoiceBean item) {
        // findView returns the views by id, and binding relies on all three ids being present in
        // the item layout.
        TextView tvHospital = helper.findView(R.id.tvHospitalName);
        TextView tvMoney = helper.findView(R.id.tvMoney);
        TextView tvDate = helper.findView(R.id.tvDate);

        tvHospital.setText(item.getKpdwmc());
        tvMoney.setText(item.getZje() + "元");

        tvDate.setText(item.getYwrq());


    }
}
