/*
 * Request body for one uric acid reading; both values are fixed at construction.
 */
package com.renneza.homepage.body;

public class HealthUricAcidBody {

    private String measureTime;
    private String uricAcid;


    public HealthUricAcidBody(String measureTime, String uricAcid) {
        this.measureTime = measureTime;
        this.uricAcid = uricAcid;
    }
}
