/*
 * Request body for one heart rate reading; both values are fixed at construction.
 */
package com.renneza.homepage.body;

public class HealthHeartRateBody {

    private String measureTime;
    private String heartRate;

    public HealthHeartRateBody(String measureTime, String heartRate) {
        this.measureTime = measureTime;
        this.heartRate = heartRate;
    }
}
