/*
 * Shows a three-page swipeable introduction and then sends the user on to login or the main
 * screen. initView binds the pager, dot indicator and go button, and initData then uses all three,
 * so initData must run after it. initData inflates the three page layouts, wraps them in the inner
 * pager adapter and wires the listeners. While the user swipes, the scroll callback hides the
 * indicator on the last page and fades the go button in there and out elsewhere, and the page
 * transformer shrinks each page's picture as it moves off centre. Tapping the button reads the
 * saved token to choose the next screen and closes this one.
 */
package com.renneza.cmai.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.renneza.baselib.base.BaseMVPActivity;
import com.renneza.baselib.mvp.IPresenter;
import com.renneza.baselib.utils.SPUtil;
import com.renneza.cmai.R;
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;

import java.util.ArrayList;

/**
 * ARouter path that SplashActivity navigates to on first launch; the string must match that build
 * call exactly, trailing slash included.
 */
@Route(path = "/main/GuideActivity/")
public class GuideActivity extends BaseMVPActivity {

    private ViewPager mViewPager;
    private Button mBtnGo;
    private ViewPagerIndicator indicator;
    /**
     * Adapter over the three inflated guide pages, created in initData.
     */
    private ViewPaperAdapter vpAdapter;

    @Override
    protected IPresenter createPresenter() {
        return null;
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
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {
        // All three views come from activity_guide, and initData dereferences each of them without
        // a null check.
        mViewPager = findViewById(R.id.vp_guide);
        indicator = findViewById(R.id.indicator);
        mBtnGo = findViewById(R.id.btn_go);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void initData() {
        // Inflated with no parent; the adapter attaches each page to the pager only when that page
        // is instantiated.
        View v1 = View.inflate(this, R.layout.guide_view1, null);
        View v2 = View.inflate(this, R.layout.guide_view2, null);
        View v3 = View.inflate(this, R.layout.guide_view3, null);
        mBtnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or missing token sends the user to login, and any other value sends the
                // user to the main screen.
                String token = SPUtil.read("appInfo", "TOKEN", "");
                if (TextUtils.isEmpty(token)) {
                    ARouter.getInstance().build("/main/loginactivity/").navigation();
                } else {
                    ARouter.getInstance().build("/main/mainactivity/").navigation();
                }
                // Finishing removes the guide from the back stack, so pressing back on the next
                // screen does not return here.
                finish();
            }
        });

        // Tapping a page's picture selects that page's own index, 0 to 2 in page order.
        v1.findViewById(R.id.tv_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mViewPager.setCurrentItem(0);
            }
        });

        v2.findViewById(R.id.tv_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(1);
            }
        });

        v3.findViewById(R.id.tv_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(2);

            }
        });

        mViewPager = (ViewPager) findViewById(R.id.vp_guide);
        // Order in this list fixes page order and makes getCount 3, the value the scroll checks
        // below compare against.
        ArrayList<View> views = new ArrayList<>();
        views.add(v1);
        views.add(v2);
        views.add(v3);
        vpAdapter = new ViewPaperAdapter(views);
        mViewPager.setAdapter(vpAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int pos) {
            }

            @Override
            public void onPageScrolled(int pos, float offset, int offsetPos) {
                super.onPageScrolled(pos, offset, offsetPos);
                Log.i("based", pos + "；；；；" + offset + ":::" + offsetPos);
                // pos is the leftmost visible page. With 3 pages, pos 1 is the second page: the
                // indicator stays while settled (offset 0) and hides as soon as a drag toward the
                // last page begins. pos 2 is the last page, where it stays hidden.
                if (pos + 2 == mViewPager.getAdapter().getCount()) {
                    if (offset > 0) {
                        indicator.setVisibility(View.GONE);
                    } else {
                        indicator.setVisibility(View.VISIBLE);
                    }
                } else if (pos + 1 == mViewPager.getAdapter().getCount()) {
                    indicator.setVisibility(View.GONE);
                } else {
                    indicator.setVisibility(View.VISIBLE);
                }

                // The visibility checks make each fade run once per transition rather than on
                // every scroll frame. Reaching pos 2 fades the button in, and dragging back to pos
                // 1 fades it out.
                if (pos + 1 == mViewPager.getAdapter().getCount()) {
                    if (mBtnGo.getVisibility() != View.VISIBLE) {
                        mBtnGo.setVisibility(View.VISIBLE);
                        mBtnGo.startAnimation(AnimationUtils.loadAnimation(GuideActivity.this, R.anim.fade_guide_in));
                    }
                } else {
                    if (mBtnGo.getVisibility() != View.GONE) {
                        mBtnGo.setVisibility(View.GONE);
                        mBtnGo.startAnimation(AnimationUtils.loadAnimation(GuideActivity.this, R.anim.fade_guide_out));
                    }
                }
            }
        });
        indicator.setViewPager(mViewPager);
        // false keeps normal drawing order; the pager calls transformPage for each attached page
        // on every scroll frame.
        mViewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            private static final float MIN_SCALE = 0.85f;
            private static final float MIN_TXT_SCALE = 0.0f;
            private static final float MIN_TXT_ALPHA = 0.0f;

            @Override
            public void transformPage(View page, float position) {
                // Every guide layout must contain tv_pic, since its scale is set without a null
                // check.
                View tv_hello = page.findViewById(R.id.tv_pic);
                // position is the page's offset from centre in page widths; pages more than one
                // width away are left as they are and keep their last scale.
                if (position < -1 || position > 1) {

                } else if (position <= 1) {
                    // Scale falls with distance but never below MIN_SCALE: position 0 gives 1.0,
                    // 0.1 gives 0.9, and 0.5 gives max(0.85, 0.5) = 0.85.
                    float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
                    float txtFactor = Math.max(MIN_TXT_SCALE, 1 - Math.abs(position));
                    tv_hello.setScaleX(scaleFactor);
                    tv_hello.setScaleY(scaleFactor);
                }
            }
        });
    }

    /**
     * Serves a fixed list of prebuilt views, and the key object for each page is the View itself.
     */
    class ViewPaperAdapter extends PagerAdapter {

        private ArrayList<View> views;

        public ViewPaperAdapter(ArrayList<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            // A null list yields zero pages rather than throwing.
            return views != null ? views.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // its key.
            return arg0 == arg1;
        }

        /**
         * Detaches the view when the pager drops that page from its offscreen range; the view
         * stays in the list and is re-added later.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }


        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position), 0);
            // Insertion at index 0 only affects child order, since the pager positions pages
            // itself.
            return views.get(position);
        }
    }

    private int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28px.
        return (int) (dpValue * scale + 0.5f);
    }
}
