/*
 * Fills each coupon row with its title, limit description, validity range and amount.
 */
package com.renneza.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renneza.mine.R;
import com.renneza.mine.bean.CouponCardBean;

import java.util.List;

public class UseCouponCardAdapter extends BaseQuickAdapter<CouponCardBean, BaseViewHolder> {
    public UseCouponCardAdapter(int layoutResId, List<CouponCardBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponCardBean item) {
        helper.setText(R.id.tv_title, item.getTitle() + "");
        helper.setText(R.id.tv_desc, item.getLimitDesc());
        // Keeps only the part of the creation time before its first space, then adds "  --  " and
        // the expiry date. getCreateTime must not be null, since split is called on it.
        helper.setText(R.id.tv_date, item.getCreateTime().split(" ")[0] + "  --  " + item.getExpireDate());
        helper.setText(R.id.tv_money, item.getAmount() + "");
    }
}
