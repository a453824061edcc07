// Stand-in for MPAndroidChart's ILineDataSet: what the chart reads from a line data set. Sizes
// are in dp, as in the library.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet {

    int getEntryCount();

    Entry getEntryForIndex(int index);

    int getColor();

    float getLineWidth();

    float getCircleRadius();

    float getCircleHoleRadius();

    int getCircleColor();

    int getCircleHoleColor();

    boolean isDrawFilledEnabled();

    /** Used for the fill when set; otherwise the fill colour. */
    Drawable getFillDrawable();

    int getFillColor();

    int getValueTextColor();

    float getValueTextSize();
}
