/*
 * Request body for one sleep period, given as start and end time strings.
 */
package com.renneza.homepage.body;

public class HealthSleepBody {

    private String startTime;
    private String endTime;

    public HealthSleepBody(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
