/*
 * Turns a failed request's Throwable into a short user-facing message and shows it as a toast. The
 * exception type picks the text: HTTP status errors give the code, server ApiExceptions give their
 * own message, and parse, connection, TLS and timeout failures each get a fixed message. Anything
 * else gets a generic message with the exception appended. An ApiException whose error code equals
 * UNAUTHORIZED also logs the user out and routes to the login screen.
 */
package com.renneza.baselib.http;

import android.net.ParseException;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonParseException;
import com.hjq.toast.ToastUtils;
import com.renneza.baselib.utils.AppActivityManagerUtils;
import com.renneza.baselib.utils.NoFastClickUtils;
import com.renneza.baselib.utils.SPUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionHandler {


    private static final int UNAUTHORIZED = 401;//请求用户身份认证
    private static final int BIZ_TO_LOGIN=4002;


    private static final int FORBIDDEN = 403;//禁止执行
    private static final int NOT_FOUND = 404;//找不到内容
    private static final int REQUEST_TIMEOUT = 408;//请求超时
    private static final int INTERNAL_SERVER_ERROR = 500;//服务器内部错误
    private static final int BAD_GATEWAY = 502;//错误网关
    private static final int SERVICE_UNAVAILABLE = 503;//服务不可用
    private static final int GATEWAY_TIMEOUT = 504;//网关超时

    private static final String TAG = "ExceptionHandler";

    public static void handleException(final Throwable e) {
        String message = null;

        if (e instanceof HttpException) {//Http请求产生异常
            HttpException httpException = (HttpException) e;
            // Only the default branch exists, so every status code, including those in the
            // constants above, gets the same message with the code appended.
            switch (httpException.code()) {

                default:
                    message = "网络错误:" + httpException.code();
                    break;
            }
        } else if (e instanceof ApiException) {//服务器返回的错误信息
            ApiException resultException = (ApiException) e;
            message = resultException.getErrmsg();
            // Runs alongside the toast, so the server's message is still shown after the forced
            // logout.
            handleServerException(resultException.getErrcode());
        } else if (e instanceof JsonParseException//json 解析错误的几种情况
                || e instanceof JSONException
                || e instanceof ParseException) {
            message = "解析错误";
        }  else if (e instanceof ConnectException) {
            message = ("网络连接失败,请稍后重试");
        } else if(e instanceof SSLHandshakeException){

            e.printStackTrace();
            Log.d(TAG, "handleException: "+e.getMessage());
            message = "证书验证失败";
        } else if (e instanceof ConnectTimeoutException) {
            message ="网络连接超时";
        } else if (e instanceof SocketTimeoutException) {
            message ="连接超时";
        } else {
            // For unmatched exceptions the Throwable's toString() is appended to the text shown to
            // the user.
            message = "网络连接异常,请稍后重试"+e;
            Log.e("LT",""+e);
        }

        if(!NoFastClickUtils.isFastClick()){//防止多次弹出提示
            ToastUtils.show(message);
        }
    }

    /**
     * Only code 401 does anything: it empties the stored token, closes every open activity and
     * then opens login, so the app restarts from a signed-out state.
     */
    private static void handleServerException(int code){
        if(code==UNAUTHORIZED){
            SPUtil.write("appInfo","TOKEN","");
            AppActivityManagerUtils.getAppManager().finishAllActivity();
            gotoLoginActivity();
        }
    }

    private static void gotoLoginActivity() {
        ARouter.getInstance().build("/main/loginactivity/").navigation();
    }
}
