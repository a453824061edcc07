package com.renneza.healthmanagement.body;

/**
 * Page request for diet suggestions of one meal type (1 breakfast, 2 lunch, 3 dinner, 4 snack).
 */
public class DietaryBody {

    private int page;
    private int limit;
    private int type;

    public DietaryBody(int page, int limit, int type) {
        this.page = page;
        this.limit = limit;
        this.type = type;
    }
}
