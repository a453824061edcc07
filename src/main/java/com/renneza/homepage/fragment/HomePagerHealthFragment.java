/*
 * Shows one horizontal row of knowledge articles for a tab key passed in through the fragment
 * arguments. getInstance stores the key, initView reads it back and builds the list with its
 * adapter, and initData asks the presenter for the first page. The presenter answers through
 * showKnowledgeList, which fills or empties the adapter. Tapping an item opens the article detail
 * screen with that item's id.
 */
package com.renneza.homepage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.renneza.baselib.base.BaseMVPFragment;
import com.renneza.homepage.R;
import com.renneza.homepage.adapter.HealthDataAdapter;
import com.renneza.homepage.bean.HomePageKnowLedgeBean;
import com.renneza.homepage.body.KnowledgeCourseBody;
import com.renneza.homepage.contract.HomePagerHealthContract;
import com.renneza.homepage.presenter.HomePagerHealthPresenter;

public class HomePagerHealthFragment extends BaseMVPFragment<HomePagerHealthPresenter> implements HomePagerHealthContract.View {

    private HealthDataAdapter healthDataAdapter;
    /**
     * Request page number; showKnowledgeList replaces the rows when it is 1 and appends them
     * otherwise.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * Tab key read from the arguments in initRecyclerView(View); it must be set before initData
     * builds the request.
     */
    private String key = "";
    /**
     * Factory that stores the key under "key" in the arguments, which Android keeps when it
     * recreates the fragment.
     */
    public static HomePagerHealthFragment getInstance(String key) {
        HomePagerHealthFragment fragment = new HomePagerHealthFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        fragment.setArguments(bundle);
        return fragment;
    }

    private RecyclerView recyclerHealth;

    //initView
    @Override
    protected void initView(View rootView) {
        initRecyclerView(rootView);
    }


    private void initRecyclerView(View rootView) {
        // Expects the arguments set by getInstance; the key is read here, during view setup, so
        // initData can use it.
        key = getArguments().getString("key");
        recyclerHealth = rootView.findViewById(R.id.recyclerHealth);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Horizontal and not reversed, so articles scroll sideways in their natural order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false);
        recyclerHealth.setLayoutManager(layoutManager);
        // The adapter starts with no data; rows arrive later through showKnowledgeList.
        healthDataAdapter = new HealthDataAdapter(R.layout.item_homepage_health,null);
        recyclerHealth.setAdapter(healthDataAdapter);
        healthDataAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Routes by path and passes the tapped article's id as an int extra named "id".
                ARouter.getInstance().build("/knowledge/ArticledetailsActivity/").
                        withInt("id",healthDataAdapter.getItem(position).getId()).navigation();
            }
        });

    }


    //initData
    @Override
    protected void initData() {
        // The key "热门资讯" is sent as an empty string instead of itself, and any other key is sent
        // unchanged; for that key the first request body is (1, 10, "").
        KnowledgeCourseBody body = new KnowledgeCourseBody(page,limit,key.equals("热门资讯") ? "" : key);
        presenter.getKnowledgeList(body);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected HomePagerHealthPresenter createPresenter() {
        return new HomePagerHealthPresenter();
    }

    @Override
    public void showKnowledgeList(HomePageKnowLedgeBean homePageKnowLedgeBean) {
        // A null response is ignored and leaves the current rows in place.
        if (homePageKnowLedgeBean != null) {
            if (homePageKnowLedgeBean.getRecords() != null && homePageKnowLedgeBean.getRecords().size()>0) {
                if (page == 1) {
                    healthDataAdapter.setList(homePageKnowLedgeBean.getRecords());
                } else {
                    healthDataAdapter.addData(homePageKnowLedgeBean.getRecords());
                }
                healthDataAdapter.notifyDataSetChanged();
            } else if (page == 1){
                healthDataAdapter.getData().clear();
                healthDataAdapter.notifyDataSetChanged();
                setEmptyView();
            }
        }
    }
    private void setEmptyView() {
        // Inflated without a parent, so full-size layout params are set by hand before the view is
        // handed to the adapter.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_homepage_consult, null);
        ImageView iv_empty = emptyView.findViewById(R.id.iv_empty);
        iv_empty.setImageResource(R.mipmap.empty_course);
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        healthDataAdapter.setEmptyView(emptyView);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_homepager_health;
    }
}
