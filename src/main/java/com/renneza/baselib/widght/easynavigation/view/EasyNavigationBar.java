package com.renneza.baselib.widght.easynavigation.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renneza.baselib.R;
import com.renneza.baselib.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen of fragments with a bottom tab bar. Each tab is a TextView titled from titleItems with
 * its icon above; the fragments sit in a ViewPager this view owns. In MODE_ADD a center button sits
 * in the middle of the bar and reports its taps to the center listener. Above everything lies the
 * add-view layout, a full-size panel that stays hidden until its owner shows it. Configure with
 * the chained setters, then call build().
 */
public class EasyNavigationBar extends FrameLayout {

    /** Tabs only. */
    public static final int MODE_NORMAL = 0;
    /** Tabs with a center button. */
    public static final int MODE_ADD = 1;
    /** The center button lines up with the tab icons. */
    public static final int RULE_CENTER = 0;
    /** The center button is placed against the bar by centerAlignBottom and the bottom margin. */
    public static final int RULE_BOTTOM = 1;

    private static final int NORMAL_TEXT_COLOR = Color.parseColor("#999999");
    private static final int SELECT_TEXT_COLOR = Color.parseColor("#4A71EB");
    private static final int TAB_BAR_HEIGHT_DP = 50;
    private static final int TAB_ICON_DP = 22;

    private final LinearLayout contentLayout;
    private final NavViewPager viewPager;
    private final FrameLayout addViewLayout;
    private final List<TextView> tabViews = new ArrayList<>();

    private String[] titleItems = new String[0];
    private int[] normalIconItems;
    private int[] selectIconItems;
    private List<Fragment> fragmentList = new ArrayList<>();
    private FragmentManager fragmentManager;
    private int centerImageRes;
    private float centerIconSize = TAB_BAR_HEIGHT_DP;
    private boolean hasPadding = true;
    private Animation anim;
    private int centerLayoutRule = RULE_BOTTOM;
    private int centerLayoutBottomMargin;
    private boolean centerAlignBottom = true;
    private int mode = MODE_NORMAL;
    private OnTabClickListener onTabClickListener;
    private OnCenterTabSelectListener onCenterTabSelectListener;
    private int currentPosition;

    public EasyNavigationBar(Context context) {
        this(context, null);
    }

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        addView(contentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        viewPager = new NavViewPager(context);
        // A fixed id, so that the pages the fragment manager restores find their container again.
        viewPager.setId(R.id.navigation_pager);
        contentLayout.addView(viewPager, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        addViewLayout = new FrameLayout(context);
        addViewLayout.setClickable(true);
        addViewLayout.setVisibility(GONE);
        addView(addViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public EasyNavigationBar titleItems(String[] titleItems) {
        this.titleItems = titleItems;
        return this;
    }

    public EasyNavigationBar normalIconItems(int[] normalIconItems) {
        this.normalIconItems = normalIconItems;
        return this;
    }

    public EasyNavigationBar selectIconItems(int[] selectIconItems) {
        this.selectIconItems = selectIconItems;
        return this;
    }

    /**
     * One fragment per tab, in tab order.
     */
    public EasyNavigationBar fragmentList(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList;
        return this;
    }

    public EasyNavigationBar fragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public EasyNavigationBar centerImageRes(int centerImageRes) {
        this.centerImageRes = centerImageRes;
        return this;
    }

    /**
     * Side of the center button in dp.
     */
    public EasyNavigationBar centerIconSize(float centerIconSize) {
        this.centerIconSize = centerIconSize;
        return this;
    }

    /**
     * True: the part of a center button taller than the bar pushes the pages up. False: it
     * overlaps the pages.
     */
    public EasyNavigationBar hasPadding(boolean hasPadding) {
        this.hasPadding = hasPadding;
        return this;
    }

    /**
     * Played on a tab when it becomes selected; null for none.
     */
    public EasyNavigationBar anim(Animation anim) {
        this.anim = anim;
        return this;
    }

    /**
     * RULE_CENTER or RULE_BOTTOM.
     */
    public EasyNavigationBar centerLayoutRule(int centerLayoutRule) {
        this.centerLayoutRule = centerLayoutRule;
        return this;
    }

    /**
     * Lift of the center button in dp, under RULE_BOTTOM.
     */
    public EasyNavigationBar centerLayoutBottomMargin(int centerLayoutBottomMargin) {
        this.centerLayoutBottomMargin = centerLayoutBottomMargin;
        return this;
    }

    /**
     * Under RULE_BOTTOM: true measures the lift from the bar's bottom, false from the button
     * centred on the bar.
     */
    public EasyNavigationBar centerAlignBottom(boolean centerAlignBottom) {
        this.centerAlignBottom = centerAlignBottom;
        return this;
    }

    /**
     * Whether the pages may be changed by swiping as well as by the tabs.
     */
    public EasyNavigationBar canScroll(boolean canScroll) {
        viewPager.canScroll = canScroll;
        return this;
    }

    /**
     * MODE_NORMAL or MODE_ADD.
     */
    public EasyNavigationBar mode(int mode) {
        this.mode = mode;
        return this;
    }

    public EasyNavigationBar setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
        return this;
    }

    public EasyNavigationBar setOnCenterTabClickListener(OnCenterTabSelectListener onCenterTabSelectListener) {
        this.onCenterTabSelectListener = onCenterTabSelectListener;
        return this;
    }

    /**
     * Makes the tab bar and the pages from the settings and shows the first tab.
     */
    public EasyNavigationBar build() {
        Context context = getContext();
        int barHeight = DensityUtils.dp2px(context, TAB_BAR_HEIGHT_DP);
        boolean withCenter = mode == MODE_ADD && centerImageRes != 0;
        int centerSize = withCenter ? DensityUtils.dp2px(context, centerIconSize) : 0;
        int lift = centerLayoutRule == RULE_BOTTOM ? DensityUtils.dp2px(context, centerLayoutBottomMargin) : 0;
        int centerBottom;
        if (centerLayoutRule == RULE_CENTER) {
            // centre of the button on the centre of the tab icons, 6dp + half an icon from the top
            int iconCentreFromBottom = barHeight - DensityUtils.dp2px(context, 6 + TAB_ICON_DP / 2f);
            centerBottom = Math.max(0, iconCentreFromBottom - centerSize / 2);
        } else if (centerAlignBottom) {
            centerBottom = lift;
        } else {
            centerBottom = Math.max(0, (barHeight - centerSize) / 2) + lift;
        }
        int barAreaHeight = Math.max(barHeight, centerBottom + centerSize);

        FrameLayout barArea = new FrameLayout(context);
        LinearLayout.LayoutParams barAreaParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, barAreaHeight);
        if (!hasPadding) {
            barAreaParams.topMargin = barHeight - barAreaHeight;
        }
        contentLayout.addView(barArea, barAreaParams);

        LinearLayout tabBar = new LinearLayout(context);
        tabBar.setOrientation(LinearLayout.HORIZONTAL);
        tabBar.setBackgroundColor(Color.WHITE);
        barArea.addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, Gravity.BOTTOM));
        View topLine = new View(context);
        topLine.setBackgroundColor(Color.parseColor("#E5E5E5"));
        LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM);
        lineParams.bottomMargin = barHeight;
        barArea.addView(topLine, lineParams);

        int centerIndex = titleItems.length / 2;
        for (int i = 0; i < titleItems.length; i++) {
            if (withCenter && i == centerIndex) {
                tabBar.addView(new View(context), new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
            tabBar.addView(createTab(context, i), new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }

        if (withCenter) {
            ImageView centerView = new ImageView(context);
            centerView.setImageResource(centerImageRes);
            centerView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            centerView.setContentDescription("center");
            centerView.setOnClickListener(v -> {
                if (onCenterTabSelectListener != null) {
                    onCenterTabSelectListener.onCenterTabSelectEvent(v);
                }
            });
            LayoutParams centerParams = new LayoutParams(centerSize, centerSize, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            centerParams.bottomMargin = centerBottom;
            barArea.addView(centerView, centerParams);
        }

        viewPager.setAdapter(new FragmentPagerAdapter(fragmentManager) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });
        // Every page stays alive, so a tab keeps its state while another is shown.
        viewPager.setOffscreenPageLimit(Math.max(1, fragmentList.size() - 1));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSelected(position);
            }
        });
        showSelected(0);
        return this;
    }

    private TextView createTab(Context context, int position) {
        TextView tab = new TextView(context);
        tab.setText(titleItems[position]);
        tab.setContentDescription(titleItems[position]);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tab.setGravity(Gravity.CENTER);
        tab.setCompoundDrawablePadding(DensityUtils.dp2px(context, 2));
        int padding = DensityUtils.dp2px(context, 6);
        tab.setPadding(0, padding, 0, padding);
        tab.setOnClickListener(v -> {
            if (position == currentPosition) {
                if (onTabClickListener != null) {
                    onTabClickListener.onTabReSelectEvent(v, position);
                }
                return;
            }
            // A listener answering true keeps the current tab.
            if (onTabClickListener != null && onTabClickListener.onTabSelectEvent(v, position)) {
                return;
            }
            selectTab(position, false);
        });
        tabViews.add(tab);
        return tab;
    }

    /**
     * Shows the tab's page and marks the tab selected. Listeners are not called.
     */
    public void selectTab(int position, boolean smoothScroll) {
        if (position < 0 || position >= tabViews.size()) {
            return;
        }
        viewPager.setCurrentItem(position, smoothScroll);
        showSelected(position);
    }

    private void showSelected(int position) {
        boolean changed = position != currentPosition;
        currentPosition = position;
        for (int i = 0; i < tabViews.size(); i++) {
            TextView tab = tabViews.get(i);
            boolean selected = i == position;
            tab.setTextColor(selected ? SELECT_TEXT_COLOR : NORMAL_TEXT_COLOR);
            int[] icons = selected ? selectIconItems : normalIconItems;
            Drawable icon = icons != null && i < icons.length && icons[i] != 0
                    ? ContextCompat.getDrawable(getContext(), icons[i]) : null;
            if (icon != null) {
                int size = DensityUtils.dp2px(getContext(), TAB_ICON_DP);
                icon.setBounds(0, 0, size, size);
            }
            tab.setCompoundDrawables(null, icon, null, null);
        }
        if (changed && anim != null && position < tabViews.size()) {
            tabViews.get(position).startAnimation(anim);
        }
    }

    /**
     * The full-size panel above the pages and the bar; hidden until its owner shows it.
     */
    public ViewGroup getAddViewLayout() {
        return addViewLayout;
    }

    /**
     * Puts the view into the add-view panel, replacing what it held.
     */
    public void setAddViewLayout(View view) {
        addViewLayout.removeAllViews();
        addViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Tab taps. onTabSelectEvent answers true to keep the current tab.
     */
    public interface OnTabClickListener {
        boolean onTabSelectEvent(View view, int position);

        boolean onTabReSelectEvent(View view, int position);
    }

    /**
     * Taps on the center button.
     */
    public interface OnCenterTabSelectListener {
        boolean onCenterTabSelectEvent(View view);
    }

    /**
     * A ViewPager that changes pages by swipe only when allowed.
     */
    private static class NavViewPager extends ViewPager {

        boolean canScroll;

        NavViewPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return canScroll && super.onInterceptTouchEvent(ev);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return canScroll && super.onTouchEvent(ev);
        }
    }
}
