package com.renneza.knowledge.body;

/**
 * Request body of the article lists (know/knowArticles, know/knowArticlesRecommend): the page, its
 * size and the category ("" for all). For recommendations, articleId is the article being read,
 * which the list leaves out; the three-argument form leaves it 0.
 */
public class ConsultBody {

    private int page;
    private int limit;
    private String classify;
    private int articleId;

    public ConsultBody(int page, int limit, String classify, int articleId) {
        this.page = page;
        this.limit = limit;
        this.classify = classify;
        this.articleId = articleId;
    }

    public ConsultBody(int page, int limit, String classify) {
        this.page = page;
        this.limit = limit;
        this.classify = classify;
    }

    public int getPage() {
        return page;
    }

    public int getLimit() {
        return limit;
    }

    public String getClassify() {
        return classify;
    }

    public int getArticleId() {
        return articleId;
    }
}
