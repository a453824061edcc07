package com.renneza.knowledge.bean;

/**
 * One course category (know/knowTypes); its classify names a tab and filters its list.
 */
public class CourseTitleNewBean {

    private String classify;

    public String getClassify() {
        return classify;
    }
}
