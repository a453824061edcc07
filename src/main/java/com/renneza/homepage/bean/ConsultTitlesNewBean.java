package com.renneza.homepage.bean;

/**
 * One knowledge category (know/knowTypes); its classify names a tab and filters its list.
 */
public class ConsultTitlesNewBean {

    private String classify;

    public String getClassify() {
        return classify;
    }
}
