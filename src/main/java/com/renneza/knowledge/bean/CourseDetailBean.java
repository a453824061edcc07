/*
 * Holds one course and, nested in it, its chapters as an ordered list of ChaptersBean. Both types
 * hand out fields only through getters and never write them, so the object stays as it was filled.
 */
package com.renneza.knowledge.bean;

import java.util.List;

/**
 * A course (know/knowCourse) with its chapters; isStar tells whether the user has starred it.
 */
public class CourseDetailBean {

    private int id;
    private String title;
    private String img;
    private String flyer;
    private String createTime;
    private String readCount;
    private String teacher;
    private String teacherAvatar;
    private String courseIntro;
    private String suitableReader;
    private String readMe;
    private boolean isStar;
    /**
     * getChapters returns this very list, not a copy, so a caller that changes it changes the
     * course's own list; it is null if it was never filled.
     */
    private List<ChaptersBean> chapters;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getFlyer() {
        return flyer;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getReadCount() {
        return readCount;
    }

    public String getTeacher() {
        return teacher;
    }

    public String getTeacherAvatar() {
        return teacherAvatar;
    }

    public String getCourseIntro() {
        return courseIntro;
    }

    public String getSuitableReader() {
        return suitableReader;
    }

    public String getReadMe() {
        return readMe;
    }

    public boolean isIsStar() {
        return isStar;
    }

    public List<ChaptersBean> getChapters() {
        return chapters;
    }

    /**
     * One chapter: its number, title and video address.
     */
    public static class ChaptersBean {

        /**
         * The chapter number is text, and nothing here sorts or counts chapters, so the list keeps
         * the order it arrived in.
         */
        private String chapterNum;
        private String chapterTitle;
        private String bsiteUrl;

        public String getChapterNum() {
            return chapterNum;
        }

        public String getChapterTitle() {
            return chapterTitle;
        }

        public String getBsiteUrl() {
            return bsiteUrl;
        }
    }
}
