/*
 * Extends GoodsBean with the summary fields of one order: its id, amount paid, total, remark and
 * status. All five are strings stored and returned unchanged, with no parsing of amounts or status
 * codes.
 */
package com.selnotra.jinshijiankang.bean.market;

public class MineOrderBean extends GoodsBean{
    /**
     * 订单ID
     */
    private String ordermId;
    /**
     * 实付款
     */
    private String realAmount;
    /**
     * 备注
     */
    private String remark;
    /**
     * 订单状态
     */
    private String status;
    /**
     *订单总额
     */
    private String total;

    public String getOrdermId() {
        return ordermId;
    }

    public String getRealAmount() {
        return realAmount;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Returns the raw status string; unlike OrderBookingBean's payment method, nothing here maps
     * it to a label.
     */
    public String getStatus() {
        return status;
    }

    public String getTotal() {
        return total;
    }

    public void setOrdermId(String ordermId) {
        this.ordermId = ordermId;
    }

    public void setRealAmount(String realAmount) {
        this.realAmount = realAmount;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
