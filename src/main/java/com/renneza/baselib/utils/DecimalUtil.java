package com.renneza.baselib.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic on numbers held as text, e.g. a ratio of 0.98 shown as 98.
 */
public class DecimalUtil {

    private static final int DEFAULT_SCALE = 2;

    /**
     * The product without trailing zeros, e.g. "0.985" x "100" gives "98.5".
     */
    public static String multiply(String v1, String v2) {
        BigDecimal result = new BigDecimal(v1).multiply(new BigDecimal(v2));
        return result.stripTrailingZeros().toPlainString();
    }

    /**
     * v1 / v2 rounded half-up to two decimals.
     */
    public static double divide(String v1, String v2) {
        return divide(v1, v2, DEFAULT_SCALE);
    }

    /**
     * v1 / v2 rounded half-up to scale decimals, e.g. ("25", "100", 2) gives 0.25.
     */
    public static double divide(String v1, String v2, int scale) {
        return new BigDecimal(v1).divide(new BigDecimal(v2), scale, RoundingMode.HALF_UP).doubleValue();
    }
}
