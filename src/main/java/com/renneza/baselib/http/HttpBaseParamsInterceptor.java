/*
 * An OkHttp interceptor that sends each request unchanged and passes the response to decrypt. For
 * a successful response whose JSON has code "0", decrypt logs the request URL and method, the
 * parmContent field and the data field. It always returns the response it was given. The encrypt
 * and addParameter helpers splice a version entry into a JSON body and wrap the result under
 * requestData; encrypt stores the wrapped body text in parmContent, which decrypt then logs.
 */
package com.renneza.baselib.http;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpBaseParamsInterceptor implements Interceptor {

    /**
     * Holds the last body text built by encrypt; decrypt logs it, so it stays null until encrypt
     * has run.
     */
    private String parmContent;

    @Override
    public Response intercept(Chain chain) throws IOException {
        //原始请求
        Request request = chain.request();

        long t1 = System.nanoTime();//请求发起的时间

        Response response = chain.proceed(request);

        long t2 = System.nanoTime();//收到响应的时间
        Response decrypt = decrypt(response);
        return decrypt;
    }

    /**
     * Serialises {"version":"1"}, drops the outer braces and appends a comma, giving a member
     * fragment that can be spliced after the opening brace of a JSON object.
     */
    private String addParameter() {
        String strJson = "";
        String strBaseJson = "";

        JSONObject baseParamObj = new JSONObject();
        try {
            baseParamObj.put("version", "1");
            strBaseJson = baseParamObj.toString();
            strJson = strBaseJson.substring(1,strBaseJson.length()-1) + ",";
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return strJson;
    }

    private Request encrypt(Request Request) throws IOException {
        Request encrypt = Request;
        // Without a body nothing is spliced; the request is rebuilt as is.
        final RequestBody requestBody = Request.body();
        if (requestBody != null) {
            //创建一个Buffer
            final Buffer buffer = new Buffer();
            //将RequestBody写入到buffer中
            requestBody.writeTo(buffer);

            //创建UTF－8字符，即标准字符集
            Charset charset = Charset.forName("UTF-8");

            //获取该requestBody的contentType
            final MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                //获取该contentType的指定字符集
                charset = contentType.charset(charset);
            }
            String parama = "";
            //如果buffer的大小大于0，则将buffer转化为字符串并插入基础参数
            if (buffer.size() > 0) {
                parama = addParameter();
                // Inserting at index 1 places the fragment just after the opening brace, so a body
                // {"a":2} becomes {"version":"1","a":2}; a body that is empty or ends at the brace
                // would yield a trailing comma.
                parmContent = insertString(buffer.readString(charset),parama,1);
            } else {
                parmContent = buffer.readString(charset);
            }
            try {
                //读取你bodyString中的的内容，可以根据后台要求进行相关的加解密或其他操作
                JSONObject json = new JSONObject();
                json.put("requestData", parmContent);
                // The spliced text goes in as a single string value, and the request is forced to
                // POST whatever its original method.
                RequestBody body = MultipartBody.create(contentType, json.toString());

                encrypt = Request.newBuilder().post(body).build();

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            encrypt = Request.newBuilder().build();
        }
        return encrypt;
    }

    private Response decrypt(Response response) throws IOException {
        // Unsuccessful responses skip parsing and go back untouched.
        if (response.isSuccessful()) {
            ResponseBody body = response.body();
            BufferedSource source = body.source();
            // Requesting Long.MAX_VALUE makes the source buffer the whole body before it is read.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            //默认charset
            Charset charset = Charset.defaultCharset();
            //获取contentType
            MediaType contentType = body.contentType();
            if (contentType != null) {
                charset = contentType.charset(charset);
            }
            // Reading a clone leaves the real buffer unconsumed, so the caller can still read the
            // full body from the returned response.
            String oldString = buffer.clone().readString(charset);
            try {
                JSONObject jsonObject = new JSONObject(oldString);
                // getString throws when "code" is missing, which the JSONException branch catches,
                // so non-conforming bodies just pass through unlogged.
                if (jsonObject.getString("code").equals("0")) {
                    String data = jsonObject.getString("data");
                    ResponseBody responseBody = ResponseBody.create(contentType, data);
                    Log.e("请求链接", "{"+response.request().url().toString()+response.request().method()+"}");
                    Log.e("请求参数", String.valueOf(parmContent));

                    Log.e("请求响应", data);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        return response;
    }

    /**
     * index must lie between 0 and the string length, or StringBuffer.insert throws; encrypt only
     * calls it on a non-empty body, so index 1 is within range.
     */
    public  String insertString(String originalString, String str, int index) {
        StringBuffer sb = new StringBuffer(originalString);
        sb.insert(index, str);
        String newStrings = sb.toString();
        return newStrings;
    }
}
