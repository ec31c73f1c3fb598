/*
 * Carries an order's details on BaseBean rather than GoodsBean. Goods name, goods id, small icon
 * and count are therefore its own fields, alongside order id, payment method, amount, remark,
 * status and creation time. Every value is a string except receivePlace, which reuses
 * ManagerAddressBean for the delivery address. Each accessor passes its value through unchanged.
 */
package com.selnotra.jinshijiankang.bean.market;

import com.selnotra.jinshijiankang.bean.BaseBean;

public class OrderInfoBean extends BaseBean {

    private String          count;
    private String          goodsName;
    private String          goodsSid;
    private String          groupBuyFlag;
    private String          ordermId;
    private String          paymentMethod;
    private String          placeSid;
    private String          realAmount;
    /**
     * Typed as ManagerAddressBean, so the default flag is read through isDefault() as a boolean.
     * OrderBookingBean's nested address exposes the raw string instead.
     */
    private ManagerAddressBean receivePlace;
    private String          remark;
    private String          smallIco;
    private String          status;
    /**
     * A lowercase c followed by a capital T; the accessors keep that spelling as getcTime and
     * setcTime.
     */
    private String          cTime;

    public String getCount() {
        return count;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsSid() {
        return goodsSid;
    }

    public String getGroupBuyFlag() {
        return groupBuyFlag;
    }

    public String getOrdermId() {
        return ordermId;
    }

    /**
     * Returns the raw payment method code; no label mapping happens here.
     */
    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getPlaceSid() {
        return placeSid;
    }

    public String getRealAmount() {
        return realAmount;
    }

    /**
     * Returns the stored address object itself, or null when none was set.
     */
    public ManagerAddressBean getReceivePlace() {
        return receivePlace;
    }

    public String getRemark() {
        return remark;
    }

    public String getSmallIco() {
        return smallIco;
    }

    public String getStatus() {
        return status;
    }


    public String getcTime() {
        return cTime;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsSid(String goodsSid) {
        this.goodsSid = goodsSid;
    }

    public void setGroupBuyFlag(String groupBuyFlag) {
        this.groupBuyFlag = groupBuyFlag;
    }

    public void setOrdermId(String ordermId) {
        this.ordermId = ordermId;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setPlaceSid(String placeSid) {
        this.placeSid = placeSid;
    }

    public void setRealAmount(String realAmount) {
        this.realAmount = realAmount;
    }

    public void setReceivePlace(ManagerAddressBean receivePlace) {
        this.receivePlace = receivePlace;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSmallIco(String smallIco) {
        this.smallIco = smallIco;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setcTime(String cTime) {
        this.cTime = cTime;
    }


}
