// Stand-in for Android-PickerView's OptionsPickerView: one Android NumberPicker per level (one to
// three linked levels), each listing the items' getPickerViewText() or toString().
package com.bigkoo.pickerview.view;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * setPicker stores up to three nested item lists and fills the wheels from the first level down.
 * Turning a wheel refills only the levels below it and then tells the change listener. Each fill
 * clamps the kept index into the new list, so with restoreItem off, index 4 under a list of 3
 * becomes 2. A level without items shows one blank entry at index 0. returnData hands the three
 * indexes to the select listener.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;
    private int option1;
    private int option2;
    private int option3;

    public OptionsPickerView(PickerOptions options) {
        super(options, R.id.optionspicker);
        option1 = options.option1;
        option2 = options.option2;
        option3 = options.option3;
        LinearLayout row = new LinearLayout(context);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.textSizeContent,
                context.getResources().getDisplayMetrics());
        for (int i = 0; i < wheels.length; i++) {
            final int level = i;
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setWrapSelectorWheel(false);
            wheel.setTextSize(textSize);
            wheel.setTextColor(options.textColorCenter);
            wheel.setVisibility(View.GONE);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> onWheelChanged(level, newVal));
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            wheels[i] = wheel;
        }
        wheelHolder.addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    /**
     * options2Items.get(i) lists the second level under item i of the first, and
     * options3Items.get(i).get(j) the third level under item j of that.
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        refresh(0);
    }

    private void onWheelChanged(int level, int value) {
        if (level == 0) {
            option1 = value;
            if (mPickerOptions.restoreItem) {
                option2 = 0;
                option3 = 0;
            }
        } else if (level == 1) {
            option2 = value;
            if (mPickerOptions.restoreItem) {
                option3 = 0;
            }
        } else {
            option3 = value;
        }
        refresh(level + 1);
        if (mPickerOptions.optionsSelectChangeListener != null) {
            mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(option1, option2, option3);
        }
    }

    /** Fills the wheels from the given level down; lower levels follow the upper ones. */
    private void refresh(int fromLevel) {
        if (fromLevel <= 0) {
            option1 = fill(0, items1 != null, items1, option1);
        }
        if (fromLevel <= 1) {
            List<T> second = items2 != null ? itemAt(items2, option1) : null;
            option2 = fill(1, items2 != null, second, option2);
        }
        if (fromLevel <= 2) {
            List<T> third = items3 != null ? itemAt(itemAt(items3, option1), option2) : null;
            option3 = fill(2, items3 != null, third, option3);
        }
    }

    private static <E> E itemAt(List<E> list, int index) {
        return list != null && index < list.size() ? list.get(index) : null;
    }

    /** Shows items on the wheel of the level; returns the selection clamped into them. */
    private int fill(int level, boolean used, List<T> items, int selected) {
        NumberPicker wheel = wheels[level];
        wheel.setVisibility(used ? View.VISIBLE : View.GONE);
        int count = items != null ? items.size() : 0;
        if (!used || count == 0) {
            selected = 0;
        }
        String[] names = new String[Math.max(count, 1)];
        names[0] = "";
        String label = mPickerOptions.labels[level] != null ? mPickerOptions.labels[level] : "";
        for (int i = 0; i < count; i++) {
            T item = items.get(i);
            names[i] = (item instanceof IPickerViewData
                    ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item)) + label;
        }
        selected = Math.max(0, Math.min(selected, names.length - 1));
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(selected);
        return selected;
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(option1, option2, option3, clickView);
        }
    }
}
