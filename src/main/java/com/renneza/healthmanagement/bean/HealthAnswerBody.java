package com.renneza.healthmanagement.bean;

/**
 * One answer of a health assessment: the question id and the chosen options joined with ";".
 */
public class HealthAnswerBody {

    private String questionId;
    private String answer;

    public HealthAnswerBody(String questionId, String answer) {
        this.questionId = questionId;
        this.answer = answer;
    }
}
