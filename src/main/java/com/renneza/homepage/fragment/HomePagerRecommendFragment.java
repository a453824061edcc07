/*
 * Shows a horizontally scrolling, paged list of dietary recommendations for the meal named in the
 * fragment arguments. The meal title is mapped to a numeric type, and both initData and the
 * adapter's load-more listener send the presenter a body of page, limit and type. showDietaryList
 * places the returned rows and decides whether more pages can be loaded. While registered on the
 * default EventBus, the fragment also updates an item's star value when a matching DietaryBean is
 * posted, and tapping an item opens its detail screen with the bean as a Parcelable.
 */
package com.renneza.homepage.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.renneza.baselib.base.BaseMVPFragment;
import com.renneza.baselib.bean.DietaryBean;
import com.renneza.homepage.R;
import com.renneza.homepage.adapter.HomepageRecommendAdapter;
import com.renneza.homepage.bean.DietaryListBean;
import com.renneza.homepage.body.DietaryBody;
import com.renneza.homepage.contract.HomePagerRecommendContract;
import com.renneza.homepage.presenter.HomePagerRecommendPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePagerRecommendFragment extends BaseMVPFragment<HomePagerRecommendPresenter> implements HomePagerRecommendContract.View {
    private HomepageRecommendAdapter homepageRecommendAdapter;
    private String title;
    private int type = 1; //饮食类型 1：早餐 2：中餐 3：晚餐 4：加餐
    /**
     * Page last requested; load-more increments it first, and showDietaryList uses it to tell the
     * first page from later ones.
     */
    private int page = 1;
    private int limit = 10;

    /**
     * Runs on the main thread, so the adapter can be touched directly. It finds the first row
     * whose id equals the posted bean's id, copies only its star value, and refreshes the list;
     * row ids must be non-null for the equals call. Any exception is printed and swallowed,
     * leaving the list as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DietaryBean b) {
        try {
            List<DietaryBean> datas = homepageRecommendAdapter.getData();
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).getId().equals(b.getId())) {
                    datas.get(i).setStar(b.getStar());
                    break;
                }
            }
            homepageRecommendAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores the meal title under "title" for initRecyclerView(View) to map to a type.
     */
    public static HomePagerRecommendFragment getInstance(String title) {
        HomePagerRecommendFragment fragment = new HomePagerRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    private RecyclerView recyclerRecommend;

    //initView
    @Override
    protected void initView(View rootView) {
        initRecyclerView(rootView);
    }


    private void initRecyclerView(View rootView) {
        title = getArguments().getString("title");
        // A switch on a null String throws, so the title must be present; titles other than the
        // four listed keep the default type 1.
        switch (title) {
            case "早餐":
                type = 1;
                break;
            case "午餐":
                type = 2;
                break;
            case "晚餐":
                type = 3;
                break;
            case "加餐":
                type = 4;
                break;
        }
        recyclerRecommend = rootView.findViewById(R.id.recyclerRecommend);
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false);
        recyclerRecommend.setLayoutManager(layoutManager);
        homepageRecommendAdapter = new HomepageRecommendAdapter(R.layout.item_homepage_recommend,null);
        recyclerRecommend.setAdapter(homepageRecommendAdapter);
        homepageRecommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ARouter.getInstance().build("/healthmanagement/DietaryAdviceDetailActivity/").
                        withParcelable("bean",(Parcelable) homepageRecommendAdapter.getItem(position)).navigation();
            }
        });
        homepageRecommendAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Pre-increment: after the first page, the first load-more asks for page 2 and the
                // next one for page 3.
                DietaryBody body = new DietaryBody(++page,limit,type);
                presenter.getDietaryList(body);
            }
        });
        // Load-more fires on its own near the list end, even when the first page does not fill the
        // screen.
        homepageRecommendAdapter.getLoadMoreModule().setAutoLoadMore(true);
        homepageRecommendAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);

    }


    //initData
    @Override
    protected void initData() {
        // The first request uses page 1 as initialised and the type mapped from the title.
        DietaryBody body = new DietaryBody(page,limit,type);
        presenter.getDietaryList(body);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    protected HomePagerRecommendPresenter createPresenter() {
        return new HomePagerRecommendPresenter();
    }

    @Override
    public void showDietaryList(DietaryListBean dietaryListBean) {
        if (dietaryListBean != null) {
            if (dietaryListBean.getRecords() != null && dietaryListBean.getRecords().size()>0) {
                if (page == 1) {
                    homepageRecommendAdapter.setList(dietaryListBean.getRecords());
                } else {
                    homepageRecommendAdapter.addData(dietaryListBean.getRecords());
                }
            } else if (page == 1){
                homepageRecommendAdapter.getData().clear();
            }
            // Refreshes after any non-null response, whether rows were replaced, appended or
            // cleared.
            homepageRecommendAdapter.notifyDataSetChanged();
        }
        // Load-more ends when a response is null or holds less than a full page; otherwise the
        // loading footer completes so the next page can be requested.
        if (dietaryListBean != null && dietaryListBean.getRecords() != null
                && dietaryListBean.getRecords().size() >= limit) {
            homepageRecommendAdapter.getLoadMoreModule().loadMoreComplete();
        } else {
            homepageRecommendAdapter.getLoadMoreModule().loadMoreEnd();
            homepageRecommendAdapter.getLoadMoreModule().loadMoreEnd(true);
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_homepager_recommend;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the fragment, and EventBus rejects registering the same
        // subscriber twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration lasts from the first resume until destruction, so events posted while the
        // fragment is paused still update the list.
        EventBus.getDefault().unregister(this);
    }
}
