/*
 * Shows one list of coupons, chosen by the title given to getInstance: "未使用" (unused), "已使用"
 * (used) or "已过期" (expired). The title is stored in the fragment arguments and read back in
 * onCreate. initView then builds the adapter for that title, and both initData and pull-to-refresh
 * ask the presenter for the matching list. The presenter replies through getUnuseCoupon,
 * getUsedCoupon or getOverdueCoupon, whichever fits the title. That callback stops the refresh
 * spinner and hands the list to the adapter, or shows an empty view when the list is empty.
 */
package com.renneza.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renneza.baselib.base.BaseMVPFragment;
import com.renneza.mine.R;
import com.renneza.mine.adapter.CouponCardAdapter;
import com.renneza.mine.adapter.OverCouponCardAdapter;
import com.renneza.mine.adapter.UseCouponCardAdapter;
import com.renneza.mine.bean.CouponCardBean;
import com.renneza.mine.contract.CouponCardContract;
import com.renneza.mine.presenter.CouponCardPersenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券
 * */
public class CouponCardFragment extends BaseMVPFragment<CouponCardPersenter> implements SwipeRefreshLayout.OnRefreshListener, CouponCardContract.View {

    /**
     * Tab title that decides which list this fragment shows; any other string leaves the list
     * without an adapter and sends no request.
     */
    private String mTitle;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * One backing list per title; only the list for the current title is passed to an adapter, and
     * it is cleared first.
     */
    private List<CouponCardBean> couponCardBeanList = new ArrayList<>();
    private List<CouponCardBean> usecouponCardBeanList = new ArrayList<>();
    private List<CouponCardBean> overcouponCardBeanList = new ArrayList<>();
    private CouponCardAdapter couponCardAdapter;
    private UseCouponCardAdapter useCouponCardAdapter;
    private OverCouponCardAdapter overCouponCardAdapter;
    /**
     * Stores the title in the field and in the arguments Bundle. The field serves the new instance
     * at once, while the Bundle survives when the system recreates the fragment through its
     * no-argument constructor; onCreate reads it back from there.
     */
    public static CouponCardFragment getInstance(String title) {
        CouponCardFragment sf = new CouponCardFragment();
        sf.mTitle = title;
        Bundle args = new Bundle();
        args.putString("title", title);
        sf.setArguments(args);
        return sf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores mTitle after recreation; without arguments, the value set by getInstance is
        // kept.
        if (getArguments() != null) {
            mTitle = getArguments().getString("title");
        }
    }

    @Override
    protected CouponCardPersenter createPresenter() {
        return new CouponCardPersenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_coupon_card;
    }

    @Override
    protected void initView(View view) {
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresg_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycleview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Each branch creates only its own adapter with its own item layout, so the other two
        // adapter fields stay null in this instance.
        if ("未使用".equals(mTitle)){//未使用优惠券
            couponCardBeanList.clear();
            couponCardAdapter = new CouponCardAdapter(R.layout.item_coupon_card_recycleview_no, couponCardBeanList);
            recyclerView.setAdapter(couponCardAdapter);
        }else if ("已使用".equals(mTitle)){//已使用优惠券
            usecouponCardBeanList.clear();
            useCouponCardAdapter = new UseCouponCardAdapter(R.layout.item_coupon_card_recycleview, usecouponCardBeanList);
            recyclerView.setAdapter(useCouponCardAdapter);
        }else if ("已过期".equals(mTitle)){//已过期优惠券
            overcouponCardBeanList.clear();
            overCouponCardAdapter = new OverCouponCardAdapter(R.layout.item_coupon_card_recycleview_dis, overcouponCardBeanList);
            recyclerView.setAdapter(overCouponCardAdapter);
        }
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        // The title also picks the presenter call, and the reply comes back to the matching
        // callback below.
        if ("未使用".equals(mTitle)){//未使用优惠券
            presenter.getUnuseCoupon(false);
        }else if ("已使用".equals(mTitle)){//已使用优惠券
            presenter.getUsedCoupon(true);
        }else if ("已过期".equals(mTitle)){//已过期优惠券
            presenter.getOverdueCoupon();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats the initial request for the title; the spinner is stopped in the
        // reply callback, not here.
        if ("未使用".equals(mTitle)){//未使用优惠券
            presenter.getUnuseCoupon(false);
        }else if ("已使用".equals(mTitle)){//已使用优惠券
            presenter.getUsedCoupon(true);
        }else if ("已过期".equals(mTitle)){//已过期优惠券
            presenter.getOverdueCoupon();
        }
    }
    /**
     * Inflates a new empty view on each call, sets the coupon image and the message for the
     * current title, and attaches it to that title's adapter; only the reply callbacks call it,
     * when a list is empty.
     */
    private void setEmptyView() {
        View notDataView = LayoutInflater.from(mContext).inflate(R.layout.empty_base, null);
        ImageView iv_net_error = notDataView.findViewById(R.id.iv_empty);
        TextView tv_net_error = notDataView.findViewById(R.id.tv_empty);
        iv_net_error.setImageResource(R.mipmap.empty_coupon);
        notDataView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        if ("未使用".equals(mTitle)){//未使用优惠券
            tv_net_error.setText("暂无优惠卷");
            couponCardAdapter.setEmptyView(notDataView);
        }else if ("已使用".equals(mTitle)){//已使用优惠券
            tv_net_error.setText("暂无已使用优惠券");
            useCouponCardAdapter.setEmptyView(notDataView);
        }else if ("已过期".equals(mTitle)){//已过期优惠券
            tv_net_error.setText("暂无已过期优惠卷");
            overCouponCardAdapter.setEmptyView(notDataView);
        }
    }
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getUnuseCoupon(List<CouponCardBean> couponCardBeans) {
        // Stops the spinner first, so it ends for both empty and non-empty replies.
        swipeRefreshLayout.setRefreshing(false);
        // A non-empty result goes straight to setList. An empty result installs the empty view and
        // then clears the list through setList.
        if (couponCardBeans.size()>0){
            couponCardAdapter.setList(couponCardBeans);
        }else {
            setEmptyView();
            couponCardAdapter.setList(couponCardBeans);
        }
    }

    @Override
    public void getUsedCoupon(List<CouponCardBean> couponCardBeans) {
        // Same flow as getUnuseCoupon, applied to the used list.
        swipeRefreshLayout.setRefreshing(false);
        if (couponCardBeans.size()>0){
            useCouponCardAdapter.setList(couponCardBeans);
        }else {
            setEmptyView();
            useCouponCardAdapter.setList(couponCardBeans);
        }
    }

    @Override
    public void getOverdueCoupon(List<CouponCardBean> couponCardBeans) {
        // Same flow for the expired list; an empty reply shows "暂无已过期优惠卷" through setEmptyView.
        swipeRefreshLayout.setRefreshing(false);
        if (couponCardBeans.size()>0){
            overCouponCardAdapter.setList(couponCardBeans);
        }else {
            setEmptyView();
            overCouponCardAdapter.setList(couponCardBeans);
        }
    }
}
