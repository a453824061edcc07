/*
 * Builds its whole layout in code: a black FrameLayout holding a ViewPager of images and a counter
 * pinned near the bottom. The image list and start index come from the launching intent. A
 * page-change listener keeps the counter in step with the pager, and the inner adapter makes one
 * ImageView per page, loaded by Glide, that closes the activity when tapped.
 */
package com.renneza.baselib.customview.bigimage;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.renneza.baselib.utils.DensityUtils;

import java.util.ArrayList;

/**
 * Full-screen viewer for a list of images (URLs or local paths) handed in the extra "imgData",
 * opened at the extra "clickPosition". Swipe between them; tap one to close. The counter at the
 * bottom reads "position/total".
 */
public class BigImgActivity extends AppCompatActivity {

    private ArrayList<String> images;
    private TextView tvIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        images = getIntent().getStringArrayListExtra("imgData");
        // A missing extra becomes an empty list, so the adapter and counter never dereference
        // null; the pager then shows no pages and the counter stays blank.
        if (images == null) {
            images = new ArrayList<>();
        }
        int position = getIntent().getIntExtra("clickPosition", 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager viewPager = new ViewPager(this);
        // Android saves view state only for views with an id, so the pager can restore its state
        // on recreation.
        viewPager.setId(View.generateViewId());
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        tvIndex = new TextView(this);
        tvIndex.setTextColor(Color.WHITE);
        tvIndex.setTextSize(16);
        FrameLayout.LayoutParams indexParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indexParams.bottomMargin = DensityUtils.dp2px(this, 30);
        root.addView(tvIndex, indexParams);
        setContentView(root);

        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // An out-of-range position is ignored and the pager stays on page 0; passing false skips
        // the scroll animation.
        if (position >= 0 && position < images.size()) {
            viewPager.setCurrentItem(position, false);
        }
        // Called directly because staying on page 0 fires no onPageSelected. For example, position
        // 2 of 5 images shows "3/5".
        showIndex(viewPager.getCurrentItem());
    }

    private void showIndex(int position) {
        // Positions are zero-based, hence the +1; an empty list shows no counter text.
        tvIndex.setText(images.isEmpty() ? "" : (position + 1) + "/" + images.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity
            // comparison is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(v -> finish());
            Glide.with(BigImgActivity.this).load(images.get(position)).into(imageView);
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Pages are removed as the pager drops them from its offscreen range, so only a few
            // ImageViews exist at a time.
            container.removeView((View) object);
        }
    }
}
