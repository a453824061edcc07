/*
 * Shows one category's consultation articles as a pull-to-refresh list that grows page by page,
 * sending the category key from the fragment arguments with each request. initData and the swipe
 * gesture both go through onRefresh for page 1, and scrolling to the end calls onLoadMore for the
 * next page; each asks the presenter for a page size of 20. getConsultChildData and showError then
 * read isRefresh and CurrentPage to choose between replacing and appending rows and to decide when
 * paging stops. Tapping a row opens the article detail route with that row's id.
 */
package com.renneza.knowledge.fragement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.renneza.baselib.base.BaseMVPFragment;
import com.renneza.baselib.utils.NoFastClickUtils;
import com.renneza.knowledge.adapter.KnowConsultChildAdapter;
import com.renneza.knowledge.bean.TestKnowChildBean;
import com.renneza.knowledge.body.ConsultBody;
import com.renneza.knowledge.contract.KonwConsultChildContract;
import com.renneza.knowledge.presenter.KonwConsultChildPersenter;
import com.renneza.news.R;

import java.util.ArrayList;
import java.util.List;

public class KonwConsultChildFragment extends BaseMVPFragment<KonwConsultChildPersenter> implements SwipeRefreshLayout.OnRefreshListener, KonwConsultChildContract.View, OnLoadMoreListener {
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private KnowConsultChildAdapter knowConsultChildAdapter;
    private List<TestKnowChildBean.RecordsBean> testKnowChildBeanList = new ArrayList<>();
    private String key; //分类标识
    private String value; //分类标题
    private boolean isViewCreate;
    /**
     * True while the pending request came from onRefresh; it makes the result replace the rows and
     * keeps showError from touching the page count.
     */
    private boolean isRefresh = true;
    /**
     * One-based number of the last page requested, raised before each load-more request and
     * lowered again if that request fails.
     */
    private int CurrentPage = 1;

    /**
     * Puts value and key both in the fields and in the arguments Bundle; onCreate reads them back
     * from the Bundle, which the system keeps when it recreates the fragment, while the fields
     * would then start out null.
     */
    public static KonwConsultChildFragment getInstance(String value , String key){
        KonwConsultChildFragment titleTestFragment = new KonwConsultChildFragment();
        titleTestFragment.value = value;
        titleTestFragment.key = key;
        Bundle args = new Bundle();
        args.putString("value", value);
        args.putString("key", key);
        titleTestFragment.setArguments(args);
        return  titleTestFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            value = getArguments().getString("value");
            key = getArguments().getString("key");
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreate = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    protected KonwConsultChildPersenter createPresenter() {
        return new KonwConsultChildPersenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fr_simple_card;
    }

    @Override
    protected void initView(View view) {
        swipeRefreshLayout = view.findViewById(R.id.swiprefreshlayout);
        recyclerView = view.findViewById(R.id.recycleview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL , false);
        recyclerView.setLayoutManager(linearLayoutManager);
        knowConsultChildAdapter = new KnowConsultChildAdapter(R.layout.item_consult_child_recycleview , testKnowChildBeanList);
        knowConsultChildAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        recyclerView.setAdapter(knowConsultChildAdapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        knowConsultChildAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (NoFastClickUtils.isFastClick()) {
                    return;
                }
                // position indexes the adapter's current data, so the id passed as "id" belongs to
                // the tapped row.
                ARouter.getInstance()
                        .build("/knowledge/ArticledetailsActivity/")
                        .withInt("id", knowConsultChildAdapter.getData().get(position).getId())
                        .navigation();
            }
        });
        knowConsultChildAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        CurrentPage = 1;
        // Rows are cleared before the request so the old list is not shown while page 1 loads.
        knowConsultChildAdapter.getData().clear();
        knowConsultChildAdapter.notifyDataSetChanged();
        ConsultBody body = new ConsultBody(1 , 20 , key);
        presenter.getConsultChildData(body);
    }

    private void setEmptyView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_base, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_empty);
        imageView.setImageResource(R.mipmap.empty_course);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        knowConsultChildAdapter.setEmptyView(view);
    }

    @Override
    public void getConsultChildData(TestKnowChildBean t) {
        // The spinner stops first so it also stops when the result is null and nothing else
        // happens.
        swipeRefreshLayout.setRefreshing(false);
        if (t == null) {
            return;
        }
        if (isRefresh) {
            if (t.getRecords().size() > 0) {
                knowConsultChildAdapter.getData().clear();
                knowConsultChildAdapter.setList(t.getRecords());
                knowConsultChildAdapter.notifyDataSetChanged();
                // Fewer than the 20 requested rows means page 1 was the last; for example 12 rows
                // call loadMoreEnd right away.
                if (t.getRecords().size() < 20) {
                    knowConsultChildAdapter.getLoadMoreModule().loadMoreEnd();
                    knowConsultChildAdapter.getLoadMoreModule().loadMoreEnd(false);
                }
            } else {
                //显示空布局
                setEmptyView();
            }
        } else {
            // A load-more result is appended; an empty page adds nothing but still reaches the
            // page check below.
            if (t.getRecords().size() > 0) {
                knowConsultChildAdapter.addData(t.getRecords());
                knowConsultChildAdapter.notifyDataSetChanged();
            }
        }

        // Compares the page just loaded with the server's page count: with 3 pages, pages 1 and 2
        // enable more loading, and page 3 ends it.
        if (CurrentPage >= t.getPages()) {
            knowConsultChildAdapter.getLoadMoreModule().loadMoreComplete();
            knowConsultChildAdapter.getLoadMoreModule().loadMoreEnd(false);
        } else {
            knowConsultChildAdapter.getLoadMoreModule().setEnableLoadMore(true);
            knowConsultChildAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError() {
        // The refresh spinner is stopped here, and the list keeps its rows. A failed load-more
        // gives back its page number and marks the footer as failed.
        swipeRefreshLayout.setRefreshing(false);
        if (!isRefresh) {
            // Undoing the increment from onLoadMore makes the next attempt ask for the same page
            // again.
            CurrentPage--;
            knowConsultChildAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        // The page number is raised before the request so getConsultChildData compares the page
        // just asked for; the size stays 20 to match refresh.
        CurrentPage++;
        ConsultBody body = new ConsultBody(CurrentPage, 20, key);
        presenter.getConsultChildData(body);
    }
}
