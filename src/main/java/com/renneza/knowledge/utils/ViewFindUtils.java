package com.renneza.knowledge.utils;

import android.util.SparseArray;
import android.view.View;

public class ViewFindUtils {
    /**
     * 查找控件并缓存在view的tag中
     *
     * @param view  当前布局文件，可以是某个View也可以是一个布局
     * @param id   需要查找的控件
     */
    public static <T extends View> T hold(View view, int id) {
        SparseArray<View> viewSparseArray = (SparseArray<View>) view.getTag();
        if (viewSparseArray == null) {
            viewSparseArray = new SparseArray<>();
            view.setTag(viewSparseArray);
        }
        View childView = viewSparseArray.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            viewSparseArray.put(id, childView);
        }
        return (T) childView;
    }


    public static <T extends View> T find(View view, int viewId) {
        return view.findViewById(viewId);
    }
}
