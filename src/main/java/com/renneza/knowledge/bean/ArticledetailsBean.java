/*
 * Holds one article as read from the server and hands its fields out only through getters. Nothing
 * in the class writes a field, so once filled the object stays as it was.
 */
package com.renneza.knowledge.bean;

/**
 * An article (know/knowArticle): its text is HTML; label holds its tags joined by commas;
 * isStar tells whether the user has starred it.
 */
public class ArticledetailsBean {

    /**
     * Until filled, id stays 0, every String null and isStar false, so readers can get null rather
     * than empty text.
     */
    private int id;
    private String title;
    private String author;
    private String classify;
    private String label;
    private String img;
    private String desc;
    private String content;
    /**
     * readCount and the two times are kept as text, so no number or date parsing happens here.
     */
    private String readCount;
    private String createTime;
    private String onlineTime;
    private boolean isStar;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getClassify() {
        return classify;
    }

    public String getLabel() {
        return label;
    }

    public String getImg() {
        return img;
    }

    public String getDesc() {
        return desc;
    }

    public String getContent() {
        return content;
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

    public boolean isIsStar() {
        return isStar;
    }
}
