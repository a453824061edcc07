/*
 * Carries one page of a paged article list, the page's records and the total number of pages, with
 * each article as a nested RecordsBean read only through getters.
 */
package com.renneza.knowledge.bean;

import java.util.List;

/**
 * One page of articles (know/knowArticles, know/knowArticlesRecommend) with the number of pages
 * there are.
 */
public class TestKnowChildBean {

    /**
     * pages stays 0 and records null until filled; getRecords returns the list itself, not a copy.
     */
    private int pages;
    private List<RecordsBean> records;

    public int getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * One article of the list.
     */
    public static class RecordsBean {

        private int id;
        private String title;
        private String author;
        private String img;
        private String readCount;
        /**
         * createTime and onlineTime stay as text; no date parsing happens here.
         */
        private String createTime;
        private String onlineTime;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getImg() {
            return img;
        }

        public String getReadCount() {
            return readCount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getOnlineTime() {
            return onlineTime;
        }
    }
}
