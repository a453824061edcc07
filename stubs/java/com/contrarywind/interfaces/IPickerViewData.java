// Stand-in for the wheel view library's IPickerViewData (used by Android-PickerView): an option
// item that names itself; the options picker shows getPickerViewText() instead of toString().
package com.contrarywind.interfaces;

public interface IPickerViewData {

    String getPickerViewText();
}
