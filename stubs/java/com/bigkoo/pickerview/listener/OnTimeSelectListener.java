// Stand-in for Android-PickerView's OnTimeSelectListener: receives the chosen time on returnData.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    /**
     * @param v the view given to show(View), or null
     */
    void onTimeSelect(Date date, View v);
}
