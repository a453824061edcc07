/*
 * Shows a member-center screen with the user's level, growth and integral values, progress toward
 * the level target, and two task lists. On each onResume it empties both lists and asks the
 * presenter for level thresholds, tasks and user info. The presenter answers through
 * getPointsupgrade, gettaskes and showUserInfo, which fill the header and lists. mineBean is
 * shared state: it is injected from the intent, replaced by showUserInfo, and read by
 * getPointsupgrade, initUserInfo and the task buttons. Scrolling fades the top bar from
 * transparent with white content to white with dark content.
 */
package com.renneza.mine.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.renneza.baselib.base.BaseMVPActivity;
import com.renneza.baselib.bean.MineBean;
import com.renneza.mine.R;
import com.renneza.mine.adapter.DayWorkAdapter;
import com.renneza.mine.adapter.MemberCenterNewAdapter;
import com.renneza.mine.bean.MemberCenterNewBean;
import com.renneza.mine.bean.MemberPointsUpgradeBean;
import com.renneza.mine.bean.TaskBean;
import com.renneza.mine.contract.MemberCenterContract;
import com.renneza.mine.presenter.MemberCenterPresenter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MemberCenterActivity extends BaseMVPActivity<MemberCenterPresenter> implements View.OnClickListener, MemberCenterContract.View {
    private ImageView ivBack;
    private TextView tv_title, tv_right, tv_level, tv_growthValue, tv_integralValue, tv_add_intra;
    private ProgressBar progressBar;
    private RelativeLayout rl_level_bg, rl_top;
    private ImageView iv_levle_modal;
    private RecyclerView recycleview_new, recycleview_day;
    /**
     * newTaskList holds type 1 tasks and dayTaskList holds type 2 tasks. Each adapter is built
     * over one of these same list objects, so adding to or clearing a list and then notifying its
     * adapter changes what is shown.
     */
    private List<MemberCenterNewBean> newTaskList = new ArrayList<>();
    private List<MemberCenterNewBean> dayTaskList = new ArrayList<>();
    private MemberCenterNewAdapter memberCenterNewAdapter;
    private DayWorkAdapter dayWorkAdapter;
    /**
     * Package-private so the injector class in this package can assign it. It is later overwritten
     * by showUserInfo.
     */
    MineBean mineBean;
    private NestedScrollView scrollView;

    @Override
    public int getLayoutId() {
        // Fills mineBean from the launch intent. It is replaced when showUserInfo delivers
        // refreshed user info.
        ARouter.getInstance().inject(this);
        return R.layout.activity_member_center;
    }

    @Override
    public void initView() {
        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setOnClickListener(this);
        recycleview_new = (RecyclerView) findViewById(R.id.recycleview_new);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recycleview_new.setLayoutManager(linearLayoutManager);
        memberCenterNewAdapter = new MemberCenterNewAdapter(R.layout.item_recycleview_new, newTaskList);
        memberCenterNewAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        recycleview_new.setAdapter(memberCenterNewAdapter);
        memberCenterNewAdapter.addChildClickViewIds(R.id.btn_to_finish);
        // Routes a "finish" tap by the task's activity path. Example: a path of
        // "/main/mainactivity/2" posts a TaskBean carrying "2" (its last character) on EventBus
        // and closes this screen.
        memberCenterNewAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.btn_to_finish) {
                    // Tasks with no activity path ignore the tap.
                    if (newTaskList.get(position).getActivity() == null) {
                        return;
                    }
                    if ("/mine/PersonInfoActivity/".equals(newTaskList.get(position).getActivity())) {
                        // This route and MyFamilyActivity get the current mineBean as an object
                        // extra under "mineBean", the same key the member-center injector reads.
                        ARouter.getInstance().build(newTaskList.get(position).getActivity()).withObject("mineBean", mineBean).navigation();
                    } else if (newTaskList.get(position).getActivity().contains("/main/mainactivity/")) {
                        String result;
                        try {
                            // Takes only the final character of the path. If the substring call
                            // fails, an empty string is posted instead.
                            result = newTaskList.get(position).getActivity().substring(newTaskList.get(position).getActivity().length() - 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                            result = "";
                        }
                        EventBus.getDefault().post(new TaskBean(result));
                        finish();
                    } else if (newTaskList.get(position).getActivity().equals("/mine/MyFamilyActivity/")) {
                        ARouter.getInstance().build("/mine/MyFamilyActivity/").withObject("mineBean", mineBean).navigation();
                    } else {
                        // Any other path is opened with no extras.
                        ARouter.getInstance().build(newTaskList.get(position).getActivity()).navigation();
                    }
                }
            }
        });


        recycleview_day = (RecyclerView) findViewById(R.id.recycleview_day);
        LinearLayoutManager linearLayoutManager_day = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recycleview_day.setLayoutManager(linearLayoutManager_day);
        dayWorkAdapter = new DayWorkAdapter(R.layout.item_recycleview_new, dayTaskList);
        dayWorkAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        recycleview_day.setAdapter(dayWorkAdapter);
        dayWorkAdapter.addChildClickViewIds(R.id.btn_to_finish);
        // Mirrors the new-task handler for the daily list, so any routing change must be made in
        // both handlers.
        dayWorkAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.btn_to_finish) {
                    if (dayTaskList.get(position).getActivity() == null) {
                        return;
                    }
                    if ("/mine/PersonInfoActivity/".equals(dayTaskList.get(position).getActivity())) {
                        ARouter.getInstance().build(dayTaskList.get(position).getActivity()).withObject("mineBean", mineBean).navigation();
                    } else if (dayTaskList.get(position).getActivity().contains("/main/mainactivity/")) {
                        String result;
                        try {
                            result = dayTaskList.get(position).getActivity().substring(dayTaskList.get(position).getActivity().length() - 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                            result = "";
                        }
                        EventBus.getDefault().post(new TaskBean(result));
                        finish();
                    } else if (dayTaskList.get(position).getActivity().equals("/mine/MyFamilyActivity/")) {
                        ARouter.getInstance().build("/mine/MyFamilyActivity/").withObject("mineBean", mineBean).navigation();
                    } else {
                        ARouter.getInstance().build(dayTaskList.get(position).getActivity()).navigation();
                    }
                }
            }
        });

        //会员等级
        rl_level_bg = (RelativeLayout) findViewById(R.id.rl_level_bg);
        // These header views are filled by initUserInfo and getPointsupgrade once presenter data
        // arrives.
        iv_levle_modal = (ImageView) findViewById(R.id.iv_levle_modal);
        tv_level = (TextView) findViewById(R.id.tv_level);
        tv_growthValue = (TextView) findViewById(R.id.tv_growthValue);
        tv_integralValue = (TextView) findViewById(R.id.tv_integralValue);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        tv_add_intra = (TextView) findViewById(R.id.tv_add_intra);
    }

    /**
     * Does nothing while mineBean is null. A level outside 1–5 still updates the three texts but
     * keeps the previous background and badge images.
     */
    private void initUserInfo() {
        if (mineBean != null) {
            // Example: level 3 shows "V3会员".
            tv_level.setText("V" + mineBean.getLevel() + "会员");
            tv_growthValue.setText("" + mineBean.getGrowthValue());
            tv_integralValue.setText("" + mineBean.getIntegralValue());
            if (mineBean.getLevel() == 1) {
                rl_level_bg.setBackgroundResource(R.drawable.level1);
                iv_levle_modal.setImageResource(R.mipmap.modal1);
            } else if (mineBean.getLevel() == 2) {
                rl_level_bg.setBackgroundResource(R.drawable.level2);
                iv_levle_modal.setImageResource(R.mipmap.modal2);
            } else if (mineBean.getLevel() == 3) {
                rl_level_bg.setBackgroundResource(R.drawable.level3);
                iv_levle_modal.setImageResource(R.mipmap.modal3);
            } else if (mineBean.getLevel() == 4) {
                rl_level_bg.setBackgroundResource(R.drawable.level4);
                iv_levle_modal.setImageResource(R.mipmap.modal4);
            } else if (mineBean.getLevel() == 5) {
                rl_level_bg.setBackgroundResource(R.drawable.level5);
                iv_levle_modal.setImageResource(R.mipmap.modal5);
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // initScroll must run first because it assigns rl_top. Without it, titleBar below would
        // receive null.
        initScroll();
        ImmersionBar.with(MemberCenterActivity.this)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .titleBar(rl_top)
                .init();
    }

    /**
     * Looks up the top-bar views and makes their colours and alpha follow the scroll offset.
     */
    private void initScroll() {
        rl_top = (RelativeLayout) findViewById(R.id.rl_top);
        scrollView = (NestedScrollView) findViewById(R.id.scrollView);
        tv_title = (TextView) findViewById(R.id.tv_title);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 滚动前 100 像素内透明度从 0 过渡到 255
                float ratio = scrollY * 1.0f / 100;
                // 比例最大为 1
                ratio = ratio > 1 ? 1f : ratio;
                // Example: at scrollY 40, ratio is 0.4 and currentAlpha is 102, so the white icon
                // and texts below get alpha 153.
                int currentAlpha = (int) (255 * ratio / 1);
                // The status-bar font turns dark past 100 px and light otherwise. The style is
                // re-applied on every scroll event.
                if (scrollY > 100) {
                    ImmersionBar.with(MemberCenterActivity.this)
                            .transparentStatusBar()
                            .statusBarDarkFont(true)
                            .fitsSystemWindows(false)
                            .titleBar(rl_top)
                            .init();
                } else {
                    ImmersionBar.with(MemberCenterActivity.this)
                            .transparentStatusBar()
                            .statusBarDarkFont(false)
                            .fitsSystemWindows(false)
                            .titleBar(rl_top)
                            .init();
                }
                if (scrollY > 100) {
                    // The second 100 px fades the bar in. Example: at scrollY 150, ratio2 is 0.5
                    // and cAlpha is 127, giving a half-opaque white background and dark title
                    // text.
                    float ratio2 = (scrollY - 100) * 1.0f / 100;
                    // 比例最大为 1
                    ratio2 = ratio2 > 1 ? 1f : ratio2;
                    int cAlpha = (int) (255 * ratio2 / 1);
                    rl_top.setBackgroundColor(Color.argb((int) cAlpha, 255, 255, 255));
                    ivBack.setImageResource(R.mipmap.back);
                    ivBack.setAlpha(cAlpha);
                    tv_title.setTextColor(Color.argb((int) cAlpha, 51, 51, 51));
                    tv_right.setTextColor(Color.argb((int) cAlpha, 51, 51, 51));
                } else if (scrollY < 100) {
                    rl_top.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    ivBack.setImageResource(R.mipmap.left_white);
                    ivBack.setAlpha(255 - currentAlpha);
                    tv_title.setTextColor(Color.argb(255 - currentAlpha, 255, 255, 255));
                    tv_right.setTextColor(Color.argb(255 - currentAlpha, 255, 255, 255));
                }
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // gettaskes appends rather than replaces, so both lists are cleared here first. Without
        // this, every return to the screen would duplicate the tasks.
        newTaskList.clear();
        dayTaskList.clear();
        memberCenterNewAdapter.notifyDataSetChanged();
        dayWorkAdapter.notifyDataSetChanged();
        // getPointsupgrade reads the mineBean held when the reply arrives. That may be the
        // injected bean if the getUserInfo reply has not arrived yet.
        presenter.getPointsupgrade("growth_value");
        presenter.gettaskes();
        presenter.getUserInfo();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .init();
    }

    @Override
    protected MemberCenterPresenter createPresenter() {
        return new MemberCenterPresenter();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivBack) {
            finish();
        } else if (id == R.id.tv_right) {
            // Opens the membership-rules page in a web view, passing a title and a relative url.
            ARouter.getInstance().build("/lib/WebViewActivity").withString("title", "会员规则").withString("url", "/membershipRules").navigation();
        }
    }

    /**
     * Uses the dictionary entry at index level − 1 as the growth target for the user's level.
     * Example: at level 2 with dictList[1] = "500" and growth 200, the text reads "还需300成长值";
     * 200/500 formats as "0.40", so progress is set to 40. Any failure, such as a null mineBean, a
     * non-numeric value or a short dictList, is caught and printed, and the text and bar stay
     * unchanged.
     */
    @Override
    public void getPointsupgrade(MemberPointsUpgradeBean data) {
        try {
            if (mineBean.getLevel() == 1) {//所需成长值 - 当前成长值
                int a = (Integer.valueOf(data.getDictList().get(mineBean.getLevel() - 1).getValue()) - Integer.valueOf(mineBean.getGrowthValue()));
                tv_add_intra.setText("还需" + a + "成长值");
                //计算百分比
                String percent = new DecimalFormat("0.00").format((float) Integer.valueOf(mineBean.getGrowthValue()) / Integer.parseInt(data.getDictList().get(mineBean.getLevel() - 1).getValue()));
                // Rounding to two decimals before multiplying by 100 makes progress a whole
                // percentage.
                progressBar.setProgress((int) (Double.parseDouble(percent) * 100));
            } else {//所需成长值 - 当前成长值
                int a = (Integer.valueOf(data.getDictList().get(mineBean.getLevel() - 1).getValue()) - Integer.valueOf(mineBean.getGrowthValue()));
                tv_add_intra.setText("还需" + a + "成长值");
                //计算百分比
                String percent = new DecimalFormat("0.00").format((float) Integer.valueOf(mineBean.getGrowthValue()) / Integer.parseInt(data.getDictList().get(mineBean.getLevel() - 1).getValue()));
                progressBar.setProgress((int) (Double.parseDouble(percent) * 100));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sorts the reply into the two lists by type; items of any other type are dropped. An empty
     * reply still notifies both adapters, so they show the lists as onResume left them (cleared).
     */
    @Override
    public void gettaskes(List<MemberCenterNewBean> list) {
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (1 == list.get(i).getType()) {
                    newTaskList.add(list.get(i));
                } else if (2 == list.get(i).getType()) {
                    dayTaskList.add(list.get(i));
                }
            }
        }
        // Passes the same list instances the adapters already hold, then notifies them to redraw.
        memberCenterNewAdapter.setNewData(newTaskList);
        memberCenterNewAdapter.notifyDataSetChanged();
        dayWorkAdapter.setNewData(dayTaskList);
        dayWorkAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showUserInfo(MineBean mineBean) {
        this.mineBean = mineBean;
        initUserInfo();
    }
}
