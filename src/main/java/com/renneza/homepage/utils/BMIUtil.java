/*
 * Computes BMI as weight divided by the square of height in metres, rounding half-up to two
 * decimals, and returns "" when parsing or division throws.
 */
package com.renneza.homepage.utils;

import java.math.BigDecimal;

public class BMIUtil {
    public static String getBMI(String heightCm, String weightKg) {
        try {
            BigDecimal w = new BigDecimal(heightCm);
            BigDecimal w1 = new BigDecimal(100);
            BigDecimal w2 = w.divide(w1, 2, BigDecimal.ROUND_HALF_UP);
            double height = w2.doubleValue();
            double heightPow = Math.pow(height, 2);
            BigDecimal weightValue = new BigDecimal(weightKg);
            // For 170 cm and 65 kg, 1.70 squared is about 2.89, and 65 / 2.89 gives "22.49".
            BigDecimal heightValue = new BigDecimal(heightPow);
            BigDecimal resultValue=weightValue.divide(heightValue,2,BigDecimal.ROUND_HALF_UP);
            return resultValue.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
