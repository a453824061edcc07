package com.renneza.baselib;

import com.renneza.AppTestBase;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** What a user did on the backend stand-in before a test starts, as the app's own calls would do it. */
final class EarlierUse {

    private EarlierUse() {
    }

    /** The user verified their real name (the health screens and invoices ask for it), with an ID number of their own. */
    static void verified(String phone) {
        AppTestBase.realName(phone, "王五", AppTestBase.withCheckDigit("11010519900307" + phone.substring(8)));
    }

    /** A report folder of this name holding pictures of these names; returns the folder's id. */
    static String reportFolder(String phone, String name, String... pictures) {
        String reply = AppTestBase.post(phone, "medicalReport/saveFolder", "{\"name\": \"" + name + "\"}");
        String id = reply.replaceAll(".*\"data\":\"(\\d+)\".*", "$1");
        MultipartBody.Builder upload = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("folderId", id);
        for (String picture : pictures) {
            upload.addFormDataPart("file", picture, RequestBody.create(MediaType.get("image/png"), picture.getBytes()));
        }
        AppTestBase.call(phone, "medicalReport/uploadImgs", upload.build());
        return id;
    }
}
