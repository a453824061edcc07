// Stand-in for Android-PickerView's TimePickerView: Android's own DatePicker and TimePicker
// (spinner mode), shown as the type flags ask, stand in for the wheels.
package com.bigkoo.pickerview.view;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final String[] DATE_SPINNERS = {"year", "month", "day"};

    private final Calendar selected;

    public TimePickerView(PickerOptions options) {
        super(options, R.id.timepicker);
        selected = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        selected.set(Calendar.MILLISECOND, 0);
        if (options.startDate != null && selected.before(options.startDate)) {
            selected.setTimeInMillis(options.startDate.getTimeInMillis());
        }
        if (options.endDate != null && selected.after(options.endDate)) {
            selected.setTimeInMillis(options.endDate.getTimeInMillis());
        }
        boolean[] type = options.type;
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        if (type[0] || type[1] || type[2]) {
            row.addView(createDatePicker(type));
        }
        // The seconds flag, type[5], is never read, so unlike the library this stub shows no
        // seconds wheel, and the selected seconds stay those of the starting date.
        if (type[3] || type[4]) {
            TimePicker timePicker = new TimePicker(context, null, 0, 0);
            timePicker.setIs24HourView(true);
            timePicker.setHour(selected.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(selected.get(Calendar.MINUTE));
            timePicker.setOnTimeChangedListener((view, hourOfDay, minute) -> {
                selected.set(Calendar.HOUR_OF_DAY, hourOfDay);
                selected.set(Calendar.MINUTE, minute);
                notifyChanged();
            });
            row.addView(timePicker);
        }
        wheelHolder.addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private DatePicker createDatePicker(boolean[] type) {
        // No style given, so the picker takes its spinner mode.
        DatePicker datePicker = new DatePicker(context, null, 0, 0);
        datePicker.setCalendarViewShown(false);
        if (mPickerOptions.startDate != null) {
            datePicker.setMinDate(mPickerOptions.startDate.getTimeInMillis());
        }
        if (mPickerOptions.endDate != null) {
            datePicker.setMaxDate(mPickerOptions.endDate.getTimeInMillis());
        }
        datePicker.init(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH),
                selected.get(Calendar.DAY_OF_MONTH), (view, year, month, day) -> {
                    selected.set(year, month, day);
                    notifyChanged();
                });
        // Hiding unflagged fields depends on Android's internal spinner ids; where an id is not
        // found that field stays visible, whereas the library shows only the flagged wheels.
        for (int i = 0; i < DATE_SPINNERS.length; i++) {
            if (!type[i]) {
                View spinner = datePicker.findViewById(
                        Resources.getSystem().getIdentifier(DATE_SPINNERS[i], "id", "android"));
                if (spinner != null) {
                    spinner.setVisibility(View.GONE);
                }
            }
        }
        return datePicker;
    }

    private void notifyChanged() {
        if (mPickerOptions.timeSelectChangeListener != null) {
            mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(selected.getTime());
        }
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(selected.getTime(), clickView);
        }
    }
}
