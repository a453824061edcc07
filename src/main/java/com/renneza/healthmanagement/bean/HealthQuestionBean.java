package com.renneza.healthmanagement.bean;

import java.util.List;

/**
 * One assessment question. fileds are its option texts; type true allows several options. The
 * screen builds selectList from fileds.
 */
public class HealthQuestionBean {

    private String id;
    private String name;
    private boolean type;
    private List<String> fileds;
    private List<SelectBean> selectList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean getType() {
        return type;
    }

    public List<String> getFileds() {
        return fileds;
    }

    public List<SelectBean> getSelectList() {
        return selectList;
    }

    public void setSelectList(List<SelectBean> selectList) {
        this.selectList = selectList;
    }

    /**
     * One option with its checked state.
     */
    public static class SelectBean {

        private String result;
        private boolean checked;

        public SelectBean(String result) {
            this.result = result;
        }

        public String getResult() {
            return result;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
