/*
 * Supplies one picker entry, with a name shown by getPickerViewText and a list of CityBean
 * children.
 */
package com.selnotra.jinshijiankang.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class JsonBean implements IPickerViewData {
    private String name;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored list itself, which is null until setCityList runs.
     */
    public List<CityBean> getCityList() {
        return city;
    }

    public void setCityList(List<CityBean> city) {
        this.city = city;
    }

    // 选择器中显示的文字
    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * Holds only a name; it is not an IPickerViewData itself.
     */
    public static class CityBean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }
}
