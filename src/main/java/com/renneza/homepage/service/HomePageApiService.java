package com.renneza.homepage.service;

import com.renneza.baselib.base.BaseResponse;
import com.renneza.baselib.bean.ActivityBean;
import com.renneza.baselib.bean.MineBean;
import com.renneza.homepage.bean.BannerBean;
import com.renneza.homepage.bean.ConsultTitlesNewBean;
import com.renneza.homepage.bean.DictTypeBean;
import com.renneza.homepage.bean.DietaryListBean;
import com.renneza.homepage.bean.HealthDetailBean;
import com.renneza.homepage.bean.HealthStatisticBean;
import com.renneza.homepage.bean.HistoryDataBean;
import com.renneza.homepage.bean.HomePageCourseBean;
import com.renneza.homepage.bean.HomePageHealthBean;
import com.renneza.homepage.bean.HomePageKnowLedgeBean;
import com.renneza.homepage.body.DietaryBody;
import com.renneza.homepage.body.HealthBloodOxygenBody;
import com.renneza.homepage.body.HealthBloodPressureBody;
import com.renneza.homepage.body.HealthBloodSugarBody;
import com.renneza.homepage.body.HealthCholesterolBody;
import com.renneza.homepage.body.HealthExerciseBody;
import com.renneza.homepage.body.HealthHeartRateBody;
import com.renneza.homepage.body.HealthSleepBody;
import com.renneza.homepage.body.HealthUricAcidBody;
import com.renneza.homepage.body.HealthWeightBody;
import com.renneza.homepage.body.KnowledgeCourseBody;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 首页
 */
public interface HomePageApiService {

    /**
     * banner列表
     *
     * @return
     */
    @GET("home/banners")
    Observable<BaseResponse<List<BannerBean>>> getBannerList();

    /**
     * 首页标题
     *
     * @param knowType
     * @return
     */
    @GET("know/knowTypes")
    Observable<BaseResponse<List<ConsultTitlesNewBean>>> getConsultTitlesNew(@Query("knowType") int knowType);

    /**
     * 首页标题  下属课程
     *
     * @param courseBody
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("know/knowCourses")
    Observable<BaseResponse<HomePageCourseBean>> getCourseList(@Body KnowledgeCourseBody courseBody);

    /**
     * 获取节日活动详情
     *
     * @param id
     * @return
     */
    @GET("know/festivalActivity")
    Observable<BaseResponse<ActivityBean>> getActivityDetail(@Query("id") String id);

    /**
     * 健康列表
     *
     * @return
     */
    @GET("health/index")
    Observable<BaseResponse<List<HomePageHealthBean>>> getHealthList();

    /**
     * 健康 知识课程列表
     *
     * @param requestBody
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("know/knowCoursesRecommend")
    Observable<BaseResponse<HomePageKnowLedgeBean>> getHealthCourseList(@Body KnowledgeCourseBody requestBody);


    /**
     * 健康指标详情
     *
     * @return
     */
    @GET("health/healthItemIndex")
    Observable<BaseResponse<HealthDetailBean>> getHealthDetail(@Query("type") String type);


    /**
     * 健康指标统计详情
     *
     * @param date 查询日期
     * @return
     */
    @GET("health/healthItemStatistic")
    Observable<BaseResponse<List<HealthStatisticBean>>> getHealthDetailStatistic(@Query("type") String type, @Query("date") String date);


    /**
     * 健康指标历史数据
     *
     * @return
     */
    @GET("health/healthItemHistory")
    Observable<BaseResponse<List<HistoryDataBean>>> getHealthHistoryList(@Query("type") String type);


    /**
     * 获取字典内容（根据类型）
     *
     * @param dictTypeKey 类型key
     * @return
     */
    @GET("dict/getDictType")
    Observable<BaseResponse<DictTypeBean>> getDictType(@Query("dictTypeKey") String dictTypeKey);


    /**
     * 功能详情 文章列表
     *
     * @param articleBody
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("know/knowArticles")
    Observable<BaseResponse<HomePageKnowLedgeBean>> getKnowledgeList(@Body KnowledgeCourseBody articleBody);

    /**
     * 健康内容推荐 文章列表
     *
     * @param articleBody
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("know/knowArticlesRecommend")
    Observable<BaseResponse<HomePageKnowLedgeBean>> getKnowledgeListRecommend(@Body KnowledgeCourseBody articleBody);

    /**
     * 饮食推荐
     *
     * @param dietaryBody
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("health/dietRecommend")
    Observable<BaseResponse<DietaryListBean>> getDietaryList(@Body DietaryBody dietaryBody);


    /**
     * 提交运动数据
     *
     * @param exerciseBody
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("health/submitExercise")
    Observable<BaseResponse<Object>> submitExercise(@Body HealthExerciseBody exerciseBody);

    /**
     * 提交体重数据
     *
     * @param weightBody
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("health/submitWeight")
    Observable<BaseResponse<String>> submitWeight(@Body HealthWeightBody weightBody);


    /**
     * 提交睡眠数据
     *
     * @param sleepBody
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("health/submitSleep")
    Observable<BaseResponse<String>> submitSleep(@Body HealthSleepBody sleepBody);


    /**
     * 提交心率数据
     *
     * @param healthHeartRateBody
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("health/submitHeartRate")
    Observable<BaseResponse<String>> submitHeartRate(@Body HealthHeartRateBody healthHeartRateBody);


    /**
     * 提交血压数据
     *
     * @param healthBloodPressureBody
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("health/submitBloodPressure")
    Observable<BaseResponse<String>> submitBloodPressure(@Body HealthBloodPressureBody healthBloodPressureBody);


    /**
     * 提交血糖数据
     *
     * @param healthBloodSugarBody
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("health/submitBloodSugar")
    Observable<BaseResponse<String>> submitBloodSugar(@Body HealthBloodSugarBody healthBloodSugarBody);


    /**
     * 提交血氧数据
     *
     * @param healthBloodOxygenBody
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("health/submitBloodOxygen")
    Observable<BaseResponse<String>> submitBloodOxygen(@Body HealthBloodOxygenBody healthBloodOxygenBody);


    /**
     * 提交尿酸数据
     *
     * @param healthUricAcidBody
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("health/submitUricAcid")
    Observable<BaseResponse<String>> submitUricAcid(@Body HealthUricAcidBody healthUricAcidBody);


    /**
     * 提交胆固醇数据
     *
     * @param healthCholesterolBody
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("health/submitCholesterol")
    Observable<BaseResponse<String>> submitCholesterol(@Body HealthCholesterolBody healthCholesterolBody);


    /**
     * 个人信息
     *
     * @return
     */
    @POST("getUserInfo")
    Observable<BaseResponse<MineBean>> getUserInfo();

}
