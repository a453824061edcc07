package com.renneza.healthmanagement.body;

/**
 * page and limit of a paged list request.
 */
public class PageBody {

    private int page;
    private int limit;

    public PageBody(int page, int limit) {
        this.page = page;
        this.limit = limit;
    }
}
