package com.renneza.mine.body;

/**
 * page and limit of a points-record page request.
 */
public class IntegralCardBody {

    private int page;
    private int limit;

    public IntegralCardBody(int page, int limit) {
        this.page = page;
        this.limit = limit;
    }
}
