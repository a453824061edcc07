/*
 * Carries one page of system notices with the page count. Every field of a notice is read-only
 * except selected, the one field with a setter.
 */
package com.renneza.message.bean;

import java.util.List;

/**
 * One page of system notices.
 */
public class SysMessageBean {

    private int pages;
    private List<RecordsBean> records;

    public int getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * A system notice; selected is the local delete-mode selection.
     */
    public static class RecordsBean {

        private int noticeId;
        private String pushTime;
        private String title;
        private String text;
        /**
         * Starts false unless set; setSelected is the only method in the class that writes any
         * field.
         */
        private boolean selected;

        public int getNoticeId() {
            return noticeId;
        }

        public String getPushTime() {
            return pushTime;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
