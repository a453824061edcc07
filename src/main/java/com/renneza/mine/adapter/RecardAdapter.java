/*
 * Lists payment options and shows the detail panel only on the row whose layout position equals
 * the stored currentPos.
 */
package com.renneza.mine.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renneza.mine.R;
import com.renneza.mine.bean.RecardBean;

import java.util.List;

public class RecardAdapter extends BaseQuickAdapter<RecardBean, BaseViewHolder> {

    /**
     * This is the position whose detail panel is visible. Its default is 0, so the first row is
     * expanded until setThisPosition is called.
     */
    private int currentPos;

    /**
     * Only stores the position; the caller must refresh the list so that the old and new rows are
     * rebound.
     */
    public void setThisPosition(int currentPos) {
        this.currentPos = currentPos;
    }

    public RecardAdapter(int layoutResId, List<RecardBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecardBean item) {
        RelativeLayout rl_pay_detail = helper.getView(R.id.rl_pay_detail);
        helper.setText(R.id.tv_style,item.getPay_style());
        helper.setText(R.id.tv_money,item.getMoney());
        // Every other row is set to GONE, so a recycled row never keeps a panel left open by
        // another item.
        if(currentPos==helper.getLayoutPosition()){
            rl_pay_detail.setVisibility(View.VISIBLE);
        }else{
            rl_pay_detail.setVisibility(View.GONE);
        }
    }
}
