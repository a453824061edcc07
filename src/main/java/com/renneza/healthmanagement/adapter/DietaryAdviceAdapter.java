/*
 * Binds diet-advice items to list rows. Each row gets a Glide-loaded image, a title and a row of
 * small bordered tags built in code from the comma-separated label. Because the tags are created
 * on every bind, the container is emptied first, and a running character count decides how many
 * tags fit. Load-more paging comes from LoadMoreModule.
 */
package com.renneza.healthmanagement.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renneza.baselib.bean.DietaryBean;
import com.renneza.baselib.utils.DensityUtils;
import com.renneza.baselib.utils.NiceImageView;
import com.renneza.healthmanagement.R;

import java.util.List;

public class DietaryAdviceAdapter extends BaseQuickAdapter<DietaryBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Running total of tag characters for the row being bound; it is reset at the first tag of
     * each label.
     */
    private int num=0;
    public DietaryAdviceAdapter(int layoutResId, List<DietaryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DietaryBean item) {
        NiceImageView niceImage=helper.getView(R.id.niceimage);
        helper.setText(R.id.tvTitle,item.getName());
        Glide.with(getContext()).load(item.getImg()).into(niceImage);
        LinearLayout linearContainer=helper.getView(R.id.linearContainer);
        // Recycled rows still hold the previous item's tags, so those must be removed before new
        // ones are added.
        linearContainer.removeAllViews();
        if(item.getLabel()!=null&&!TextUtils.isEmpty(item.getLabel())){
            // ASCII commas become full-width ones so that labels mixing both separators split the
            // same way; e.g. "a,bb，c" gives three tags.
            String label=item.getLabel().replace(",","，");
            String[] split=label.split("，");
            for (int i = 0; i < split.length; i++) {
                if(i==0){
                    num=0;
                }
                num=num+split[i].length();
                // stop adding tags once the total label length exceeds 8 characters
                if(num>8){
                    // Returning ends convert. For example, tag lengths 2, 3, 3 and 1 give totals
                    // of 2, 5, 8 and 9, so the first three tags show and the fourth and any later
                    // ones are dropped.
                    return;
                }
                TextView textView=new TextView(getContext());
                textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setMaxEms(5);
                textView.setText(split[i]);
                textView.setTextColor(getContext().getResources().getColor(R.color.blue_4971EB));
                textView.setPadding(DensityUtils.dp2px(getContext(),5),DensityUtils.dp2px(getContext(),2),DensityUtils.dp2px(getContext(),5),DensityUtils.dp2px(getContext(),2));
                textView.setBackgroundResource(R.drawable.bg_blue_stoke_5);
                ( (LinearLayout.LayoutParams) textView.getLayoutParams()).setMargins(0,0, DensityUtils.dp2px(getContext(),8),0);
                linearContainer.addView(textView);
            }
        }
    }
}
