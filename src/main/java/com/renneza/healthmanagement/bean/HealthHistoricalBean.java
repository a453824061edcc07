package com.renneza.healthmanagement.bean;

import java.util.List;

/**
 * The health history sections (family, disease, allergy... history) with their answer state.
 */
public class HealthHistoricalBean {

    private List<HealthHistoricalDictList> dictList;

    public List<HealthHistoricalDictList> getDictList() {
        return dictList;
    }

    /**
     * One section: key selects it, value is its title. answer is null until the section is filled
     * in, then true or false.
     */
    public static class HealthHistoricalDictList {

        private String key;
        private String value;
        private String icon;
        private Boolean answer;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public String getIcon() {
            return icon;
        }

        public Boolean getAnswer() {
            return answer;
        }
    }
}
