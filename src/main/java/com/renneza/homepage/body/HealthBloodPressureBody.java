/*
 * Request body for one blood pressure reading; the three String arguments must be passed as time,
 * high, low, since a swap still compiles.
 */
package com.renneza.homepage.body;

public class HealthBloodPressureBody {

    private String measureTime;
    private String highPressure;
    private String lowPressure;

    public HealthBloodPressureBody(String measureTime, String highPressure, String lowPressure) {
        this.measureTime = measureTime;
        this.highPressure = highPressure;
        this.lowPressure = lowPressure;
    }
}
