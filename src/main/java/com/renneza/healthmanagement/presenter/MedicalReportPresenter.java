/*
 * Drives the medical report folder screen. Each public method builds a HealthService client
 * through create, then hands the call's Observable and an observer to addSubscribe. On success it
 * passes the payload unchanged to the matching view method. The class keeps no state of its own,
 * so the four calls can be made in any order and their results arrive independently.
 */
package com.renneza.healthmanagement.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.healthmanagement.bean.CapacityBean;
import com.renneza.healthmanagement.bean.MedicalReportBean;
import com.renneza.healthmanagement.body.FoldBody;
import com.renneza.healthmanagement.contract.MedicalReportContract;
import com.renneza.healthmanagement.service.HealthService;

import java.util.List;
import java.util.Map;

public class MedicalReportPresenter extends BasePresenter<MedicalReportContract.View> implements MedicalReportContract.Presenter {
    @Override
    public void getCapacity() {
        addSubscribe(create(HealthService.class).getCapacity(), new BaseObserver<CapacityBean>() {
            @Override
            protected void onSuccess(CapacityBean capacityBean) {getView().showCapacity(capacityBean);}
        });

    }

    @Override
    public void getFolderList() {
        // The folder list arrives as a two-level map of string keys ending in lists of reports. It
        // is forwarded to the view exactly as received, with no sorting or flattening here.
        addSubscribe(create(HealthService.class).getFolderList(), new BaseObserver<Map<String, Map<String, List<MedicalReportBean>>>>() {
            @Override
            protected void onSuccess(Map<String, Map<String, List<MedicalReportBean>>> stringMapMap) {getView().showFolderList(stringMapMap);}
        });
    }

    @Override
    public void addFolder(FoldBody body) {
        addSubscribe(create(HealthService.class).saveFolder(body), new BaseObserver<Object>() {
            @Override
            protected void onSuccess(Object object) {getView().showAddFolder(object);}
        });
    }

    @Override
    public void deleteFolder(String[] ids) {
        // Each id in the array goes out as its own repeated ids query parameter on the delete
        // request.
        addSubscribe(create(HealthService.class).deleteFolder(ids), new BaseObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {
                getView().showDeleteFolder(o);
            }
        });
    }
}
