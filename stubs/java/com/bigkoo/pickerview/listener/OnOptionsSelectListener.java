// Stand-in for Android-PickerView's OnOptionsSelectListener: receives the chosen index of each
// level on returnData (0 for a level that is not in use).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    /**
     * @param v the view given to show(View), or null
     */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
