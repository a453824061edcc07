package com.renneza.baselib.bean;

import java.util.List;

/**
 * One activity: its id, the flyer image shown in the home dialog and the articles it groups.
 */
public class ActivityBean {

    private String id;
    private String flyer;
    private List<KnowArticles> knowArticles;

    public String getId() {
        return id;
    }

    public String getFlyer() {
        return flyer;
    }

    public List<KnowArticles> getKnowArticles() {
        return knowArticles;
    }

    /**
     * An article listed under the activity; its id opens the article.
     */
    public static class KnowArticles {

        private int id;
        private String title;
        private String author;
        private String createTime;
        private String img;
        private String readCount;

        public int getId() {
            return id;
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

        public String getImg() {
            return img;
        }

        public String getReadCount() {
            return readCount;
        }
    }
}
