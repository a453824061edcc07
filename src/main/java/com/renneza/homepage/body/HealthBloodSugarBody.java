/*
 * Request body for one blood sugar reading with its condition text; the three String arguments can
 * be swapped without a compile error.
 */
package com.renneza.homepage.body;

public class HealthBloodSugarBody {

    private String measureTime;
    private String bloodSugar;
    private String condition;

    public HealthBloodSugarBody(String measureTime, String bloodSugar, String condition) {
        this.measureTime = measureTime;
        this.bloodSugar = bloodSugar;
        this.condition = condition;
    }
}
