/*
 * Binds course items into two layouts chosen per item type. Type 0 uses the single-course layout
 * and type 1 uses the regular one. Either way only the flyer image is loaded into the ivImg view.
 */
package com.renneza.homepage.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renneza.baselib.utils.NiceImageView;
import com.renneza.homepage.R;
import com.renneza.homepage.bean.HomePageCourseBean;

import java.util.List;

public class CourseAdapter extends BaseMultiItemQuickAdapter<HomePageCourseBean.CourseBean, BaseViewHolder> {

    public CourseAdapter(List<HomePageCourseBean.CourseBean> data) {
        super(data);
        // The item type comes from each bean, so both layouts must contain an ivImg NiceImageView,
        // since convert looks it up for every type.
        addItemType(0, R.layout.item_course_one);
        addItemType(1, R.layout.item_course);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePageCourseBean.CourseBean item) {
        NiceImageView imageView = helper.getView(R.id.ivImg);
        Glide.with(getContext())
                .load(item.getFlyer())
                .into(imageView);
    }
}
