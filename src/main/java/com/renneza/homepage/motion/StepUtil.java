package com.renneza.homepage.motion;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;

/**
 * Today's step count as StepService stores it, and whether this device can count steps at all.
 */
public class StepUtil {

    /**
     * Preference file and keys that StepService writes: the day the count belongs to
     * (yyyy-MM-dd), the steps of that day, the counter reading that stands for step 0 of that day
     * and the last counter reading seen.
     */
    static final String PREFS = "stepCounter";
    static final String KEY_DATE = "date";
    static final String KEY_STEPS = "steps";
    static final String KEY_BASE = "base";
    static final String KEY_LAST = "last";

    private StepUtil() {
    }

    /**
     * True when the device has a step counter sensor.
     */
    public static boolean isSupportStep(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        return sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) != null;
    }

    /**
     * Steps counted today; 0 when nothing has been counted since midnight.
     */
    public static int getTodayStep(Context context) {
        SharedPreferences sp = prefs(context);
        if (!today().equals(sp.getString(KEY_DATE, ""))) {
            return 0;
        }
        return sp.getInt(KEY_STEPS, 0);
    }

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    static String today() {
        return StepDateUtils.getCurrentDate("yyyy-MM-dd");
    }
}
