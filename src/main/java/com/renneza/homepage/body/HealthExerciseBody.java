/*
 * Request body for a step count at a measure time, sent through HealthDetailContract's addMotion.
 * Unlike the other bodies it has getters and setters, so its values can change after construction.
 */
package com.renneza.homepage.body;

public class HealthExerciseBody {

    private String measureTime;
    private String steps;

    public HealthExerciseBody(String measureTime, String steps) {
        this.measureTime = measureTime;
        this.steps = steps;
    }

    public String getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(String measureTime) {
        this.measureTime = measureTime;
    }

    public String getSteps() {
        return steps;
    }

    public void setSteps(String steps) {
        this.steps = steps;
    }
}
