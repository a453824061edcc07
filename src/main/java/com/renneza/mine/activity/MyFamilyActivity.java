/*
 * Shows the user and their family members as ViewPager cards, with a health-data list below that
 * follows the selected card. On every resume the presenter fetches the user's health data and the
 * family list. getMyFamily puts a locally built entry for the user at index 0, and a page change
 * asks for either the user's data (page 0) or that member's data by familyId. Adding a family
 * member needs an ID card on mineBean; without one, the user is sent to authentication first.
 */
package com.renneza.mine.activity;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.renneza.baselib.base.BaseMVPActivity;
import com.renneza.baselib.bean.MineBean;
import com.renneza.baselib.utils.DateUtil;
import com.renneza.baselib.utils.SPUtil;
import com.renneza.mine.R;
import com.renneza.mine.adapter.MyFamilyAdapter;
import com.renneza.mine.bean.MyFamilyBean;
import com.renneza.mine.bean.MyFamilyHralthBean;
import com.renneza.mine.body.RealNameAuthenticationBody;
import com.renneza.mine.contract.MyFamilyContract;
import com.renneza.mine.presenter.MyFamilyPersenter;
import com.renneza.mine.utils.viewpagemoreitem.ScreenUtils;
import com.renneza.mine.utils.viewpagemoreitem.ViewPagerAllResponse;
import com.renneza.mine.utils.viewpagemoreitem.ViewpagerAdapter;
import com.renneza.mine.utils.viewpagemoreitem.ZoomOutPageTransformer;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的家人
 */
public class MyFamilyActivity extends BaseMVPActivity<MyFamilyPersenter> implements View.OnClickListener, MyFamilyContract.View {
    private RelativeLayout rl_back;
    private RelativeLayout rl_tv_right;
    private ImageView image_family;
    private RecyclerView recycleview;
    /**
     * Backs the ViewpagerAdapter. It is refilled in getMyFamily and read by index in
     * onPageSelected.
     */
    ArrayList<MyFamilyBean> list = new ArrayList<>();
    private List<MyFamilyHralthBean> myFamilyHralthBeanList = new ArrayList<>();
    private MyFamilyAdapter myFamilyAdapter;
    private RelativeLayout rl_viewpage;
    private ViewPagerAllResponse viewpage_more_item;
    ViewpagerAdapter adapter;
    /**
     * Set by ARouter injection from the "mineBean" extra. Its ID card decides whether adding
     * family is allowed, and onEvent updates it.
     */
    MineBean mineBean;
    /**
     * Index of the selected pager page, updated in onPageSelected. image_family clicks use it to
     * pick the member from myFamilyList.
     */
    private int CURRENT_FAMILY_POSITION = 1;
    /**
     * Holds the same entries as list. The image_family click reads the selected member from it.
     */
    private List<MyFamilyBean> myFamilyList = new ArrayList<>();

    /**
     * Delivered on the main thread, so the success dialog can be built directly. Registration
     * happens in getLayoutId. The user is now verified, so adding family is open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RealNameAuthenticationBody realNameAuthenticationBody) {
        mineBean.setIdCard(realNameAuthenticationBody.getIdCard());
        CustomDialog.build(this, R.layout.dialog_authen_success, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                RelativeLayout rl_ok = v.findViewById(R.id.rl_ok);

                rl_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
            }
        }).setAlign(BaseDialog.ALIGN.DEFAULT).setCancelable(true).show();
    }

    @Override
    public int getLayoutId() {
        // Fills mineBean from the intent and subscribes this activity to EventBus for onEvent.
        // onDestroy removes the subscription.
        ARouter.getInstance().inject(this);
        EventBus.getDefault().register(this);
        return R.layout.activity_my_family;
    }

    @Override
    public void initView() {
        rl_viewpage = findViewById(R.id.rl_viewpage);
        viewpage_more_item = findViewById(R.id.viewpage_more_item);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        rl_tv_right = (RelativeLayout) findViewById(R.id.rl_tv_right);
        rl_tv_right.setOnClickListener(this);
        image_family = findViewById(R.id.image_family);
        image_family.setOnClickListener(this);
        // These two calls use rl_viewpage and viewpage_more_item, so they must come after those
        // findViewById calls.
        initClick();
        initViewPageData();
        recycleview = (RecyclerView) findViewById(R.id.recycleview);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, 1, false);
        recycleview.setLayoutManager(manager);
        myFamilyAdapter = new MyFamilyAdapter(R.layout.item_recycleview_family, myFamilyHralthBeanList);
        recycleview.setAdapter(myFamilyAdapter);
    }

    /**
     * 将容器的触摸事件转交给ViewPager
     */
    private void initClick() {
        rl_viewpage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Swipes that land on the wider container outside the smaller pager still move the
                // pages. The pager's return value tells the container whether the touch was
                // consumed.
                return viewpage_more_item.dispatchTouchEvent(motionEvent);
            }
        });
    }

    /**
     * 设置viewpage
     */
    private void initViewPageData() {
        // Both casts need a RelativeLayout parent. The container gets full width and half the
        // height, while the pager gets a third of each. On a 1080x1920 screen that is a 1080x960
        // container and a 360x640 pager.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_viewpage.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(this);
        layoutParams.height = (ScreenUtils.getScreenHeight(this) / 2);
        rl_viewpage.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) viewpage_more_item.getLayoutParams();
        layoutParams2.width = (ScreenUtils.getScreenWidth(this) / 3);
        layoutParams2.height = (ScreenUtils.getScreenHeight(this) / 3);
        viewpage_more_item.setLayoutParams(layoutParams2);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in getLayoutId, so a destroyed activity gets no more
        // events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, so coming back from adding or unbinding a member
        // reloads the cards and the health list.
        presenter.getMyHealthData();
        /**
         * 获取家庭成员信息
         */
        presenter.getMyFamily();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏，不写默认透明色
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .init();
    }

    @Override
    protected MyFamilyPersenter createPresenter() {
        return new MyFamilyPersenter();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.rl_tv_right) {
            // TextUtils.isEmpty treats both null and "" as having no ID card. In that case the
            // authentication prompt is shown instead of the add screen.
            if (!TextUtils.isEmpty(mineBean.getIdCard())) {
                ARouter.getInstance().build("/mine/AddFamilyActivity/").navigation();
            } else {
                showAuthenticationDialog();
            }
        } else if (id == R.id.image_family) {
            // Needs at least one member besides the user and a page other than 0, because index 0
            // is the local user entry. Example: with the user plus two members on page 2,
            // myFamilyList.get(2) is sent as "familyinfo", which MyFamilyInfoDetailActivity parses
            // back.
            if (myFamilyList.size() > 1 && CURRENT_FAMILY_POSITION != 0) {
                ARouter.getInstance().build("/mine/MyFamilyInfoDetailActivity/")
                        .withObject("familyinfo", myFamilyList.get(CURRENT_FAMILY_POSITION)).navigation();
            }
        }
    }

    /**
     * 实名认证提示弹窗
     */
    private void showAuthenticationDialog() {
        CustomDialog.build(this, R.layout.dialog_authentication, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog customDialog, View view) {
                RelativeLayout relaAuth = view.findViewById(R.id.relaAuth);
                relaAuth.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens authentication and closes the prompt; either button dismisses it.
                        ARouter.getInstance().build("/mine/FamilyRealNameAuthenticationActivity/").navigation();
                        customDialog.doDismiss();
                    }
                });
                TextView tv_cancle = view.findViewById(R.id.tv_cancle);
                tv_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialog.doDismiss();
                    }
                });
            }
        }).setAlign(BaseDialog.ALIGN.DEFAULT).setCancelable(true).show();
    }

    @Override
    public void getMyHealthData(List<MyFamilyHralthBean> list) {
        // Empties the current rows before the new list is set.
        myFamilyAdapter.getData().clear();
        // Today's step count is read from local preferences "userInfo", not from the response, and
        // defaults to "".
        String step = SPUtil.read("userInfo", "today_steps", "");
        // Only the first entry gets the local steps and the current time as its measure time, and
        // only when it has measurement JSON. An empty list skips this step.
        if (list.size() > 0) {
            if (list.get(0).getMeasureOtherJSON() != null) {
                list.get(0).getMeasureOtherJSON().setSteps(step);
                list.get(0).setMeasureTime(DateUtil.getCurrentData());
            }
        }
        // The adapter also gets the step string directly, whatever the first entry holds.
        myFamilyAdapter.setSteps(step);
        myFamilyAdapter.setList(list);
    }

    @Override
    public void getMyFamily(List<MyFamilyBean> list) {
        // Builds a local entry labelled 我 from the stored phone and avatar. Putting it at index 0
        // makes page 0 the user's own card.
        MyFamilyBean myFamilyBean = new MyFamilyBean();
        myFamilyBean.setFamilyRole("我");
        myFamilyBean.setPhone(SPUtil.read("userInfo", "userphone", ""));
        String userImg = SPUtil.read("userInfo", "userimg", "");
        // The stored avatar is used only when it has more than one character. Null, "" or a single
        // character such as "a" all become an empty URL.
        if (!TextUtils.isEmpty(userImg)) {
            if (userImg.length() > 1) {
                myFamilyBean.setFamilyAvatarUrl(userImg);
            } else {
                myFamilyBean.setFamilyAvatarUrl("");
            }
        } else {
            myFamilyBean.setFamilyAvatarUrl("");
        }
        // Inserting at 0 changes the list the presenter passed in. myFamilyList and this.list then
        // both take its elements, so both start with the user entry.
        list.add(0, myFamilyBean);
        myFamilyList.clear();
        myFamilyList.addAll(list);
        this.list.clear();
        this.list.addAll(list);
        // A new adapter is built on each call, and so on each resume, and the pager goes back to
        // the user's page.
        adapter = new ViewpagerAdapter(this, viewpage_more_item, this.list);
        viewpage_more_item.setAdapter(adapter);
        viewpage_more_item.setCurrentItem(0);
        // Hidden because page 0 is selected; onPageSelected shows it again for any other page.
        image_family.setVisibility(View.GONE);
        /**
         * 设置缓存的页面数量,注意不要设置为1
         */
        viewpage_more_item.setOffscreenPageLimit(this.list.size());
        /**
         * 设置页面切换动画
         */
        viewpage_more_item.setPageTransformer(true, new ZoomOutPageTransformer());
        /**
         * 设置viewpager之间的间距
         */
        viewpage_more_item.setPageMargin(0);
        // setOnPageChangeListener replaces any listener set by an earlier call, so repeated
        // resumes leave just one listener.
        viewpage_more_item.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page 0 reloads the user's own data and hides the detail button. Any other index
                // fetches by the familyId at the same index of this.list.
                CURRENT_FAMILY_POSITION = i;
                if (i == 0) {
                    presenter.getMyHealthData();
                    image_family.setVisibility(View.GONE);
                } else {
                    image_family.setVisibility(View.VISIBLE);
                    presenter.getFamilyHealthData(MyFamilyActivity.this.list.get(i).getFamilyId());
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void getFamilyHealthData(List<MyFamilyHralthBean> list) {
        // Member data replaces the rows directly, without the local step handling that
        // getMyHealthData applies.
        myFamilyAdapter.setList(list);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

}
