package com.renneza.homepage.body;

/**
 * Request body of health/dietRecommend: the page, its size and the meal type (1 breakfast,
 * 2 lunch, 3 dinner, 4 snack).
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

    public int getPage() {
        return page;
    }

    public int getLimit() {
        return limit;
    }

    public int getType() {
        return type;
    }
}
