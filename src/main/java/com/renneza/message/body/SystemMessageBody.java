/*
 * Page number and page size for a system message list request, with no accessors.
 */
package com.renneza.message.body;

public class SystemMessageBody {

    private int page;
    private int limit;

    public SystemMessageBody(int page, int limit) {
        this.page = page;
        this.limit = limit;
    }
}
