package com.renneza.knowledge.body;

/**
 * Request body of the course list (know/knowCourses): the page, its size and the category ("" for
 * all).
 */
public class CourseBody {

    private int page;
    private int limit;
    private String classify;

    public CourseBody(int page, int limit, String classify) {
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
}
