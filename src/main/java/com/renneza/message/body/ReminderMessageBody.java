/*
 * Page number and page size for a reminder list request, with no accessors.
 */
package com.renneza.message.body;

public class ReminderMessageBody {
    private int page;
    private int limit;

    public ReminderMessageBody(int page, int limit) {
        this.page = page;
        this.limit = limit;
    }
}
