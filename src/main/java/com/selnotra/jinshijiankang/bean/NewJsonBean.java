/*
 * Models picker data in three levels: each entry has a name and a list of CityBean items, each of
 * which has a name and a list of area strings. getPickerViewText supplies the entry's name as its
 * display text.
 */
package com.selnotra.jinshijiankang.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class NewJsonBean implements IPickerViewData {

    private String name;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return city;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCityList(List<CityBean> cityList) {
        this.city = cityList;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * Non-static inner class, so each instance needs an enclosing NewJsonBean to be created.
     */
    public class CityBean {
        private String name;
        private List<String> area;

        public List<String> getArea() {
            return area;
        }

        public String getName() {
            return name;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
