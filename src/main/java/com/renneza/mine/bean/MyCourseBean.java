/*
 * Holds one row of the course list built in code. The constructor sets all five texts and there
 * are no setters, so a row keeps its values once it is made.
 */
package com.renneza.mine.bean;

/**
 * One row of the user's course list.
 */
public class MyCourseBean {

    private String duration;
    private String title;
    private String author;
    private String date;
    private String read;

    /**
     * Takes the arguments in the order duration, title, author, date, read, so swapping two of
     * them shows the wrong text without any error.
     */
    public MyCourseBean(String duration, String title, String author, String date, String read) {
        this.duration = duration;
        this.title = title;
        this.author = author;
        this.date = date;
        this.read = read;
    }

    public String getDuration() {
        return duration;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getDate() {
        return date;
    }

    public String getRead() {
        return read;
    }
}
