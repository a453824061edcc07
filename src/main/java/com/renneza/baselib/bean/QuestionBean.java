package com.renneza.baselib.bean;

import java.util.List;

/**
 * One pre-diagnosis question: its title, the field its answer is sent under and its options.
 */
public class QuestionBean {

    private String title;
    private String field;
    private List<SelectBean> selects;

    public String getTitle() {
        return title;
    }

    public String getField() {
        return field;
    }

    public List<SelectBean> getSelects() {
        return selects;
    }

    /**
     * One option. Its field is both the text shown and the value sent; checked is local state.
     */
    public static class SelectBean {

        private String field;
        private boolean checked;

        public SelectBean(String field) {
            this.field = field;
        }

        public String getField() {
            return field;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
