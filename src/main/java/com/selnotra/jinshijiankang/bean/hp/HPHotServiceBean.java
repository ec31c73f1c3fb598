/*
 * Groups one service account's icon, name and id with a list of HPBaseBean articles, and reports
 * the fixed item type 409 for every instance. Each field is set on its own with no checks, so the
 * article list stays null until setServiceArticleList is called.
 */
package com.selnotra.jinshijiankang.bean.hp;

import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;

import java.util.List;

/**
 * 概述: 热门服务
 */

public class HPHotServiceBean extends DetailBaseBean {

    private String serviceAccountIcon;
    private String serviceAccountName;
    private String serviceAccountId;
    /**
     * setServiceArticleList stores the caller's list reference itself, so later changes made to
     * that list show through getServiceArticleList.
     */
    private List<HPBaseBean> serviceArticleList;

    public String getServiceAccountIcon() {
        return serviceAccountIcon;
    }

    public void setServiceAccountIcon(String serviceAccountIcon) {
        this.serviceAccountIcon = serviceAccountIcon;
    }

    public String getServiceAccountName() {
        return serviceAccountName;
    }

    public void setServiceAccountName(String serviceAccountName) {
        this.serviceAccountName = serviceAccountName;
    }

    public String getServiceAccountId() {
        return serviceAccountId;
    }

    public void setServiceAccountId(String serviceAccountId) {
        this.serviceAccountId = serviceAccountId;
    }

    public List<HPBaseBean> getServiceArticleList() {
        return serviceArticleList;
    }

    public void setServiceArticleList(List<HPBaseBean> serviceArticleList) {
        this.serviceArticleList = serviceArticleList;
    }

    @Override
    public int getItemType() {
        return 409;
    }
}
