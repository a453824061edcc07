// Stand-in for okhttputils (com.zhy.http.okhttp): the base of request callbacks. Every method
// but parseNetworkResponse runs on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {

    /** Before the request is sent. */
    public void onBefore(Request request, int id) {
    }

    /** Download progress from 0 to 1 of total bytes. */
    public void inProgress(float progress, long total, int id) {
    }

    /** Reads the successful response, on OkHttp's thread. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Response response, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /**
     * A readable reason for a failure: the HTTP status when the server answered with an error,
     * else the exception.
     */
    public String validateError(Exception e, Response response) {
        if (response != null && !response.isSuccessful()) {
            return "HTTP " + response.code() + " " + response.message();
        }
        return e == null ? "unknown error" : e.toString();
    }
}
