/*
 * Shows a read-only profile of one doctor passed in the launching Intent. initView binds the views
 * and reads the DoctorInfoBean from the "bean" extra. initData uses that bean to fill in the
 * avatar, name, major, hospital, specialty and biography. Missing fields are skipped or replaced
 * by fixed fallback text, and a missing or failed avatar falls back to a bundled image.
 */
package com.renneza.doctor.activity;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.renneza.baselib.base.BaseActivity;
import com.renneza.baselib.bean.DoctorInfoBean;
import com.renneza.baselib.utils.NiceImageView;
import com.renneza.doctor.R;

public class DoctorDetailActivity extends BaseActivity {
    private RelativeLayout rl_back;
    private TextView tv_title;
    /**
     * Set in initView and read throughout initData, so initData relies on initView having run
     * first.
     */
    private DoctorInfoBean doctorInfoBean;
    private NiceImageView ivDoctorAvatar;
    private TextView tvDoctorName;
    private TextView tvDoctorInfo;
    private TextView tvDoctorHospital;
    private TextView tvSpecial;
    private TextView tvDesc;

    @Override
    public int getLayoutId() {
        return R.layout.activity_doctor_detail;
    }

    @Override
    public void initView() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("专家详情");
        ivDoctorAvatar = (NiceImageView) findViewById(R.id.ivDoctorAvatar);
        tvDoctorName = (TextView) findViewById(R.id.tvDoctorName);
        tvDoctorInfo = (TextView) findViewById(R.id.tvDoctorInfo);
        tvDoctorHospital = (TextView) findViewById(R.id.tvDoctorHospital);
        tvSpecial = (TextView) findViewById(R.id.tvSpecial);
        tvDesc = (TextView) findViewById(R.id.tvDesc);
        // The key "bean" must match the key used by whatever starts this activity.
        doctorInfoBean = getIntent().getParcelableExtra("bean");
    }

    @Override
    protected void initData() {
        // TextUtils.isEmpty covers both null and empty URLs, so neither reaches Glide.
        if (!TextUtils.isEmpty(doctorInfoBean.getAvatar())) {
            Glide.with(mContext)
                    .load(doctorInfoBean.getAvatar())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            ivDoctorAvatar.setImageResource(R.drawable.iv_doctor_head);
                            // Returning true marks the failure as handled, so Glide does not apply
                            // its own error handling to the target and the bundled image set above
                            // stays.
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide put the loaded drawable into
                            // ivDoctorAvatar as usual.
                            return false;
                        }
                    })
                    .into(ivDoctorAvatar);
        } else {
            ivDoctorAvatar.setImageResource(R.drawable.iv_doctor_head);
        }
        // When name or major is null the view keeps the layout's text; an empty string is still
        // set as-is.
        if (doctorInfoBean.getName() != null) {
            tvDoctorName.setText(doctorInfoBean.getName());
        }
        if (doctorInfoBean.getMajor() != null) {
            tvDoctorInfo.setText(doctorInfoBean.getMajor());
        }
        // Workspace and dept are joined with two spaces. For example, workspace "A" and dept "B"
        // give "A  B", and a null workspace gives "  B" with the leading spaces kept.
        StringBuilder tvDoctorHospitalSB = new StringBuilder();
        if (doctorInfoBean.getWorkspace() != null) {
            tvDoctorHospitalSB.append(doctorInfoBean.getWorkspace());
        }
        if (doctorInfoBean.getDept() != null) {
            tvDoctorHospitalSB.append("  " + doctorInfoBean.getDept());
        }
        tvDoctorHospital.setText(tvDoctorHospitalSB.toString());
        // Unlike name and major, specialty and biography treat empty text like null and show fixed
        // placeholder text instead.
        if (doctorInfoBean.getProfession() != null && !"".equals(doctorInfoBean.getProfession())) {
            tvSpecial.setText(doctorInfoBean.getProfession());
        } else {
            tvSpecial.setText("暂无擅长介绍");
        }
        if (doctorInfoBean.getDescription() != null && !"".equals(doctorInfoBean.getDescription())) {
            tvDesc.setText(doctorInfoBean.getDescription());
        } else {
            tvDesc.setText("暂无个人简介");
        }

    }
}
