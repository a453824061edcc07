/*
 * Binds one row per day of points earned: the date, plus a nested vertical list of that day's
 * detail entries drawn by IntegralCardASonAdapter. Load-more paging is supported on the outer
 * list.
 */
package com.renneza.mine.adapter;

import android.util.Log;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renneza.baselib.widght.NoScrollRecyclerView;
import com.renneza.mine.R;
import com.renneza.mine.bean.IntegralCardAddBean;

import java.util.List;

public class IntegralCardAddAdapter extends BaseQuickAdapter<IntegralCardAddBean.RecordsBean, BaseViewHolder> implements LoadMoreModule {

    public IntegralCardAddAdapter(int layoutResId, @Nullable List<IntegralCardAddBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralCardAddBean.RecordsBean item) {

        helper.setText(R.id.tv_date, item.getCreateDate());

        // Each bound date is written to the error log under the tag lt.
        Log.e("lt",item.getCreateDate()+"^^^^");

        NoScrollRecyclerView norecycleview=helper.getView(R.id.norecycleview);
        // A new layout manager and a new child adapter are created on every bind. Because of this,
        // a recycled row always shows only the current day's details.
        norecycleview.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));

        IntegralCardASonAdapter integralCardASonAdapter = new IntegralCardASonAdapter(R.layout.item_norecycleview_add_integral, item.getIntegralDetails());
        norecycleview.setAdapter(integralCardASonAdapter);
        // Notifying right after setAdapter asks the nested list to redraw all of the day's
        // entries.
        integralCardASonAdapter.notifyDataSetChanged();
    }
}
