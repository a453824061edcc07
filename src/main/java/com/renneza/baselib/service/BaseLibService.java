/*
 * Declares the Retrofit endpoints the presenters call, each returning an RxJava Observable of
 * BaseResponse around the payload type. Search calls post form-encoded fields. The image upload is
 * multipart, with two named parts plus a caller-built part map. The question submit posts a JSON
 * body, and the remaining calls take no parameters or a single query value. The relative paths
 * resolve against the base URL of the Retrofit instance behind create().
 */
package com.renneza.baselib.service;

import com.renneza.baselib.base.BaseResponse;
import com.renneza.baselib.bean.DoctorInfoBean;
import com.renneza.baselib.bean.MineBean;
import com.renneza.baselib.bean.PreDiagDto;
import com.renneza.baselib.bean.QuestionBean;
import com.renneza.baselib.bean.SearchBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface BaseLibService {
    /**
     * 搜索输入词联想
     * @param keyword 搜索关键字
     */
    @FormUrlEncoded
    @POST("home/search")
    Observable<BaseResponse<List<String>>> search(@Field("keyword") String keyword);

    /**
     * 搜索文章
     * @param keyword 搜索关键字
     */
    @FormUrlEncoded
    @POST("home/searchArticle")
    Observable<BaseResponse<SearchBean>> searchArticle(@Field("keyword") String keyword, @Field("page") int page, @Field("limit") int limit);

    /**
     * 搜索讲堂
     * @param keyword 搜索关键字
     */
    @FormUrlEncoded
    @POST("home/searchCourse")
    Observable<BaseResponse<SearchBean>> searchCourse(@Field("keyword") String keyword, @Field("page") int page, @Field("limit") int limit);

    /**
     * type and extData become named parts, and each map entry becomes one more part named by its
     * key. That is why the presenters put the filename inside the key.
     */
    @Multipart
    @POST("uploadImg")
    Observable<BaseResponse<Object>> uploadImg(@Part("type")RequestBody type, @Part("extData")RequestBody extData, @PartMap Map<String, RequestBody> maps);

    /**
     * 获取问题列表
     */
    @GET("home/question")
    Observable<BaseResponse<List<QuestionBean>>> getQuestionList();

    /**
     * 提交问题
     * @param preDiagDto 问题
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("diag/preDiag")
    Observable<BaseResponse<Object>> submitQuestion(@Body PreDiagDto preDiagDto);

    /**
     * 获取个人信息
     */
    @POST("getUserInfo")
    Observable<BaseResponse<MineBean>> getUserInfo();

    /**
     * 获取医生信息
     * @param doctorId 医生id
     */
    @GET("doctor/getDoctorInfo")
    Observable<BaseResponse<DoctorInfoBean>> getDoctorInfo(@Query("doctorId") String doctorId);
}
