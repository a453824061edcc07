/*
 * Retrofit API with one GET call to expert/listMap, which emits the server's wrapped list of
 * doctor categories as an RxJava Observable.
 */
package com.renneza.doctor.apiservice;

import com.renneza.baselib.base.BaseResponse;
import com.renneza.doctor.bean.DoctorInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;

public interface DoctorService {
    @GET("expert/listMap")
    Observable<BaseResponse<List<DoctorInfo>>> getDoctorInfo();
}
