/*
 * Binds each doctor row: the avatar, name, major, a workplace line and the speciality text. Every
 * field is set on both branches of its check, because rows are recycled and a value left unset
 * would keep what a previous doctor showed. The row at position 0 gets a 20-pixel top margin and
 * every other row has that margin reset to 0.
 */
package com.renneza.doctor.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renneza.baselib.bean.DoctorInfoBean;
import com.renneza.baselib.utils.NiceImageView;
import com.renneza.doctor.R;

import java.util.List;

public class DoctorAdapter extends BaseQuickAdapter<DoctorInfoBean, BaseViewHolder> {
    public DoctorAdapter(int layoutResId, List<DoctorInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DoctorInfoBean bean) {
        NiceImageView ivDoctorAvatar = holder.findView(R.id.ivDoctorAvatar);
        TextView tvName = holder.findView(R.id.tvDoctorName);
        TextView tvInfo = holder.findView(R.id.tvDoctorInfo);
        TextView tvHospital = holder.findView(R.id.tvDoctorHospital);
        TextView tvSpecial = holder.findView(R.id.tvSpecial);
        LinearLayout linearItem = holder.findView(R.id.linearItem);
        // The first row gets fresh params with a top margin of 20. Other rows have their top
        // margin set back to 0, because a recycled view that once sat at position 0 would
        // otherwise keep the extra gap.
        if (holder.getAdapterPosition() == 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 20, 0, 0);
            linearItem.setLayoutParams(params);
        } else if (linearItem.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) linearItem.getLayoutParams();
            params.topMargin = 0;
            linearItem.setLayoutParams(params);
        }
        // An empty or null avatar URL shows the default head image at once. A failed load shows
        // the same image from the listener below.
        if (!TextUtils.isEmpty(bean.getAvatar())) {
            Glide.with(getContext())
                    .load(bean.getAvatar())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model,
                                                    Target<Drawable> target,
                                                    boolean isFirstResource) {
                            ivDoctorAvatar.setImageResource(R.drawable.iv_doctor_head);
                            // Returning true tells Glide the failure is handled, so Glide does not
                            // pass it on to the target and the default head set just above stays.
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model,
                                                       Target<Drawable> target,
                                                       DataSource dataSource,
                                                       boolean isFirstResource) {
                            // Returning false lets Glide put the loaded drawable into the view as
                            // usual.
                            return false;
                        }
                    })
                    .into(ivDoctorAvatar);
        } else
            ivDoctorAvatar.setImageResource(R.drawable.iv_doctor_head);
        if (bean.getName() != null)
            tvName.setText(bean.getName());
        else tvName.setText("");
        if (bean.getMajor() != null)
            tvInfo.setText(bean.getMajor());
        else tvInfo.setText("");

        // Workspace and department are joined by two spaces. If only the department is present,
        // the text starts with those spaces, for example "  Dept". If both are null, the text is
        // empty.
        StringBuilder stringBuilder = new StringBuilder();
        if (bean.getWorkspace() != null)
            stringBuilder.append(bean.getWorkspace());
        if (bean.getDept() != null)
            stringBuilder.append("  " + bean.getDept());

        tvHospital.setText(stringBuilder.toString());
        // A null or empty speciality shows a fixed placeholder text instead.
        if (bean.getProfession() != null && !"".equals(bean.getProfession()))
            tvSpecial.setText(bean.getProfession());
        else tvSpecial.setText("暂无擅长介绍");
    }


}
