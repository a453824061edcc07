package com.renneza.homepage.adapter;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.renneza.homepage.bean.HistoryData;
import com.renneza.homepage.bean.HistoryDataBean;
import com.renneza.homepage.provider.HistoryDataProvider;
import com.renneza.homepage.provider.HistoryDateProvider;

import java.util.List;

/**
 * History tree of one health indicator: month headers (HistoryDataBean, view type 1) that expand
 * to their measurements (HistoryData, view type 2).
 */
public class HistoryAdapter extends BaseNodeAdapter {

    /**
     * @param type the indicator, 0 to 8, that picks the unit and icon of each measurement row
     */
    public HistoryAdapter(int type) {
        addNodeProvider(new HistoryDateProvider());
        addNodeProvider(new HistoryDataProvider(type));
    }

    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof HistoryDataBean) {
            return 1;
        } else if (node instanceof HistoryData) {
            return 2;
        }
        return -1;
    }
}
