/*
 * Data holder for one category: its display name and the doctors filed under it. The fragment
 * shows the name in the category list and the doctors in the second list.
 */
package com.renneza.doctor.bean;

import com.renneza.baselib.bean.DoctorInfoBean;

import java.util.List;

public class DoctorInfo {

    private String categoryName;
    private List<DoctorInfoBean> doctorList;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public List<DoctorInfoBean> getDoctorList() {
        return doctorList;
    }

    public void setDoctorList(List<DoctorInfoBean> doctorList) {
        this.doctorList = doctorList;
    }


}
