package com.renneza.baselib.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * One province of assets/city.json with its cities and their areas:
 * {"name": "...", "cityList": [{"name": "...", "areaList": [{"name": "..."}, ...]}, ...]}.
 */
public class CityBean implements IPickerViewData {

    private String name;
    private List<CityListBean> cityList;

    public List<CityListBean> getCityList() {
        return cityList;
    }

    /**
     * The text the options picker shows for this province.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityListBean {

        private String name;
        private List<AreaListBean> areaList;

        public String getName() {
            return name;
        }

        public List<AreaListBean> getAreaList() {
            return areaList;
        }

        public static class AreaListBean {

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
