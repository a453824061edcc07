package com.renneza.mine.bean;

import java.util.List;

/**
 * The member level dictionary: entry n-1 holds the growth value that level n needs to go up.
 */
public class MemberPointsUpgradeBean {

    private List<DictList> dictList;

    public List<DictList> getDictList() {
        return dictList;
    }

    public static class DictList {

        private String value;

        public String getValue() {
            return value;
        }
    }
}
