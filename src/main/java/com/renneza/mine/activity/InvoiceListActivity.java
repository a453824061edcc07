/*
 * Shows a paged list of electronic invoices, 10 per page, and opens the detail screen for a tapped
 * item. initData asks the presenter for page 1; each load-more event increments page and asks
 * again. The presenter's answer comes back through showInvoiceList, which either replaces the data
 * (page 1) or appends to it (later pages). It also updates the load-more footer and falls back to
 * an empty view.
 */
package com.renneza.mine.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.renneza.baselib.base.BaseMVPActivity;
import com.renneza.mine.R;
import com.renneza.mine.adapter.InvoiceAdapter;
import com.renneza.mine.bean.InvoiceListBean;
import com.renneza.mine.contract.InvoiceListContract;
import com.renneza.mine.presenter.InvoiceListPresenter;

/**
 * 电子发票列表
 */
public class InvoiceListActivity extends BaseMVPActivity<InvoiceListPresenter> implements InvoiceListContract.View, View.OnClickListener {
    private RelativeLayout rl_back;
    private TextView tv_title;
    private RecyclerView recyclerView;
    private InvoiceAdapter adapter;
    //页码
    private int page = 1;
    private int limit = 10;
    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_list;
    }

    @Override
    public void initView() {
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("发票管理");
        rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        initRecyclerView();
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.getInvoiceList(page, limit);
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recyclerView);
        // The adapter starts with no data; rows appear only after the first showInvoiceList.
        adapter = new InvoiceAdapter(R.layout.item_invoice, null);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                //跳转发票详情页面
                ARouter.getInstance().build("/mine/InvoiceDetailActivity/")
                        .withString("pdfUrl", ((InvoiceListBean.InvoiceBean)adapter.getItem(position)).getPdfurl())
                        .withString("invoiceId", ((InvoiceListBean.InvoiceBean)adapter.getItem(position)).getInvoiceId())
                        .navigation();
            }
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is advanced before the request, so showInvoiceList sees the page number
                // that was just fetched.
                page ++;
                presenter.getInvoiceList(page, limit);
            }
        });
    }

    @Override
    protected InvoiceListPresenter createPresenter() {
        return new InvoiceListPresenter();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }

    @Override
    public void showInvoiceList(InvoiceListBean bean) {
        // A null bean clears the list whatever the page, and then reaches loadMoreComplete below
        // because the pages check needs a non-null bean.
        if (bean == null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            setEmptyView();
        } else if (bean.getRecords() == null || bean.getRecords().size() <= 0) {
            // An empty later page leaves rows already loaded in place; only an empty first page
            // clears them and shows the empty view.
            if (page == 1) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                setEmptyView();
            }
        } else {
            if (page == 1) {
                adapter.setList(bean.getRecords());
            }else {
                adapter.addData(bean.getRecords());
            }
            adapter.notifyDataSetChanged();
        }
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // Example: with getPages() returning 3, the call for page 3 marks the end so the listener
        // stops firing. Pages 1 and 2 only complete the current load.
        if (bean != null && page >= bean.getPages()) {
            adapter.getLoadMoreModule().loadMoreEnd(true);
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
     * 显示空页面
     */
    private void setEmptyView() {
        // The empty view is rebuilt and set on the adapter on every empty result.
        View emptyView = LayoutInflater.from(mContext).inflate(com.renneza.mine.R.layout.empty_base, null);
        ImageView iv_empty = emptyView.findViewById(com.renneza.baselib.R.id.iv_empty);
        TextView tv_empty = emptyView.findViewById(com.renneza.baselib.R.id.tv_empty);
        iv_empty.setImageResource(com.renneza.baselib.R.mipmap.empty_invoice);
        tv_empty.setText("暂无电子发票");
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1)); // 必须设置宽高
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }
}
