/*
 * An OkHttp interceptor that adds Accept and Authorization headers to every request, using the
 * token held in SPUtil. GET requests are rebuilt from their own URL string. Non-empty form bodies
 * are copied pair by pair into a new FormBody under the original method. Any other request,
 * including one with an empty form, goes on with only the headers added.
 */
package com.renneza.baselib.http;

import com.renneza.baselib.utils.SPUtil;

import java.io.IOException;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originRequest = chain.request();
        Request.Builder builder = originRequest.newBuilder();

        // The token is read fresh on every request, so a logout or login takes effect on the next
        // call without rebuilding the client.
        String token = SPUtil.read("appInfo", "TOKEN", "");
        builder.addHeader("Accept", "application/json");
        // addHeader appends instead of replacing, so any Authorization header already on the
        // request stays next to this one.
        builder.addHeader("Authorization", token);

        if ("GET".equals(originRequest.method())) {
            HttpUrl originalHttpUrl = originRequest.url();
            TreeMap<String, String> paramTreeMap = new TreeMap();
            Set<String> paramNames = originalHttpUrl.queryParameterNames();

            if (!paramNames.isEmpty()) {
                String paramData;
                for (String obj : paramNames) {
                    paramData = obj;
                    paramTreeMap.put(paramData, originalHttpUrl.queryParameter(paramData));
                }
                // The URL string is set back unchanged, so query parameters, order included, reach
                // the server as they were sent.
                Request changedRequest = builder.url(originalHttpUrl.toString()).build();
                return chain.proceed(changedRequest);

            }else{
                Request request = builder.build();
                return chain.proceed(request);
            }
        }
        if (originRequest.body() instanceof FormBody) {
            FormBody originalFormBody = (FormBody) originRequest.body();
            if (originalFormBody.size() != 0) {
                FormBody.Builder changedFormBodyBuilder = new FormBody.Builder();
                TreeMap<String, String> paramTreeMap = new TreeMap();

                for (int i = 0; i < originalFormBody.size(); i++) {
                    // Encoded names and values are copied with addEncoded so they are not
                    // percent-encoded a second time.
                    changedFormBodyBuilder.addEncoded(originalFormBody.encodedName(i), originalFormBody.encodedValue(i));
                    paramTreeMap.put(originalFormBody.encodedName(i), originalFormBody.value(i));
                }

                FormBody changedBody = changedFormBodyBuilder.build();
                builder.method(originRequest.method(), changedBody);
                Request changedRequest = builder.build();
                return chain.proceed(changedRequest);

            }
        }
        Request request = builder.build();
        return chain.proceed(request);
    }

}
