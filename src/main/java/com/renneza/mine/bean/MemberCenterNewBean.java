package com.renneza.mine.bean;

/**
 * One member task. type 1 is a newcomer task, 2 a daily task; activity is the route the task
 * opens; isFinish tells whether it is done.
 */
public class MemberCenterNewBean {

    private int type;
    private String taskTitle;
    private String growthValue;
    private String integralValue;
    private boolean isFinish;
    private String activity;

    public int getType() {
        return type;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public String getGrowthValue() {
        return growthValue;
    }

    public String getIntegralValue() {
        return integralValue;
    }

    public boolean getIsFinish() {
        return isFinish;
    }

    public String getActivity() {
        return activity;
    }
}
