/*
 * Holds two lists of DetailBaseBean items, an int surplus and a refresh flag, and reports the
 * fixed item type 405 for every instance. Because both lists are typed as DetailBaseBean, they can
 * mix subclasses such as HPBaseBean and HPTitleBean, and nothing here relates listData to
 * listOfLoad.
 */
package com.selnotra.jinshijiankang.bean.hp;

import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;

import java.util.List;

/**
 * 概述: 推荐服务
 */

public class HPReconmendServiceBean extends DetailBaseBean {
    private List<DetailBaseBean> listData;

    private List<DetailBaseBean> listOfLoad;
    /**
     * Until set, surplus reads as 0 and isRefresh as false.
     */
    private int surplus;
    private boolean isRefresh;

    public List<DetailBaseBean> getListData() {
        return listData;
    }

    public void setListData(List<DetailBaseBean> listData) {
        this.listData = listData;
    }

    public List<DetailBaseBean> getListOfLoad() {
        return listOfLoad;
    }

    public void setListOfLoad(List<DetailBaseBean> listOfLoad) {
        this.listOfLoad = listOfLoad;
    }

    public int getSurplus() {
        return surplus;
    }

    public void setSurplus(int surplus) {
        this.surplus = surplus;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    @Override
    public int getItemType() {
        return 405;
    }
}
