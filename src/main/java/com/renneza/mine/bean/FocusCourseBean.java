/*
 * Holds one page of the starred-course list: pages is the page count, and records are the rows,
 * each describing one course with its teacher, major and figures.
 */
package com.renneza.mine.bean;

import java.util.List;

/**
 * One page of the courses the user has starred.
 */
public class FocusCourseBean {

    private int pages;
    private List<RecordsBean> records;

    public int getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * Every field is read-only from outside and is filled only by reflection. A row built with new
     * keeps id 0 and null texts.
     */
    public static class RecordsBean {

        private int id;
        private String img;
        private String title;
        private String teacher;
        private String major;
        private String chapterCount;
        /**
         * The price, chapter count, read count and duration are held as text. A view shows them as
         * given, and any sum or comparison needs parsing first.
         */
        private String sumPrice;
        private String readCount;
        private String totalDuration;

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getTeacher() {
            return teacher;
        }

        public String getMajor() {
            return major;
        }

        public String getChapterCount() {
            return chapterCount;
        }

        public String getSumPrice() {
            return sumPrice;
        }

        public String getReadCount() {
            return readCount;
        }

        public String getTotalDuration() {
            return totalDuration;
        }
    }
}
