/*
 * Request body for a weight reading with height, fat rate and BMI; all five arguments are Strings,
 * so their constructor order must be kept exactly.
 */
package com.renneza.homepage.body;

public class HealthWeightBody {

    private String measureTime;
    private String weight;
    private String height;
    private String fatRate;
    private String bmi;

    public HealthWeightBody(String measureTime, String weight, String height, String fatRate, String bmi) {
        this.measureTime = measureTime;
        this.weight = weight;
        this.height = height;
        this.fatRate = fatRate;
        this.bmi = bmi;
    }
}
