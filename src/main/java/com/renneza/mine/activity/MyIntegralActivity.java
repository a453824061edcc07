/*
 * Shows the user's points balance and a list of coupons that can be bought with points. The
 * balance comes from the "Integral" extra, injected in getLayoutId. The list is requested from the
 * presenter on every onResume and arrives back through getcouponsList. Tapping a row opens a
 * confirm dialog, and its OK button asks the presenter to exchange that row's id; exchange then
 * shows a toast. A scroll listener switches between a transparent header over the top area and a
 * second title bar that fades in once the page has scrolled past 100 pixels.
 */
package com.renneza.mine.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.renneza.baselib.base.BaseMVPActivity;
import com.renneza.mine.R;
import com.renneza.mine.adapter.MyIntegralAdapter;
import com.renneza.mine.bean.MyIntegralBean;
import com.renneza.mine.contract.MyIntegralContract;
import com.renneza.mine.presenter.MyIntegralPersenter;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.MessageDialog;

import java.util.ArrayList;
import java.util.List;

public class MyIntegralActivity extends BaseMVPActivity<MyIntegralPersenter> implements View.OnClickListener, MyIntegralContract.View {
    private RelativeLayout rl_back;
    private TextView tv_integral;
    private RelativeLayout rl_back2;
    private RelativeLayout rl_tv_right;
    private RecyclerView recycleview;
    private MyIntegralAdapter myIntegralAdapter;
    private List<MyIntegralBean> myIntegralBeanList = new ArrayList<>();
    private NestedScrollView nest_scrollview;
    private TextView tv_title_bar;
    private LinearLayout ll_tatlebar2;
    private LinearLayout ll_top;
    // filled from the "Integral" intent extra by MyIntegralActivity$$ARouter$$Autowired
    String Integral;

    @Override
    public int getLayoutId() {
        // Integral must be injected before initView reads it for tv_integral.
        ARouter.getInstance().inject(this);
        return R.layout.activity_my_integral;
    }

    @Override
    public void initView() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        rl_tv_right = (RelativeLayout) findViewById(R.id.rl_tv_right);
        rl_tv_right.setOnClickListener(this);
        tv_integral = (TextView) findViewById(R.id.tv_integral);
        // String concatenation turns a missing extra into the visible text "null" instead of
        // throwing.
        tv_integral.setText(""+Integral);
        ll_tatlebar2 = findViewById(R.id.ll_tatlebar2);
        nest_scrollview = findViewById(R.id.nest_scrollview);
        rl_back2 = (RelativeLayout) findViewById(R.id.rl_back2);
        rl_back2.setOnClickListener(this);
        tv_title_bar = findViewById(R.id.tv_title_bar);
        ll_top = findViewById(R.id.ll_top);
        // Sets the unscrolled look: transparent status bar with light icons and ll_top as the
        // title bar. The scroll listener switches back to this whenever scrollY drops to 100 or
        // below.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).fitsSystemWindows(false).titleBar(ll_top).init();
        recycleview = (RecyclerView) findViewById(R.id.recycleview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recycleview.setLayoutManager(linearLayoutManager);
        // The adapter is given myIntegralBeanList itself, which getcouponsList later refills in
        // place.
        myIntegralAdapter = new MyIntegralAdapter(R.layout.item_integral_recycleview, myIntegralBeanList);
        myIntegralAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        recycleview.setAdapter(myIntegralAdapter);
        myIntegralAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                DialogSettings.init();
                DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
                DialogSettings.theme = DialogSettings.THEME.LIGHT;
                // position indexes myIntegralBeanList, so the dialog text quotes the cost of the
                // tapped row and the OK handler sends that same row's id.
                MessageDialog.show(MyIntegralActivity.this, "积分兑换", "兑换课程优惠券将消耗您" +
                        myIntegralBeanList.get(position).getIntegralExchange() + "积分", "确定兑换", "取消")
                        .setOkButton(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                presenter.exchange(myIntegralBeanList.get(position).getId() + "");
                                return false;
                            }
                        });
            }
        });
        nest_scrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //随着 scrollY 变化，更改view的alpha值
                float scrollSpace = 100;
                // Worked numbers: scrollY 150 gives (150-100)/100 = 0.5, so alpha is 127; scrollY
                // 250 gives 1.5, capped to 1, so alpha is 255. At or below 100 the ratio is not
                // used, because the else branch sets alpha 0.
                float tempFData = (float) (scrollY - 100) * 1.0f / scrollSpace;//求出滑动距离 与 指定滑动距离的比例，超过1就算了
                if (tempFData > 1f) {
                    tempFData = 1f;
                }
                //求出滑动距离对应比例的 alpha值  最大为指定值 代表不透明
                int alphaChangeValue = (int) (1.0f * 255 * tempFData / 1.0f);
                // Past 100 pixels the second title bar is shown with dark status-bar icons. The
                // first back button and the right button are hidden, and rl_back2 takes over
                // closing the screen.
                if (scrollY > 100) {
                    ll_tatlebar2.setVisibility(View.VISIBLE);
                    ImmersionBar.with(MyIntegralActivity.this).transparentStatusBar().statusBarDarkFont(true).fitsSystemWindows(false).titleBar(ll_tatlebar2).init();
                    ll_tatlebar2.setBackgroundColor(Color.argb(alphaChangeValue, 255, 255, 255));
                    rl_back.setVisibility(View.GONE);
                    rl_back2.setVisibility(View.VISIBLE);
                    tv_title_bar.setVisibility(View.VISIBLE);
                    rl_tv_right.setVisibility(View.GONE);
                } else {
                    // ImmersionBar is set up again on every scroll event in either branch, not
                    // only when crossing the 100-pixel threshold.
                    ImmersionBar.with(MyIntegralActivity.this).transparentStatusBar().statusBarDarkFont(false).fitsSystemWindows(false).titleBar(ll_top).init();
                    ll_tatlebar2.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    rl_back.setVisibility(View.VISIBLE);
                    rl_back2.setVisibility(View.GONE);
                    tv_title_bar.setVisibility(View.GONE);
                    rl_tv_right.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the request runs on every resume, returning from another screen such as the
        // points detail reloads the coupon list.
        presenter.getcouponsList();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected MyIntegralPersenter createPresenter() {
        return new MyIntegralPersenter();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The right button is visible only while unscrolled; it opens the points detail screen by
        // its ARouter path.
        if (id == R.id.rl_tv_right) {
            ARouter.getInstance()
                    .build("/mine/IntegralDetailActivity/")
                    .navigation();
        } else if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.rl_back2) {
            finish();
        }
    }

    @Override
    public void getcouponsList(List<MyIntegralBean> myIntegralBeans) {
        // myIntegralBeanList, the same list object handed to the adapter, is refilled with what the
        // server sent last, so a list fetched again on resume replaces the one shown.
        myIntegralBeanList.clear();
        myIntegralBeanList.addAll(myIntegralBeans);
        // The adapter is given the same list object again, then notified, so the rows redraw from
        // the refilled data.
        myIntegralAdapter.setNewInstance(myIntegralBeanList);
        myIntegralAdapter.notifyDataSetChanged();
    }

    @Override
    public void exchange(String s) {
        // Only a toast is shown here; the coupon list next reloads on onResume, and tv_integral
        // keeps the injected value.
        ToastUtils.show("兑换成功");
    }
}
