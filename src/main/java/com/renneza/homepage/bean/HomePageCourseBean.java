package com.renneza.homepage.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One page of courses (know/knowCourses) for the home course grid.
 */
public class HomePageCourseBean {

    private List<CourseBean> records;

    public List<CourseBean> getRecords() {
        return records;
    }

    /**
     * A course of the grid. The first course of a batch is flagged and shown large (item type 0,
     * full row); the others take one column (item type 1). first is set by the app and
     * getItemType comes from MultiItemEntity: neither is a key of the server's reply.
     */
    public static class CourseBean implements MultiItemEntity {

        private int id;
        private String flyer;
        private transient boolean first;

        public int getId() {
            return id;
        }

        public String getFlyer() {
            return flyer;
        }

        public void setFirst(boolean first) {
            this.first = first;
        }

        @Override
        public int getItemType() {
            return first ? 0 : 1;
        }
    }
}
