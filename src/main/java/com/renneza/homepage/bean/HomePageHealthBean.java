/*
 * Describes one health indicator card and also serves as an XBanner item, so a list of these can
 * feed a banner directly. Beyond the two banner hooks it holds display text, an icon, a key, two
 * reading values, a time, a value and a typed extra part, all through plain accessors with no
 * checks.
 */
package com.renneza.homepage.bean;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

public class HomePageHealthBean implements BaseBannerInfo {

    private String desc;
    private String icon;
    private String measureData1;
    private String key;
    private String measureData2;

    private String measureTime;
    private String value;
    private HealthMeasureData measureOtherJSON;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getMeasureData1() {
        return measureData1;
    }

    public void setMeasureData1(String measureData1) {
        this.measureData1 = measureData1;
    }

    public String getMeasureData2() {
        return measureData2;
    }

    public void setMeasureData2(String measureData2) {
        this.measureData2 = measureData2;
    }

    public String getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(String measureTime) {
        this.measureTime = measureTime;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public HealthMeasureData getMeasureOtherJSON() {
        return measureOtherJSON;
    }

    public void setMeasureOtherJSON(HealthMeasureData measureOtherJSON) {
        this.measureOtherJSON = measureOtherJSON;
    }

    @Override
    public Object getXBannerUrl() {
        // The banner loads its image from this value, so the icon string doubles as the image
        // source.
        return this.icon;
    }

    @Override
    public String getXBannerTitle() {
        // desc is shown as the banner title; a null desc gives a null title.
        return desc;
    }
}
