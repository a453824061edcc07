package com.renneza.baselib.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads one image file outside Retrofit, as the avatar upload does. Blocking: call it off the
 * main thread.
 */
public class UploadImage {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Posts the file as the multipart part "file" with the user's token, and returns the stored
     * image's URL, the "data" of the server's envelope. A non-zero code is thrown as an
     * IOException carrying the server's msg.
     */
    public static String uploadImage(String url, String filePath) throws IOException, JSONException {
        File file = new File(filePath);
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Accept", "application/json")
                .addHeader("Authorization", SPUtil.read("appInfo", "TOKEN", ""))
                .post(body)
                .build();
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("upload failed: HTTP " + response.code());
            }
            JSONObject json = new JSONObject(response.body().string());
            if (json.getInt("code") != 0) {
                throw new IOException(json.optString("msg"));
            }
            return json.getString("data");
        }
    }
}
