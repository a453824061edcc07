/*
 * String constants that serve as keys for stored user, session and app values. Each constant's
 * string, not its field name, is the stored key. For example, TONGUE_PHOTO stores under
 * "TONGUR_PHOTO", and changing any value leaves data saved under the old key unreachable.
 */
package com.renneza.baselib.utils;

/**
 * Holds only public static final strings, so the class has no state.
 */
public class SPKeys {
    /**
     * 当前用户信息类
     */
    public static final String USERBEAN = "USERBEAN";
    /**
     * 用户电话
     */
    public static final String USER_PHONE = "userphone";
    /**
     * 头像地址
     */
    public static final String USER_HEADIMG_URL = "userimg";
    /**
     * 设备Token
     */
    public static final String DEVICE_TOKEN = "deviceToken";
    /**
     * Token
     */
    public static final String TOKEN = "TOKEN";
    /**
     * 医生ID
     */
    public static final String DOCTOR_ID = "DOCTOR_ID";
    /**
     * 医院ID
     */
    public static final String HOSP_ID = "HOSP_ID";
    /**
     * 是否第一次登录
     */
    public static final String IS_FIRST = "isfirst";
    /**
     * 是否第一次同意
     */
    public static final String IS_FIRST_AGREE = "is_first_agree";
    /**
     * appInfo
     */
    public static final String APPINFO = "appInfo";
    /**
     * 当天步数
     */
    public static final String TODAY_STEPS = "today_steps";
    /**
     * userInfo
     */
    public static final String USER_INFO = "userInfo";

    /**
     * 舌诊照片
     */
    public static final String TONGUE_PHOTO = "TONGUR_PHOTO";
    /**
     * 人脸照片
     */
    public static final String FACE_PHOTO = "FACE_PHOTO";
}
