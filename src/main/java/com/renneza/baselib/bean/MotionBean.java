package com.renneza.baselib.bean;

/**
 * Event carrying today's step count from the step counter.
 */
public class MotionBean {

    private int steps;

    public MotionBean(int steps) {
        this.steps = steps;
    }

    public int getSteps() {
        return steps;
    }
}
