/*
 * Declares the app's HTTP endpoints for Retrofit, which generates the implementation. Each method
 * returns an RxJava Observable of the server's BaseResponse envelope, and the request is made only
 * when that Observable is subscribed. Paths are relative to the Retrofit base URL. The login and
 * third-party login calls send form-encoded fields, and the device-token report sends MinBody as a
 * JSON body with explicit content headers. The remaining calls are GETs with query parameters or
 * none, plus a body-less POST for user info. Callers pick threads and unwrap BaseResponse
 * themselves.
 */
package com.renneza.cmai.apiservice;

import com.renneza.baselib.base.BaseResponse;
import com.renneza.baselib.bean.ActivityBean;
import com.renneza.baselib.bean.MineBean;
import com.renneza.cmai.bean.LoginBean;
import com.renneza.cmai.bean.PushReminderBean;
import com.renneza.cmai.bean.ThirdLoginBean;
import com.renneza.cmai.body.MinBody;
import com.renneza.message.bean.MessageBean;
import com.vector.update_app.UpdateAppBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AppApiService {

    /*******************************************************************************************************************************************************************
     * 获取短信验证码
     */
    @GET("getPhoneCode")
    Observable<BaseResponse<String>> getPhoneCode(@Query("phone") String phone, @Query("business") String business);


    /******************************************************************************************************************************************************************
     * 手机号和验证码登陆
     */
    @POST("login")
    @FormUrlEncoded
    Observable<BaseResponse<LoginBean>> LoginSuccess(@Field("phone") String phone, @Field("code") String code);

    /*****************************************************************************************************************************************************************
     * 手机号和登陆密码登陆
     */
    @POST("accountLogin")
    @FormUrlEncoded
    Observable<BaseResponse<LoginBean>> LoginPhoneAndPsd(@Field("phone") String phone, @Field("pass") String pass);

    /*****************************************************************************************************************************************************************
     * 三方登陆
     */
    @POST("thirdLogin")
    @FormUrlEncoded
    Observable<BaseResponse<ThirdLoginBean>> thirdLoginOrBind(@Field("third") int third,@Field("unionid") String unionid, @Field("phone") String phone, @Field("code") String code);

    /********************************************************************************************************************************************************************
     * 获取活动列表
     */
    @GET("know/festivalActivityList")
    Observable<BaseResponse<List<ActivityBean>>> getActivityList();

    //获取用户信息--post
    @POST("getUserInfo")
    Observable<BaseResponse<MineBean>> getUserInfo();

    /*****************************************************************************************************************************************************************
     * 获取消息总条数
     */
    @GET("notice/statistics")
    Observable<BaseResponse<MessageBean>> getMsgData();

    /*****************************************************************************************************************************************************************
     * 提交上报推送
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("bindUserInfo")
    Observable<BaseResponse<Object>> CommitDeviceToken(@Body MinBody minBody);

    //获取apk版本号
    @GET("home/appUpd")
    Observable<BaseResponse<UpdateAppBean>> getUpdateBean();

    //获取提醒详情
    @GET("notice/noticeDetail")
    Observable<BaseResponse<PushReminderBean>> getReminderResult(@Query("noticeId") String noticeId);
}
