/*
 * Holds one page of the starred-article list: pages is the page count, and records are the rows,
 * each with an id, a cover image, a title, an author, a creation time and a read count as text.
 */
package com.renneza.mine.bean;

import java.util.List;

/**
 * One page of the articles the user has starred.
 */
public class FocusConsultBean {

    private int pages;
    /**
     * No setter or constructor fills this list, so it stays null until something fills it by
     * reflection, and callers should check for that.
     */
    private List<RecordsBean> records;

    public int getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {

        private int id;
        private String img;
        private String title;
        private String author;
        private String createTime;
        private String readCount;

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getReadCount() {
            return readCount;
        }
    }
}
