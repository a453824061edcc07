/*
 * Carries one page of a paged course list: the page's records plus the total number of pages. Each
 * course is a nested RecordsBean whose fields are only read through getters. A caller can compare
 * the page it asked for with getPages() to tell whether more pages remain.
 */
package com.renneza.knowledge.bean;

import java.util.List;

/**
 * One page of courses (know/knowCourses) with the number of pages there are.
 */
public class KonwCourseChildBean {

    private int pages;
    /**
     * getRecords returns this same list object on every call; it is null until filled.
     */
    private List<RecordsBean> records;

    public int getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * One course: counts, price and duration are kept as the text shown.
     */
    public static class RecordsBean {

        private int id;
        private String title;
        private String img;
        private String teacher;
        private String major;
        private String readCount;
        private String chapterCount;
        /**
         * sumPrice and totalDuration are kept as text, so no adding up or unit conversion happens
         * here.
         */
        private String sumPrice;
        private String totalDuration;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getTeacher() {
            return teacher;
        }

        public String getMajor() {
            return major;
        }

        public String getReadCount() {
            return readCount;
        }

        public String getChapterCount() {
            return chapterCount;
        }

        public String getSumPrice() {
            return sumPrice;
        }

        public String getTotalDuration() {
            return totalDuration;
        }
    }
}
