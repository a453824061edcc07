// Stand-in for Kongzue DialogV3 (com.kongzue.dialog): called once a dialog has closed.
package com.kongzue.dialog.interfaces;

public interface OnDismissListener {

    void onDismiss();
}
