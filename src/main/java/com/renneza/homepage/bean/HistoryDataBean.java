/*
 * Groups one month's HistoryData readings as an expandable node that starts collapsed, with the
 * month's readings as its children.
 */
package com.renneza.homepage.bean;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

public class HistoryDataBean extends BaseExpandNode {

    private String measureMonth;
    private List<HistoryData> healthIndicatorsList;

    private List<BaseNode> childNode;

    public HistoryDataBean() {
        setExpanded(false);
    }

    public String getMeasureMonth() {
        return measureMonth;
    }

    // Child nodes are built once from the month's indicator list.
    @Override
    public List<BaseNode> getChildNode() {
        // healthIndicatorsList must be non-null at the first call, since ArrayList's copy
        // constructor throws NullPointerException on null; once childNode is cached, later changes
        // to that list are not seen.
        if (childNode == null) {
            childNode = new ArrayList<>(healthIndicatorsList);
        }
        return childNode;
    }
}
