/*
 * Fills each points-exchange row with the item's amount, title, limit and expiry descriptions and
 * its exchange points.
 */
package com.renneza.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renneza.mine.R;
import com.renneza.mine.bean.MyIntegralBean;

import java.util.List;

public class MyIntegralAdapter extends BaseQuickAdapter<MyIntegralBean, BaseViewHolder> {
    public MyIntegralAdapter(int layoutResId, List<MyIntegralBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyIntegralBean item) {
        // Appending "" turns a non-String value into text; a null object reference shows as "null"
        // rather than empty.
        helper.setText(R.id.tv_amount, item.getAmount()+"");
        helper.setText(R.id.tv_title, item.getTitle()+"");
        // A null description passed to setText leaves the TextView empty.
        helper.setText(R.id.tv_limitDesc, item.getLimitDesc());
        helper.setText(R.id.tv_expireDesc, item.getExpireDesc());
        helper.setText(R.id.tv_integral, item.getIntegralExchange()+"");
    }
}
