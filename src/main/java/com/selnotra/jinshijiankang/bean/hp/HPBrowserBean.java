/*
 * Carries a list of HPBaseBean items in listOfAround and reports the fixed item type 401 for every
 * instance, whatever the list holds.
 */
package com.selnotra.jinshijiankang.bean.hp;

import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;

import java.util.List;

public class HPBrowserBean extends DetailBaseBean {
    private List<HPBaseBean> listOfAround;

    public List<HPBaseBean> getListOfAround() {
        return listOfAround;
    }

    public void setListOfAround(List<HPBaseBean> listOfAround) {
        this.listOfAround = listOfAround;
    }

    @Override
    public int getItemType() {
        return 401;
    }
}
