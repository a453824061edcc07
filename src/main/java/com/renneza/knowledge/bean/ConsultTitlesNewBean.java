package com.renneza.knowledge.bean;

/**
 * One article category (know/knowTypes); its classify names a tab and filters its list.
 */
public class ConsultTitlesNewBean {

    private String classify;

    public String getClassify() {
        return classify;
    }
}
