/*
 * Declares the Retrofit endpoints for the personal-centre features: user info and sign-in, family
 * members and their health indicators, phone codes and passwords, third-party binding, invoices,
 * points cards, coupons, and starred articles, courses and diets. Retrofit builds the
 * implementation from these annotations. Each call returns an RxJava Observable of BaseResponse
 * typed by the expected payload, and no request is sent until something subscribes. Parameters
 * travel as @Query on GETs, as @Field pairs on @FormUrlEncoded POSTs, or as a @Body object on
 * POSTs that set JSON Content-Type and Accept headers. bindUserInfo accepts two body types, and
 * vip/myCoupons serves three methods.
 */
package com.renneza.mine.apiservice;

import com.renneza.baselib.base.BaseResponse;
import com.renneza.baselib.bean.MineBean;
import com.renneza.mine.bean.CouponCardBean;
import com.renneza.mine.bean.FocusConsultBean;
import com.renneza.mine.bean.FocusCourseBean;
import com.renneza.mine.bean.FocusDietBean;
import com.renneza.mine.bean.IntegralCardAddBean;
import com.renneza.mine.bean.IntegralPayBean;
import com.renneza.mine.bean.InvoiceListBean;
import com.renneza.mine.bean.MemberCenterNewBean;
import com.renneza.mine.bean.MemberPointsUpgradeBean;
import com.renneza.mine.bean.MyFamilyBean;
import com.renneza.mine.bean.MyFamilyHralthBean;
import com.renneza.mine.bean.MyIntegralBean;
import com.renneza.mine.body.FocusConsultBody;
import com.renneza.mine.body.IntegralCardBody;
import com.renneza.mine.body.PersonInfoBody;
import com.renneza.mine.body.RealNameAuthenticationBody;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MineApiService {

    /**
     * Sends a bare POST with no body, query or form fields. It expects the MineBean that the
     * member centre, main screen and personal info contracts also hand to their views.
     */
    @POST("getUserInfo")
    Observable<BaseResponse<MineBean>> getUserInfo();

    @GET("vip/checkTaskStatus")
    Observable<BaseResponse<Boolean>> checkWorkSate(@Query("uniCode") String time);
    /**
     * Parameterless GET returning a String payload, the type that MineContract.View.siginIn
     * receives.
     */
    @GET("vip/signIn")
    Observable<BaseResponse<String>> siginIn();

    /**
     * 登出
     */
    @FormUrlEncoded
    @POST("logout")
    Observable<BaseResponse<String>> logout(@Field("code") String id);

    /**
     * desc   : 提交反馈
     */
    @FormUrlEncoded
    @POST("home/feedback")
    Observable<BaseResponse<String>> commitFeedback(@Field("phone") String phone,
                                                         @Field("content") String content);

    /**
     * desc   : 编辑个人信息
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("bindUserInfo")
    Observable<BaseResponse<String>> commitPersonInfo(@Body PersonInfoBody body);

    /**
     * desc   : 提交实名认证
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("bindUserInfo")
    Observable<BaseResponse<String>> commitIdcardAndName(@Body RealNameAuthenticationBody body);

    /**
     * desc   : 获取家庭成员列表
     */
    @GET("familyInfoList")
    Observable<BaseResponse<List<MyFamilyBean>>> getMyFamily();

    /**
     * desc   : 获取我的指标
     */
    @GET("health/index")
    Observable<BaseResponse<List<MyFamilyHralthBean>>> getMyHealthData();

    /**
     * desc   : 获取家庭成员健康指标
     * familyId   家庭成员ID
     */
    @GET("familyHealthIndicators")
    Observable<BaseResponse<List<MyFamilyHralthBean>>> getFamilyHealthData(@Query("familyId") String familyId);

    /**
     * desc   : 取消绑定
     * familyId   家庭成员ID
     */
    @GET("unbindFamily")
    Observable<BaseResponse<String>> unbindFamily(@Query("familyId") String familyId);

    /**
     * desc   : 获取验证码
     */
    @GET("getPhoneCode")
    Observable<BaseResponse<String>> getPhoneCode(@Query("phone") String phone,@Query("business") String business);

    /**
     * desc   : 校验验证码
     */
    @GET("verifyPhoneCode")
    Observable<BaseResponse<Boolean>> verificationCodeChangePsd(@Query("code") String code);

    /**
     * desc   : 修改密码
     */
    @FormUrlEncoded
    @POST("updatePass")
    Observable<BaseResponse<String>> updatePass(@Field("code") String code,@Field("pass") String pass,
                                                @Field("confirmPass") String confirmPass);

    /**
     * desc   : 添加家庭成员
     */
    @GET("addFamily")
    Observable<BaseResponse<String>> addFamily(@Query("phone") String phone,@Query("code") String code,
                                                @Query("role") String role);

    /**
     * desc   : 取消绑定第三方
     */
    @FormUrlEncoded
    @POST("unbindThird")
    Observable<BaseResponse<Boolean>> unBindThread(@Field("third") int status);

    /**
     * desc   : 绑定第三方
     */
    @GET("bindThird")
    Observable<BaseResponse<Boolean>> thirdLoginOrBind(@Query("third") int status, @Query("unionId") String unionId);

    /**
     * desc   : 获取发票列表
     */
    @GET("invoice/pageList")
    Observable<BaseResponse<InvoiceListBean>> getInvoiceList(@Query("page") int page,@Query("limit") int limit);

    /**
     * desc   : 发票向邮箱发送
     */
    @GET("invoice/sendEmail")
    Observable<BaseResponse<Boolean>> sendEmail(@Query("invoiceId") String invoiceId, @Query("email") String email);

    /**
     * desc   : 获取积分兑换的优惠卡
     */
    @GET("vip/coupons")
    Observable<BaseResponse<List<MyIntegralBean>>> getcouponsList();

    /**
     * desc   : 兑换
     * couponId  优惠券id
     */
    @GET("vip/exchangeCoupon")
    Observable<BaseResponse<String>> exchange(@Query("couponId") String couponId);

    /**
     * desc   : 获取会员任务列表
     */
    @GET("vip/patientTask")
    Observable<BaseResponse<List<MemberCenterNewBean>>> getTaskes();

    /**
     * desc   : 获取会员等级
     */
    @GET("dict/getDictType")
    Observable<BaseResponse<MemberPointsUpgradeBean>> getPointsupgrade(@Query("dictTypeKey") String dictTypeKey);

    /**
     * desc   : 获取收藏文章
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("know/myKnowStarsArticle")
    Observable<BaseResponse<FocusConsultBean>> getFocusConsult(@Body FocusConsultBody body);

    /**
     * desc   : 获取收藏课程
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("know/myKnowStarsCourse")
    Observable<BaseResponse<FocusCourseBean>> getFocusCourse(@Body FocusConsultBody body);

    /**
     * desc   : 取消、收藏 文章
     */
    @GET("know/articleStar")
    Observable<BaseResponse<String>> isStarar(@Query("articleId") String articleId);

    /**
     * desc   : 取消、收藏 课程
     */
    @GET("know/courseStar")
    Observable<BaseResponse<String>> isStar(@Query("courseId") String courseId);

    /**
     * desc   : 获取收藏食谱列表
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("know/myKnowStarsDiet")
    Observable<BaseResponse<FocusDietBean>> getFocusDiet(@Body FocusConsultBody body);

    /**
     * desc   : 取消、收藏 食谱
     */
    @GET("health/dietStar")
    Observable<BaseResponse<Boolean>> focusDiet(@Query("dietId") String dietId);
    /**
     * desc   : 获取优惠券个数
     */
    @GET("vip/countMyCoupons")
    Observable<BaseResponse<Integer>> getCouponCount();
    /**
     * desc   : 领取积分卡
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("vip/integralAddDetail")
    Observable<BaseResponse<IntegralCardAddBean>> obtain(@Body IntegralCardBody body);

    /**
     * desc   : 消费积分卡
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("vip/integralSubDetail")
    Observable<BaseResponse<IntegralPayBean>> consume(@Body IntegralCardBody body);


    /**
     * desc   : 获取优惠卡列表
     */
    @GET("vip/myCoupons")
    Observable<BaseResponse<List<CouponCardBean>>> getoverCoupon();
    /**
     * Uses the same path as getoverCoupon but adds isUsed, which Retrofit writes as the text true
     * or false; getUnuseCoupon(false) requests vip/myCoupons?isUsed=false. The flag comes from the
     * caller's argument, not from the method name.
     */
    @GET("vip/myCoupons")
    Observable<BaseResponse<List<CouponCardBean>>> getUnuseCoupon(@Query("isUsed")boolean isUsed);
    /**
     * Apart from its name this request is identical to getUnuseCoupon, so getuseCoupon(true) and
     * getUnuseCoupon(true) send the same vip/myCoupons?isUsed=true query. The list returned
     * depends only on the boolean passed.
     */
    @GET("vip/myCoupons")
    Observable<BaseResponse<List<CouponCardBean>>> getuseCoupon(@Query("isUsed")boolean isUsed);
}
