// Stand-in for Android-PickerView (com.contrarywind.interfaces): the text a picker row shows.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
