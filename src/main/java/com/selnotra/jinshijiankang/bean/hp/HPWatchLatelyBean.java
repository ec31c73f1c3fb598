/*
 * Wraps one list of HPBaseBean items in listOfWatch, which is null until set, and keeps
 * DetailBaseBean's item type because it does not override getItemType.
 */
package com.selnotra.jinshijiankang.bean.hp;

import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;

import java.util.List;

public class HPWatchLatelyBean extends DetailBaseBean {
    private List<HPBaseBean> listOfWatch;

    public List<HPBaseBean> getListOfWatch() {
        return listOfWatch;
    }

    public void setListOfWatch(List<HPBaseBean> listOfWatch) {
        this.listOfWatch = listOfWatch;
    }
}
