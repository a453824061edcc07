// Stand-in for Kongzue DialogV3 (com.kongzue.dialog): limits for the field of an input dialog.
package com.kongzue.dialog.util;

import android.text.InputType;

public class InputInfo {

    private int MAX_LENGTH = -1;
    private int inputType = InputType.TYPE_CLASS_TEXT;

    public int getMAX_LENGTH() {
        return MAX_LENGTH;
    }

    public InputInfo setMAX_LENGTH(int maxLength) {
        this.MAX_LENGTH = maxLength;
        return this;
    }

    public int getInputType() {
        return inputType;
    }

    public InputInfo setInputType(int inputType) {
        this.inputType = inputType;
        return this;
    }
}
