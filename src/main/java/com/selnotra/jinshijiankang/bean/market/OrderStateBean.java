/*
 * Holds three strings, a date, an order state and a group state, on top of DetailBaseBean, with
 * plain accessors and no conversion.
 */
package com.selnotra.jinshijiankang.bean.market;

import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;

public class OrderStateBean extends DetailBaseBean {

    private String date;
    private String groupState;
    private String orderState;

    public String getDate() {
        return date;
    }

    public String getGroupState() {
        return groupState;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setGroupState(String groupState) {
        this.groupState = groupState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

}
