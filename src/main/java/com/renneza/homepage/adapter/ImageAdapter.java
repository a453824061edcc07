/*
 * Feeds a banner with full-size rounded images built in code, with no layout inflated. Each page
 * is a bare ImageView that fills its parent and is centre-cropped. On API 21 and higher the view
 * itself is clipped to rounded corners. Glide also rounds the loaded bitmap. updateData swaps the
 * content in place and redraws every page.
 */
package com.renneza.homepage.adapter;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.renneza.homepage.bean.BannerBean;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class ImageAdapter extends BannerAdapter<BannerBean, ImageAdapter.ImageHolder> {

    public ImageAdapter(List<BannerBean> mDatas) {
        super(mDatas);
    }


    /**
     * Clears and refills the adapter's own list instead of replacing the reference, then redraws
     * all pages.
     */
    public void updateData(List<BannerBean> mDatas) {
        //更新数据
        this.mDatas.clear();
        this.mDatas.addAll(mDatas);
        notifyDataSetChanged();
    }
    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Rounding the view applies only on API 21 and higher. Older devices rely on the rounded
        // bitmap from onBindView alone.
        if (Build.VERSION.SDK_INT >= 21) {
            BannerUtils.setBannerRound(imageView, 20);
        }
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, BannerBean data, int position, int size) {
        Glide.with(holder.itemView)
                .load(data.getImg())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                .into(holder.imageView);
    }


    class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageHolder(View view) {
            super(view);
            // The cast holds because onCreateHolder always builds the page as a bare ImageView.
            this.imageView = (ImageView) view;
        }
    }

}
