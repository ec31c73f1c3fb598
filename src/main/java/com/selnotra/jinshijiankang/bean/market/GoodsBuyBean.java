/*
 * Extends UserInfoBean with three strings for one buyer of a goods item: the group price they get,
 * whether they lead or join the group, and an order id. Every accessor stores and returns its
 * value unchanged.
 */
package com.selnotra.jinshijiankang.bean.market;

import com.selnotra.jinshijiankang.bean.UserInfoBean;

/**
 * 一个购买该商品的用户
 */
public class GoodsBuyBean extends UserInfoBean {
    private String groupPrice;//获得拼团价格，能不能获得拼团价
    /**
     * Kept as text, so compare it with "1" or "2". Null matches neither.
     */
    private String isHead;//1:团长  2:团员
    private String ordermId;

    public String getGroupPrice() {
        return groupPrice;
    }

    public String getIsHead() {
        return isHead;
    }

    public String getOrdermId() {
        return ordermId;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    public void setIsHead(String isHead) {
        this.isHead = isHead;
    }

    public void setOrdermId(String ordermId) {
        this.ordermId = ordermId;
    }
}
