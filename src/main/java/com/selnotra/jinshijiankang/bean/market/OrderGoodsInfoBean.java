/*
 * Another order record built on GoodsBean, with its own field names for order data. Every field is
 * a string passed through its getter and setter unchanged. No value is parsed, checked or
 * converted, so callers get exactly what was set, including null.
 */
package com.selnotra.jinshijiankang.bean.market;

public class OrderGoodsInfoBean extends GoodsBean {
    private String orderCancelTime; //String类型，存储支付订单的取消时间。
    private String orderCreateTime;//	String类型，存储创建订单的时间。
    private String orderId;//			String类型，存储订单的编号。
    private String orderNote;          //String类型，存储订单的备注。
    private String orderReturnTime;//	String类型，存储申请退款的时间。
    private String payWay;//			String类型，存储支付方式。
    private String realPay;//			String类型，存储实际支付的费用。
    private String status;             //String类型，存储订单当前的状态。

    public String getOrderCancelTime() {
        return orderCancelTime;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNote() {
        return orderNote;
    }

    public String getOrderReturnTime() {
        return orderReturnTime;
    }

    /**
     * Returns the stored payment way as is, with no code-to-label translation of the kind
     * OrderBookingBean.getPaymentMethod performs.
     */
    public String getPayWay() {
        return payWay;
    }

    public String getRealPay() {
        return realPay;
    }

    /**
     * Status comes back as the raw string; any mapping to text is left to the caller.
     */
    public String getStatus() {
        return status;
    }

    public void setOrderCancelTime(String orderCancelTime) {
        this.orderCancelTime = orderCancelTime;
    }

    public void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNote(String orderNote) {
        this.orderNote = orderNote;
    }

    public void setOrderReturnTime(String orderReturnTime) {
        this.orderReturnTime = orderReturnTime;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public void setRealPay(String realPay) {
        this.realPay = realPay;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
