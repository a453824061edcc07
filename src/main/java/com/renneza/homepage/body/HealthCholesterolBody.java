/*
 * Request body for one cholesterol reading; both values are set once in the constructor.
 */
package com.renneza.homepage.body;

public class HealthCholesterolBody {

    private String measureTime;
    private String cholesterol;

    public HealthCholesterolBody(String measureTime, String cholesterol) {
        this.measureTime = measureTime;
        this.cholesterol = cholesterol;
    }
}
