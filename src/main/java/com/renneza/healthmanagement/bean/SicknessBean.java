package com.renneza.healthmanagement.bean;

import java.io.Serializable;

/**
 * One item of a health history section. builtIn marks the system's fixed options, the others were
 * typed by the user. Serializable because the option lists are deep-copied.
 */
public class SicknessBean implements Serializable {

    private String name;
    private boolean builtIn;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getBuiltIn() {
        return builtIn;
    }

    public void setBuiltIn(boolean builtIn) {
        this.builtIn = builtIn;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
