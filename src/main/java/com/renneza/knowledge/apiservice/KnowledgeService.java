/*
 * Declares the knowledge-section HTTP calls for Retrofit. Each method returns an RxJava Observable
 * of a `BaseResponse` wrapper, and the request is sent when that Observable is subscribed. Some
 * methods share an endpoint and differ only in the type their response is parsed into. The POST
 * calls send their body object with JSON content headers, while the GET calls pass a single query
 * parameter.
 */
package com.renneza.knowledge.apiservice;

import com.renneza.baselib.base.BaseResponse;
import com.renneza.knowledge.bean.ArticledetailsBean;
import com.renneza.knowledge.bean.ConsultBean;
import com.renneza.knowledge.bean.ConsultTitlesBean;
import com.renneza.knowledge.bean.ConsultTitlesNewBean;
import com.renneza.knowledge.bean.CourseDetailBean;
import com.renneza.knowledge.bean.CourseTitleBean;
import com.renneza.knowledge.bean.CourseTitleNewBean;
import com.renneza.knowledge.bean.KonwCourseChildBean;
import com.renneza.knowledge.bean.TestKnowChildBean;
import com.renneza.knowledge.body.ConsultBody;
import com.renneza.knowledge.body.CourseBody;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface KnowledgeService {

    /**
     * Same endpoint as `getCourseTitles`; only the parsed result type differs.
     */
    @GET("dict/getDictType")
    Observable<BaseResponse<ConsultTitlesBean>> getConsultTitles(@Query("dictTypeKey") String dictTypeKey);

    /**
     * Same endpoint as `getCourseTitlesNew`; the integer `knowType` query chooses which set of
     * types comes back.
     */
    @GET("know/knowTypes")
    Observable<BaseResponse<List<ConsultTitlesNewBean>>> getConsultTitlesNew(@Query("knowType") int knowType);

    @GET("dict/getDictType")
    Observable<BaseResponse<CourseTitleBean>> getCourseTitles(@Query("dictTypeKey") String dictTypeKey);

    @GET("know/knowTypes")
    Observable<BaseResponse<List<CourseTitleNewBean>>> getCourseTitlesNew(@Query("knowType") int knowType);

    /**
     * The headers declare the request and expected reply as JSON for the serialised `ConsultBody`.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("know/knowArticles")
    Observable<BaseResponse<ConsultBean>> getConsultData(@Body ConsultBody body);

    /**
     * Posts to the same path as `getConsultData` but parses the reply into the child-list bean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("know/knowArticles")
    Observable<BaseResponse<TestKnowChildBean>> getConsultChildData(@Body ConsultBody body);

    /**
     * A separate path from `know/knowArticles` that takes the same body type.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("know/knowArticlesRecommend")
    Observable<BaseResponse<TestKnowChildBean>> getConsultChildDataRecommend(@Body ConsultBody body);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("know/knowCourses")
    Observable<BaseResponse<KonwCourseChildBean>> getCourseChildData(@Body CourseBody body);

    /**
     * Loads one course by id; its chapter list is what `CourseCatalogueAdapter` displays.
     */
    @GET("know/knowCourse")
    Observable<BaseResponse<CourseDetailBean>> getCourseDetailData(@Query("courseId") String courseId);

    @GET("know/knowArticle")
    Observable<BaseResponse<ArticledetailsBean>> getArticledetails(@Query("articleId") String articleId);

    /**
     * The reply payload arrives as a plain string inside the wrapper.
     */
    @GET("know/articleStar")
    Observable<BaseResponse<String>> isStar(@Query("articleId") String articleId);

    @GET("know/courseStar")
    Observable<BaseResponse<String>> isStarCourse(@Query("courseId") String courseId);


    /**
     * Takes no parameters, and the payload is typed as Object, so any reply shape parses without a
     * dedicated bean.
     */
    @GET("know/shareKnow")
    Observable<BaseResponse<Object>> showShare();

}
