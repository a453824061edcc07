/*
 * Binds dietary items to rows with an image loaded through Glide, a name and a strip of label
 * chips built in code from a comma-separated label string. Chips are added until the running
 * character count of the labels passes 8. That count lives in an instance field that each item
 * resets at its first label. LoadMoreModule lets the list page in more items.
 */
package com.renneza.mine.adapter;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renneza.baselib.bean.DietaryBean;
import com.renneza.baselib.utils.DensityUtils;
import com.renneza.baselib.utils.NiceImageView;
import com.renneza.mine.R;

import java.util.List;

public class DietaryAdviceAdapter extends BaseQuickAdapter<DietaryBean, BaseViewHolder> implements LoadMoreModule {


    public DietaryAdviceAdapter(int layoutResId, @Nullable List<DietaryBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, DietaryBean item) {
        // Only Resources.NotFoundException, which the colour lookup can throw, is caught; anything
        // else propagates out of convert.
        try {
            NiceImageView imageView = helper.getView(R.id.niceimage);
            helper.setText(R.id.tvTitle, item.getName());
            Glide.with(getContext()).load(item.getImg()).into(imageView);

            LinearLayout linearLayout = helper.getView(R.id.linearContainer);
            // The container is cleared before the empty-label return, so a recycled row never
            // keeps chips from the item it showed before.
            linearLayout.removeAllViews();

            if (item.getLabel()==null||TextUtils.isEmpty(item.getLabel())){
                return;
            }
            String s = item.getLabel();
            // ASCII commas are first turned into full-width ones, so labels separated by either
            // kind split the same way.
            String labels[] = s.replace(",", "，").split("，");

            for (int i = 0; i < labels.length; i++) {

                // The running total is shared across all rows, so it must restart at the first
                // label of each item.
                if(i==0){
                    num=0;
                }

                // stop adding labels once their total length exceeds 8 characters
                num=num+labels[i].length();
                // With labels of lengths 3, 4 and 2, the totals are 3, 7 and 9. The third label
                // pushes the total past 8, so only two chips are shown. The return ends convert,
                // which is safe because the loop is its last step.
                if(num>8){
                    return;
                }

                TextView textView = new TextView(getContext());
                textView.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setMaxEms(5);

                textView.setText(labels[i]);
                textView.setTextColor(getContext().getResources().getColor(R.color.blue_4971EB));
                textView.setPadding(DensityUtils.dp2px(getContext(), 5), DensityUtils.dp2px(getContext(), 2), DensityUtils.dp2px(getContext(), 5), DensityUtils.dp2px(getContext(), 2));
                textView.setBackgroundResource(R.drawable.bg_blue_stoke_5);
                // getLayoutParams returns the object set a few lines above, so the right margin
                // set here applies to the chip when it is added.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
                params.setMargins(0, 0, DensityUtils.dp2px(getContext(), 8), 0);
                linearLayout.addView(textView);

            }

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Running label length for the item being bound; it is reset at each item's first label.
     */
    private int num=0;
}
