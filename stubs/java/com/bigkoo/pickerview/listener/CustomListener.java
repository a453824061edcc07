// Stand-in for Android-PickerView's CustomListener: called once with the app's own picker layout
// after it is inflated, so the app can wire its buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {

    void customLayout(View v);
}
