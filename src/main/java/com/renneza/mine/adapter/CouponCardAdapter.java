/*
 * Binds each coupon to one list row with its title, limit description, validity range and amount;
 * the title and amount are appended to an empty string so setText gets a String.
 */
package com.renneza.mine.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renneza.mine.R;
import com.renneza.mine.bean.CouponCardBean;

import java.util.List;

public class CouponCardAdapter extends BaseQuickAdapter<CouponCardBean, BaseViewHolder> {


    public CouponCardAdapter(int layoutResId, @Nullable List<CouponCardBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponCardBean item) {
        helper.setText(R.id.tv_title, item.getTitle() + "");
        helper.setText(R.id.tv_desc, item.getLimitDesc());
        // Only the text before the first space of the creation time is kept, so a date-and-time
        // value shows just its date part before the separator and the expiry date.
        helper.setText(R.id.tv_date, item.getCreateTime().split(" ")[0] + "  --  " + item.getExpireDate());
        helper.setText(R.id.tv_money, item.getAmount() + "");
    }
}
