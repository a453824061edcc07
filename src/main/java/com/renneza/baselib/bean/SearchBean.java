package com.renneza.baselib.bean;

import java.util.List;

/**
 * One page of article or course search results.
 */
public class SearchBean {

    private int total;
    private int pages;
    private List<SearchRecord> records;

    public int getTotal() {
        return total;
    }

    public int getPages() {
        return pages;
    }

    public List<SearchRecord> getRecords() {
        return records;
    }

    /**
     * One found article or course: its id opens the detail screen.
     */
    public static class SearchRecord {

        private int id;
        private String title;
        private String img;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }
    }
}
