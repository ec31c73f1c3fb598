/*
 * Carries four counters, all held as strings (collected goods, collections, subscriptions, views),
 * for a detail item whose getItemType reports 501.
 */
package com.selnotra.jinshijiankang.bean;

import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;

public class TypeMyLearnBean extends DetailBaseBean {

    /**
     * All four counts are Strings, so numeric use needs parsing, and an unset count reads as null
     * rather than 0.
     */
    private String collectionGoodsNum;
    private String collectionNum;
    private String subscribeNum;
    private String viewsNum;

    public String getCollectionGoodsNum() {
        return collectionGoodsNum;
    }

    public String getCollectionNum() {
        return collectionNum;
    }

    public String getSubscribeNum() {
        return subscribeNum;
    }

    public String getViewsNum() {
        return viewsNum;
    }

    public void setCollectionGoodsNum(String collectionGoodsNum) {
        this.collectionGoodsNum = collectionGoodsNum;
    }

    public void setCollectionNum(String collectionNum) {
        this.collectionNum = collectionNum;
    }

    public void setSubscribeNum(String subscribeNum) {
        this.subscribeNum = subscribeNum;
    }

    public void setViewsNum(String viewsNum) {
        this.viewsNum = viewsNum;
    }


    /**
     * Fixed at 501, which keeps it apart from 500 (TypeUserInfoBean) and 503 (TypeMessageBean).
     */
    @Override
    public int getItemType() {
        return 501;
    }
}
