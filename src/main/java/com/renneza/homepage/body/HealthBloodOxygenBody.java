/*
 * Request body for one blood oxygen reading; both values are set once in the constructor and have
 * no accessors.
 */
package com.renneza.homepage.body;

public class HealthBloodOxygenBody {

    private String measureTime;
    private String bloodOxygen;

    public HealthBloodOxygenBody(String measureTime, String bloodOxygen) {
        this.measureTime = measureTime;
        this.bloodOxygen = bloodOxygen;
    }
}
