package com.renneza.mine.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * One ethnic group for the nation picker.
 */
public class NationBean implements IPickerViewData {

    private String name;

    public NationBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * The text the options picker shows for this item.
     */
    public String getPickerViewText() {
        return name;
    }
}
