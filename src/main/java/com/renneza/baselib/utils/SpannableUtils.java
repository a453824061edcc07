/*
 * Wraps a string in a SpannableString and sets colour, absolute size or style spans over half-open
 * ranges [start, end). Sizes are passed in sp and converted with DensityUtils.sp2px, because
 * AbsoluteSizeSpan's int constructor takes pixels. Indices outside the text make setSpan throw
 * IndexOutOfBoundsException.
 */
package com.renneza.baselib.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

public class SpannableUtils {

    public static SpannableString setDiffColor(Context context, String data, int color, int start,
                                               int end) {
        SpannableString spannableString = new SpannableString(data);
        // With "¥12.50", start 0 and end 1 colour only "¥"; INCLUSIVE_EXCLUSIVE matters only if
        // text is later inserted at the range edges.
        spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable
                .SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static SpannableString setDiffSize(Context context, String data, int textsize, int
            start, int end) {
        SpannableString spannableString = new SpannableString(data);
        // The value returned by sp2px is used directly as a pixel size.
        spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(context, textsize)),
                start, end, Spannable
                        .SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static SpannableString setDiffSizeNormal(Context context, String data, int textsize,
                                                    int start, int end) {
        SpannableString spannableString = new SpannableString(data);
        spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(context, textsize)),
                start, end, Spannable
                        .SPAN_INCLUSIVE_EXCLUSIVE);
        // Adds a NORMAL style span over the same range as the size span.
        spannableString.setSpan(new StyleSpan(Typeface.NORMAL),
                start, end, Spannable
                        .SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static SpannableString setDiffSizeNormalTwo(Context context, String data, int textsize,
                                                       int start, int end, int start2, int end2) {
        SpannableString spannableString = new SpannableString(data);
        // Both ranges get the same size and may be apart, for example the two numbers in "1h30m".
        spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(context, textsize)),
                start, end, Spannable
                        .SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(context, textsize)),
                start2, end2, Spannable
                        .SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static SpannableString setDiffColorAndSize(Context context, String data, int color,
                                                      int textsize, int start, int end) {
        SpannableString spannableString = new SpannableString(data);
        // Colour and size cover the same range, so one call styles a single segment both ways.
        spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable
                .SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(context, textsize)),
                start, end, Spannable
                        .SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

}
