/*
 * Paging request body holding page, limit and type, sent as JSON to the starred article, course
 * and diet list endpoints.
 */
package com.renneza.mine.body;

public class FocusConsultBody {
    public FocusConsultBody() {
    }

    public FocusConsultBody(int page, int limit, int type) {
        this.page = page;
        this.limit = limit;
        this.type = type;
    }

    private int page;
    private int limit;
    private int type;
}
