package com.renneza.baselib;

import static org.junit.Assert.assertTrue;

import com.renneza.host.BackendServer;
import com.renneza.host.Device;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** What a user did on the backend stand-in before a test starts, as the app's own calls would do it. */
final class EarlierUse {

    private EarlierUse() {
    }

    /** Sends the call as this phone's user and returns the envelope's text, which must say success. */
    static String call(String phone, String path, RequestBody body) {
        Request request = new Request.Builder().url("http://127.0.0.1:" + Device.BACKEND_PORT + "/" + path)
                .header("Authorization", BackendServer.start(Device.BACKEND_PORT).tokenFor(phone)).post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            String reply = response.body().string();
            assertTrue(reply, reply.contains("\"code\":0"));
            return reply;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    static RequestBody json(String json) {
        return RequestBody.create(MediaType.get("application/json"), json);
    }

    /** The user verified their real name (the health screens and invoices ask for it), with an ID number of their own. */
    static void verified(String phone) {
        String id = "11010519900307" + phone.substring(8);
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        call(phone, "bindUserInfo", json("{\"name\": \"王五\", \"idCard\": \"" + id + "10X98765432".charAt(sum % 11) + "\"}"));
    }

    /** A report folder of this name holding pictures of these names; returns the folder's id. */
    static String reportFolder(String phone, String name, String... pictures) {
        String reply = call(phone, "medicalReport/saveFolder", json("{\"name\": \"" + name + "\"}"));
        String id = reply.replaceAll(".*\"data\":\"(\\d+)\".*", "$1");
        MultipartBody.Builder upload = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("folderId", id);
        for (String picture : pictures) {
            upload.addFormDataPart("file", picture, RequestBody.create(MediaType.get("image/png"), picture.getBytes()));
        }
        call(phone, "medicalReport/uploadImgs", upload.build());
        return id;
    }
}
