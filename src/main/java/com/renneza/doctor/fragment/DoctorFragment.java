/*
 * Shows the doctor screen as two lists: categories and the doctors of the selected category.
 * initView wires both adapters, and then initData asks the presenter for the data. The presenter
 * answers through showDoctorInfo, which stores the list in doctorInfo and fills both adapters.
 * Both click handlers index into doctorInfo, so they work only after that call, and they rely on
 * the category adapter's selectIndex matching the doctors on display.
 */
package com.renneza.doctor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.renneza.baselib.base.BaseMVPFragment;
import com.renneza.doctor.R;
import com.renneza.doctor.activity.DoctorDetailActivity;
import com.renneza.doctor.adapter.CategoryAdapter;
import com.renneza.doctor.adapter.DoctorAdapter;
import com.renneza.doctor.bean.DoctorInfo;
import com.renneza.doctor.contract.DoctorContract;
import com.renneza.doctor.presenter.DoctorPresenter;

import java.util.List;

public class DoctorFragment extends BaseMVPFragment<DoctorPresenter> implements View.OnClickListener, DoctorContract.View {
    private CategoryAdapter categoryAdapter;
    private DoctorAdapter doctorAdapter;
    private RecyclerView recyclerDoctor;
    private RecyclerView recyclerCategory;
    private RelativeLayout rl_back;
    private TextView tv_title;
    /**
     * Last category list received. It is null until showDoctorInfo runs, and the click handlers
     * read from it by position.
     */
    private List<DoctorInfo> doctorInfo;
    private boolean isViewCreate = false;

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreate = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected DoctorPresenter createPresenter() {
        return new DoctorPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_doctor;
    }

    @Override
    protected void initView(android.view.View parentView) {
        rl_back = parentView.findViewById(R.id.rl_back);
        rl_back.setVisibility(android.view.View.GONE);
        tv_title = parentView.findViewById(R.id.tv_title);
        tv_title.setText("中医专家");
        recyclerCategory = parentView.findViewById(R.id.recyclerCategory);
        recyclerDoctor = parentView.findViewById(R.id.recyclerDoctor);
        initRecyclerView();
    }

    @Override
    protected void initData() {
        // Starts the fetch; the result arrives later through showDoctorInfo.
        presenter.getDoctorInfo();
    }

    private void initRecyclerView() {
        categoryAdapter = new CategoryAdapter(R.layout.item_doctor_category, null);
        recyclerCategory.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, android.view.View view, int position) {
                // The tapped position becomes the selection, and the whole category list is
                // redrawn so the old highlight is cleared.
                categoryAdapter.setSelectIndex(position);
                categoryAdapter.notifyDataSetChanged();
                // The doctor list is replaced with the tapped category's doctors, so selectIndex
                // and the doctors on display stay in step.
                doctorAdapter.setList(doctorInfo.get(position).getDoctorList());
                doctorAdapter.notifyDataSetChanged();
            }
        });
        doctorAdapter = new DoctorAdapter(R.layout.item_doctor, null);
        recyclerDoctor.setAdapter(doctorAdapter);
        doctorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, android.view.View view, int position) {
                try {
                    Intent intent = new Intent(mContext, DoctorDetailActivity.class);
                    // The doctor is found through the selected category and the tapped position,
                    // then sent as a Parcelable extra named "bean". Any exception, such as a null
                    // list or a failed cast, is caught and printed, and the screen does not open.
                    intent.putExtra("bean", (Parcelable) doctorInfo.get(categoryAdapter.getSelectIndex()).getDoctorList().get(position));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void showDoctorInfo(List<DoctorInfo> doctorInfo) {
        this.doctorInfo = doctorInfo;
        categoryAdapter.setList(doctorInfo);
        categoryAdapter.notifyDataSetChanged();
        // The first category's doctors are shown, which matches the default selectIndex of 0. On
        // null or empty input the doctor list keeps whatever it showed before.
        if (doctorInfo != null && doctorInfo.size() > 0) {
            doctorAdapter.setList(doctorInfo.get(0).getDoctorList());
            doctorAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(android.view.View v) {

    }
}
