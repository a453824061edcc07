package com.renneza.homepage.bean;

/**
 * A home banner: its image, and where a tap leads. Action 0 does not navigate; otherwise the url's
 * query (courseId, articleId, activityId, invoiceId) picks the screen, or the url opens in the web
 * view.
 */
public class BannerBean {

    private String img;
    private int action;
    private String url;

    public String getImg() {
        return img;
    }

    public int getAction() {
        return action;
    }

    public String getUrl() {
        return url;
    }
}
