/*
 * Declares the app's health REST endpoints for Retrofit, which generates the implementation. Every
 * method returns an RxJava Observable of BaseResponse, and no request is sent until that
 * Observable is subscribed. Paths have no leading slash, so Retrofit resolves them relative to the
 * configured base URL. Request data travels as form fields, query parameters, a JSON body written
 * by the configured converter, or multipart parts.
 */
package com.renneza.healthmanagement.service;

import com.renneza.baselib.base.BaseResponse;
import com.renneza.healthmanagement.bean.CapacityBean;
import com.renneza.healthmanagement.bean.DietaryListBean;
import com.renneza.healthmanagement.bean.HealthAnswerBody;
import com.renneza.healthmanagement.bean.HealthAssessmentResultBean;
import com.renneza.healthmanagement.bean.HealthHistoricalBean;
import com.renneza.healthmanagement.bean.HealthHistoricalQueBean;
import com.renneza.healthmanagement.bean.HealthHistoryBean;
import com.renneza.healthmanagement.bean.HealthQuestionBean;
import com.renneza.healthmanagement.bean.HistoricalCasesBean;
import com.renneza.healthmanagement.bean.MediactionSearchBean;
import com.renneza.healthmanagement.bean.MedicalReportBean;
import com.renneza.healthmanagement.bean.MedicationKitBean;
import com.renneza.healthmanagement.bean.MedicationReminderListBean;
import com.renneza.healthmanagement.bean.ReportListBean;
import com.renneza.healthmanagement.bean.ReturnVisitBean;
import com.renneza.healthmanagement.bean.ReturnVisitListBean;
import com.renneza.healthmanagement.body.DietaryBody;
import com.renneza.healthmanagement.body.FoldBody;
import com.renneza.healthmanagement.body.MedicationReminderBody;
import com.renneza.healthmanagement.body.PageBody;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface HealthService {
    @FormUrlEncoded
    @POST("health/updHealthHistory")
    Observable<BaseResponse<Boolean>> saveHealthHistory(@Field("dictKey") String dictKey, @Field("diseases") String medicalHistory);

    @GET("health/healthHistory")
    Observable<BaseResponse<HealthHistoricalQueBean>> getHealthHistoryQueDetail(@Query("dictKey") String dictKey);

    @GET("health/healthHistoryIndex")
    Observable<BaseResponse<HealthHistoricalBean>> getHealthHistoryList();

    @GET("diag/diagnosisList")
    Observable<BaseResponse<List<HistoricalCasesBean>>> getHistoricalCases();

    @GET("medicalReport/getCapacity")
    Observable<BaseResponse<CapacityBean>> getCapacity();
    @GET("medicalReport/getFolderList")
    Observable<BaseResponse<Map<String, Map<String, List<MedicalReportBean>>>>> getFolderList();

    //MedicalReport
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("medicalReport/saveFolder")
    Observable<BaseResponse<Object>> saveFolder(@Body FoldBody body);
    /**
     * This takes the same FoldBody as saveFolder but sends it with PUT, and no folder id travels
     * outside the body.
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @PUT("medicalReport/updateFolder")
    Observable<BaseResponse<Object>> modifyFolder(@Body FoldBody body);
    @DELETE("medicalReport/delFolder")
    Observable<BaseResponse<Object>> deleteFolder(@Query("ids")String[] ids);
    /**
     * page and limit are primitives, so both are always sent. Together with folderId they select
     * one page of a folder's images.
     */
    @GET("medicalReport/getImgList")
    Observable<BaseResponse<ReportListBean>> getFolderImgList(@Query("folderId")String id, @Query("page")int page,@Query("limit")int limit);
    /**
     * In this multipart upload, folderId is its own part. Each map entry becomes another part
     * named by its key, with the RequestBody supplying the content and media type.
     */
    @Multipart
    @POST("medicalReport/uploadImgs")
    Observable<BaseResponse<Object>> uploadFolderImg(@Part("folderId")RequestBody id,@PartMap Map<String, RequestBody> folderImgs);
    /**
     * Deletes images by id, using the same repeated-ids encoding as deleteFolder.
     */
    @DELETE("medicalReport/delImg")
    Observable<BaseResponse<Object>> deleteFolderImg(@Query("ids")String[] ids);

    //MedicalPackage
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("addMedicalPackage")
    Observable<BaseResponse<String>> addMedicalKit(@Body MedicationKitBean kit);
    /**
     * Deletion here is a GET with the kit id as a query parameter, and the reply is typed as
     * String.
     */
    @GET("delMedicalPackage")
    Observable<BaseResponse<String>> delMedicalKit(@Query("id")String id);
    @GET("medicalPackages")
    Observable<BaseResponse<List<MedicationKitBean>>> getKitList();
    //MedicationReminder
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("remindTakeMedicinePage")
    Observable<BaseResponse<MedicationReminderListBean>> getMedicalReminderList(@Body PageBody body);
    /**
     * Creating and updating a reminder (updRemindMedicine below) share MedicationReminderBody, so
     * any field added for one is also serialized for the other.
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("addRemindMedicine")
    Observable<BaseResponse<String>> addMedicalReminder(@Body MedicationReminderBody body);
    @GET("delRemindMedicine")
    Observable<BaseResponse<Object>> deleteMedicalReminder(@Query("id")String id);
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("updRemindMedicine")
    Observable<BaseResponse<String>> modifyMedicalReminder(@Body MedicationReminderBody body);
    //MedicineInformation
    @GET("searchMedicine")
    Observable<BaseResponse<List<MediactionSearchBean>>> searchMedicine(@Query("name")String name);

    @GET("jiankangpinggu/question")
    Observable<BaseResponse<List<HealthQuestionBean>>> getQuestionList();
    /**
     * The whole answer list is serialized as one JSON array body. The result comes back in the
     * same bean type that getDetail returns.
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("jiankangpinggu/result")
    Observable<BaseResponse<HealthAssessmentResultBean>> submitHealth(@Body List<HealthAnswerBody> body);
    /**
     * This returns a paged history of past assessments, and page and limit are always sent as
     * query parameters.
     */
    @GET("jiankangpinggu/questionRecordList")
    Observable<BaseResponse<HealthHistoryBean>> getHistoryList(@Query("page")int page, @Query("limit")int limit);
    @GET("jiankangpinggu/questionResultDetail")
    Observable<BaseResponse<HealthAssessmentResultBean>> getDetail(@Query("id") String recordId);

    @GET("health/dietStar")
    Observable<BaseResponse<Boolean>> focusDiet(@Query("dietId") String dietId);
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("health/dietRecommend")
    Observable<BaseResponse<DietaryListBean>> getDietaryList(@Body DietaryBody body);
    //ReturnVisitReminder
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("health/remindFurtherDiagPage")
    Observable<BaseResponse<ReturnVisitListBean>> getReturnVisitList(@Body PageBody body);
    /**
     * Adding and updating a return visit both post ReturnVisitBean as JSON, while deletion below
     * is a GET with the id in the query.
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("health/addRemindFurtherDiag")
    Observable<BaseResponse<Object>> addReturnVisit(@Body ReturnVisitBean body);
    @GET("health/delRemindFurtherDiag")
    Observable<BaseResponse<Object>> delReturnVisit(@Query("id")String id);
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("health/updRemindFurtherDiag")
    Observable<BaseResponse<Object>> modifyReturnVisit(@Body ReturnVisitBean body);
}
