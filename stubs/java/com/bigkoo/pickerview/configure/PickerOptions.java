// Stand-in for Android-PickerView's PickerOptions: the settings a builder collects for its picker.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

    public Context context;

    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public View.OnClickListener cancelListener;

    /** The app's own layout (0: the picker's own title bar) and its callback. */
    public int layoutRes;
    public CustomListener customListener;

    /** Which of year, month, day, hour, minute, second the time picker shows. */
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    public int option1;
    public int option2;
    public int option3;
    public String[] labels = {"", "", ""};
    public boolean restoreItem;

    public boolean isDialog;
    public boolean cancelable = true;

    public String textContentTitle = "";
    public int textSizeContent = 18;
    public int textColorCenter = Color.BLACK;
    public int bgColorWheel = Color.WHITE;
    public int bgColorTitle = Color.LTGRAY;
    public int textColorTitle = Color.BLACK;
    public int textColorCancel = Color.BLUE;
    public int textColorConfirm = Color.BLUE;
}
