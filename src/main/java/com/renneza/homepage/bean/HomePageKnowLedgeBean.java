package com.renneza.homepage.bean;

import java.util.List;

/**
 * One page of knowledge items (articles, or courses from the recommend endpoint) with the total
 * count the pager works from.
 */
public class HomePageKnowLedgeBean {

    private int total;
    private List<KnowledgeBean> records;

    public int getTotal() {
        return total;
    }

    public List<KnowledgeBean> getRecords() {
        return records;
    }

    /**
     * One article or course: counts and prices are kept as the text shown.
     */
    public static class KnowledgeBean {

        private int id;
        private String title;
        private String author;
        private String img;
        private String readCount;
        private String createTime;
        private String onlineTime;
        private String duration;
        private String chapterCount;
        private String sumPrice;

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

        public String getDuration() {
            return duration;
        }

        public String getChapterCount() {
            return chapterCount;
        }

        public String getSumPrice() {
            return sumPrice;
        }
    }
}
