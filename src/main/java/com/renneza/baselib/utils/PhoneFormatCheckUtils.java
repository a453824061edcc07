package com.renneza.baselib.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Mainland China mobile numbers: 11 digits starting 13 to 19.
 */
public class PhoneFormatCheckUtils {

    private static final Pattern CHINA_MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isChinaPhoneLegal(String phone) {
        return !TextUtils.isEmpty(phone) && CHINA_MOBILE.matcher(phone).matches();
    }

    /**
     * Masks the middle four digits, e.g. 13812345678 gives 138****5678. Anything that is not an
     * 11-character number comes back unchanged.
     */
    public static String hidePhoneNo(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
