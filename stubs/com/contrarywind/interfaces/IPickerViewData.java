// Stands in for Android-PickerView's (com.contrarywind) IPickerViewData, which no served
// repository carries: the text a picker wheel shows for an item.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
