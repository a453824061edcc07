/*
 * Holds a single map from string keys to lists of MedicalReportBean. The setter stores the given
 * map reference and the getter returns that same reference.
 */
package com.renneza.healthmanagement.bean;

import java.util.List;
import java.util.Map;

public class FoldListBean {

    private Map<String, List<MedicalReportBean>> map;

    public Map<String, List<MedicalReportBean>> getMap() {
        return map;
    }

    public void setMap(Map<String, List<MedicalReportBean>> map) {
        this.map = map;
    }


}
