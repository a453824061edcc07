package com.renneza.healthmanagement.bean;

import java.util.List;

/**
 * The question of one health history section, its yes/no answer (null when unanswered) and the
 * built-in and user-entered items.
 */
public class HealthHistoricalQueBean {

    private String question;
    private Boolean answer;
    private List<SicknessBean> diseasesJSON;

    public String getQuestion() {
        return question;
    }

    public Boolean getAnswer() {
        return answer;
    }

    public List<SicknessBean> getDiseasesJSON() {
        return diseasesJSON;
    }
}
