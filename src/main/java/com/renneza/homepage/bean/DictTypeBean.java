package com.renneza.homepage.bean;

import java.util.List;

/**
 * A dictionary type with its entries; for a health indicator the entries are its grades.
 */
public class DictTypeBean {

    private List<DictList> dictList;

    public List<DictList> getDictList() {
        return dictList;
    }

    /**
     * One entry: key (matched against a conclusion), value (its label), desc (the advice shown)
     * and icon (a colour such as "#4A71EB" for the grade bar).
     */
    public static class DictList {

        private String key;
        private String value;
        private String desc;
        private String icon;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public String getDesc() {
            return desc;
        }

        public String getIcon() {
            return icon;
        }
    }
}
