/*
 * Describes a paged knowledge or course list request: page number, page size, a classify filter
 * and a best flag. The contracts pass it to their getKnowledgeList and getCourseList methods.
 */
package com.renneza.homepage.body;

public class KnowledgeCourseBody {

    private int page;
    private int limit;
    private String classify;
    private boolean best;

    public KnowledgeCourseBody(int page, int limit, String classify, boolean best) {
        this.page = page;
        this.limit = limit;
        this.classify = classify;
        this.best = best;
    }

    /**
     * Leaves best at false, the boolean default; for example new KnowledgeCourseBody(1, 10, c)
     * equals the four-argument form with false.
     */
    public KnowledgeCourseBody(int page, int limit, String classify) {
        this.page = page;
        this.limit = limit;
        this.classify = classify;
    }

    public boolean isBest() {
        return best;
    }

    public void setBest(boolean best) {
        this.best = best;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }
}
