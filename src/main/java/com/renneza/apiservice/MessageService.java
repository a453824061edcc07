package com.renneza.apiservice;

import com.renneza.baselib.base.BaseResponse;
import com.renneza.message.bean.MessageBean;
import com.renneza.message.bean.ReminderMessageBeanNew;
import com.renneza.message.bean.SysMessageBean;
import com.renneza.message.body.ReminderMessageBody;
import com.renneza.message.body.SystemMessageBody;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit endpoints of the message centre (reminder and system notices), relative to the base URL.
 */
public interface MessageService {

    /**
     * 获取消息总条数
     */
    @GET("notice/statistics")
    Observable<BaseResponse<MessageBean>> getMsgData();

    /**
     * 全部已读
     */
    @GET("notice/allRead")
    Observable<BaseResponse<String>> allReaded();

    /**
     * 删除消息; each id is sent as its own ids=value pair.
     */
    @DELETE("notice/delNotice")
    Observable<BaseResponse<String>> delMsgData(@Query("ids") String[] ids);

    /**
     * 提醒消息分页列表
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("notice/remindNoticePage")
    Observable<BaseResponse<ReminderMessageBeanNew>> getRemindMsgData(@Body ReminderMessageBody body);

    /**
     * 系统消息分页列表
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("notice/systemNoticePage")
    Observable<BaseResponse<SysMessageBean>> getSysMsgData(@Body SystemMessageBody body);
}
