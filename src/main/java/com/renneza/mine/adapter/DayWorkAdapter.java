/*
 * Binds daily task items to rows showing the task title and its growth and points rewards, each
 * after a fixed text prefix. The task's finished flag decides whether the row shows an action
 * button or a finished marker.
 */
package com.renneza.mine.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renneza.mine.R;
import com.renneza.mine.bean.MemberCenterNewBean;

import java.util.List;

public class DayWorkAdapter extends BaseQuickAdapter<MemberCenterNewBean, BaseViewHolder> {


    public DayWorkAdapter(int layoutResId, @Nullable List<MemberCenterNewBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberCenterNewBean item) {
        helper.setText(R.id.tv_task_title, item.getTaskTitle() + "");
        helper.setText(R.id.tv_growthValue, "成长值+" + item.getGrowthValue());
        helper.setText(R.id.tv_integralValue, "积分+" + item.getIntegralValue());

        Button buttonToFinish = helper.getView(R.id.btn_to_finish);
        TextView textViewFinnish = helper.getView(R.id.tv_finish);
        // Both views are set on every bind because rows are recycled, and a row reused from a
        // finished task would otherwise keep the wrong view. Exactly one of the two is visible
        // afterwards.
        if (item.getIsFinish()) {
            buttonToFinish.setVisibility(View.GONE);
            textViewFinnish.setVisibility(View.VISIBLE);
        } else {
            buttonToFinish.setVisibility(View.VISIBLE);
            textViewFinnish.setVisibility(View.GONE);

        }
    }
}
