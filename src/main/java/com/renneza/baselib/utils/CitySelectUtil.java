/*
 * Loads a province, city and district tree from the city.json asset on a background thread, then
 * shows a one-, two- or three-level picker that writes the chosen name into a TextView. parseJson
 * must run first. initJsonData reads the asset, turns each JSON object into a CityBean and builds
 * parallel lists: options2Items[i] holds the city names of province i, and options3Items[i][c]
 * holds the district names of city c in that province. The static lists are replaced only after
 * the build finishes, so until then the getters and the picker see the initial empty lists.
 */
package com.renneza.baselib.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.renneza.baselib.bean.CityBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class CitySelectUtil {
    /**
     * Set once the loader has started and never reset, so the asset is parsed at most once per
     * process.
     */
    private static Thread thread_city;

    /**
     * Volatile and assigned last in initJsonData, so a thread that sees the new province list also
     * sees the city and district lists assigned before it.
     */
    private static volatile List<CityBean> options1Items = new ArrayList<>();
    private static ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private static ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * 初始化地址的子线程
     *
     * @param mContext
     */
    public static void parseJson(final Context mContext) {

        // Later calls return at once, even while the first parse is still running, and the getters
        // may then return empty lists.
        if (thread_city == null) {
            thread_city = new Thread(new Runnable() {
                @Override
                public void run() {
                    initJsonData(mContext);
                }
            });
            thread_city.start();
        }
    }

    private static void initJsonData(Context context) {//解析数据
        // A missing asset gives an empty string, which parseData turns into an empty list, so all
        // three lists stay empty.
        String JsonData = new GetJsonDataUtil().getJson(context, "city.json");//获取assets目录下的json文件数据

        ArrayList<CityBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        ArrayList<ArrayList<String>> cityItems = new ArrayList<>();
        ArrayList<ArrayList<ArrayList<String>>> areaItems = new ArrayList<>();

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            // CityList[c] and Province_AreaList[c] are appended together, so a city and its
            // district list share index c.
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                List<CityBean.CityListBean.AreaListBean> areaList = jsonBean.get(i).getCityList().get(c).getAreaList();

                // Only district names are kept, because the picker's third level takes plain
                // strings.
                ArrayList<String> above = new ArrayList<>();
                for (int j = 0; j < areaList.size(); j++) {
                    above.add(areaList.get(j).getName());
                }

                City_AreaList.addAll(above);
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            cityItems.add(CityList);

            /**
             * 添加地区数据
             */
            areaItems.add(Province_AreaList);
        }
        // The order matters: both inner lists are assigned before the volatile province list is
        // published.
        options2Items = cityItems;
        options3Items = areaItems;
        options1Items = jsonBean;
    }

    /**
     * Parses a JSON array of province objects one element at a time with Gson. Any exception,
     * including malformed JSON, ends the loop and returns the provinces parsed so far. For
     * example, a failure at element 3 returns elements 0 to 2.
     */
    public static ArrayList<CityBean> parseData(String result) {//Gson 解析
        ArrayList<CityBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // optJSONObject gives null for an element that is not an object, and the exception
                // that follows ends parsing at that element.
                CityBean entity = gson.fromJson(data.optJSONObject(i).toString(), CityBean.class);
                detail.add(entity);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return detail;
    }

    public static List<CityBean> getOptions1Items() {
        return options1Items;
    }

    public static ArrayList<ArrayList<String>> getOptions2Items() {
        return options2Items;
    }

    public static ArrayList<ArrayList<ArrayList<String>>> getOptions3Items() {
        return options3Items;
    }

    /**
     * num selects the depth: 1, 2 or 3 levels. Any other value shows a picker with no data and
     * writes nothing on selection.
     */
    public static void showPickerView(Context context, TextView textView, int num) {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = "";
                String tx1 = "";
                String tx2 = "";

                // Each level is read only when its list is non-empty. For example, with num 3 and
                // selection (0, 2, 1), tx is the second district of the third city of the first
                // province.
                if (options1Items.size() > 0) {
                    tx1 = options1Items.get(options1).getPickerViewText();
                }
                if (options2Items.size() > 0 && options2Items.get(options1).size() > 0) {
                    tx2 = options2Items.get(options1).get(option2);
                }
                if (options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(option2).size() > 0) {
                    tx = options3Items.get(options1).get(option2)
                            .get(options3);
                }
                // Only the chosen level's name is written, not the joined path: 1 writes the
                // province, 2 the city and 3 the district.
                if (num == 1) {
                    textView.setText(tx1);
                } else if (num == 2) {
                    textView.setText(tx2);
                } else if (num == 3) {
                    textView.setText(tx);
                }
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();

        // The depth passed to setPicker must match num, so the selection indices line up with the
        // lists read in onOptionsSelect.
        if (num == 1) {
            //一级联动效果
            pvOptions.setPicker(options1Items);
        } else if (num == 2) {
            //二级联动效果
            pvOptions.setPicker(options1Items, options2Items);
        } else if (num == 3) {
            //三级联动效果
            pvOptions.setPicker(options1Items, options2Items, options3Items);
        }
        pvOptions.show();
    }
}
