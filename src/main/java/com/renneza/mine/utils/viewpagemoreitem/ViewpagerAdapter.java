/*
 * Builds each family member's page in code rather than from a layout: a vertical LinearLayout with
 * a 72 dp avatar, loaded by Glide and cropped to a circle, above the role text. The pager calls
 * instantiateItem and destroyItem as pages enter and leave its range. The list is stored, not
 * copied, so later changes to it must be followed by notifyDataSetChanged.
 */
package com.renneza.mine.utils.viewpagemoreitem;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.renneza.mine.bean.MyFamilyBean;

import java.util.ArrayList;

/**
 * One page per family member: the round avatar with the member's role below it. Tapping a side
 * page scrolls the pager to it.
 */
public class ViewpagerAdapter extends PagerAdapter {

    private static final int AVATAR_DP = 72;

    private final Context context;
    private final ViewPagerAllResponse viewPager;
    private final ArrayList<MyFamilyBean> list;

    public ViewpagerAdapter(Context context, ViewPagerAllResponse viewPager, ArrayList<MyFamilyBean> list) {
        this.context = context;
        this.viewPager = viewPager;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as no members, so the pager shows nothing and never calls
        // instantiateItem.
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page view itself is the key object that instantiateItem returns, so a plain identity
        // check is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        MyFamilyBean bean = list.get(position);

        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);

        // One size serves as both width and height so the circle crop stays round, for example 72
        // dp is 216 px at density 3.
        int size = dp(AVATAR_DP);
        ImageView avatar = new ImageView(context);
        avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A light round placeholder stands for a member without an avatar.
        GradientDrawable placeholder = new GradientDrawable();
        placeholder.setShape(GradientDrawable.OVAL);
        placeholder.setColor(Color.parseColor("#C9D6FF"));
        placeholder.setStroke(dp(2), Color.WHITE);
        // An empty or null URL skips Glide. A load that fails also ends on the placeholder through
        // error().
        if (!TextUtils.isEmpty(bean.getFamilyAvatarUrl())) {
            Glide.with(context).load(bean.getFamilyAvatarUrl()).placeholder(placeholder)
                    .error(placeholder).circleCrop().into(avatar);
        } else {
            avatar.setImageDrawable(placeholder);
        }
        page.addView(avatar, new LinearLayout.LayoutParams(size, size));

        TextView role = new TextView(context);
        role.setText(bean.getFamilyRole());
        role.setTextColor(Color.WHITE);
        role.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        role.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams roleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        roleParams.topMargin = dp(8);
        page.addView(role, roleParams);

        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the current page sets the same item and changes nothing, while tapping a
                // side page scrolls it to the centre.
                viewPager.setCurrentItem(position);
            }
        });
        // The pager expects instantiateItem to add the view to the container itself, and the
        // returned page is the key later passed to destroyItem.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Because the key is the page view, removing it undoes the addView in instantiateItem.
        container.removeView((View) object);
    }

    /**
     * Converts dp to px with the display density and truncates the result, for example 2 dp at
     * density 2.75 is 5.5, which becomes 5 px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
