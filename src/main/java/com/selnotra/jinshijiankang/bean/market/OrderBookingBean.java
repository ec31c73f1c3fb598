/*
 * Describes one placed order on top of the goods fields inherited from GoodsBean. It holds
 * creation, payment, cancellation and refund times, the amounts, remark, status, a payment method
 * code and a nested delivery address. Most getters return their stored value unchanged;
 * getPaymentMethod alone turns its code into a display label. The address is a ReceiveAddsBean,
 * whose field names use underscores (detail_Address, is_Default, receive_Name) and so differ from
 * ManagerAddressBean's.
 */
package com.selnotra.jinshijiankang.bean.market;

import android.text.TextUtils;

public class OrderBookingBean extends GoodsBean {
    /**
     * 取消时间
     */
    private String   cancelTime;
    /**
     * 创建时间
     */
    private String   ctime;
    /**
     * 订单ID
     */
    private String   ordermId;
    /**
     * 支付时间
     */
    private String   payTime;
    /**
     * 支付方式(8200-支付宝,8100-微信,0-余额)
     */
    private String   paymentMethod;
    /**
     * 地址ID
     */
    private String   placeSid;
    /**
     * 实付款
     */
    private String   realAmount;
    // 收货地址
    private ReceiveAddsBean  receivePlace;
    /**
     * 退款时间
     */
    private String   refundTime;
    /**
     * 备注
     */
    private String   remark;
    /**
     * 订单状态
     */
    private String   status;
    /**
     * 订单总额
     */
    private String   total;



    public String getCancelTime()
    {
        return cancelTime;
    }

    public String getCtime()
    {
        return ctime;
    }

    public String getOrdermId()
    {
        return ordermId;
    }

    public String getPayTime()
    {
        return payTime;
    }

    /**
     * Translates the stored code into a label: "8200", "8100", "8300", "1" and "0" each map to
     * their own Chinese label, for example "0" gives "余额". The raw code cannot be read back
     * through this getter; only the label comes out.
     */
    public String getPaymentMethod()
    {
        // TextUtils.isEmpty treats both null and "" as empty, and testing it first keeps the
        // string switch below from throwing a NullPointerException on a null code.
        if (TextUtils.isEmpty(paymentMethod))
        {
            return "";
        }
        else
        {
            // Matching uses exact String equality, so a value such as " 8100" with a space or
            // "08100" does not match and falls to default.
            switch (paymentMethod)
            {
                case "8200":
                    return "支付宝";
                case "8100":
                    return "微信";
                case "8300":
                    return "字节";
                case "1":
                    return "医身币";
                case "0":
                    return "余额";
                // Any unlisted code yields an empty string, the same result as a missing code, so
                // callers cannot tell an unknown method from none.
                default:
                    return "";
            }
        }

    }

    public String getPlaceSid()
    {
        return placeSid;
    }

    public String getRealAmount()
    {
        return realAmount;
    }

    /**
     * Returns the nested address object itself, or null when none was set.
     */
    public ReceiveAddsBean getReceivePlace()
    {
        return receivePlace;
    }

    public String getRefundTime()
    {
        return refundTime;
    }

    public String getRemark()
    {
        return remark;
    }

    public String getStatus()
    {
        return status;
    }

    public String getTotal()
    {
        return total;
    }

    public void setCancelTime(String cancelTime)
    {
        this.cancelTime = cancelTime;
    }

    public void setCtime(String ctime)
    {
        this.ctime = ctime;
    }

    public void setOrdermId(String ordermId)
    {
        this.ordermId = ordermId;
    }

    public void setPayTime(String payTime)
    {
        this.payTime = payTime;
    }

    /**
     * Stores the raw code as given; the label only appears when reading through getPaymentMethod.
     */
    public void setPaymentMethod(String paymentMethod)
    {
        this.paymentMethod = paymentMethod;
    }

    public void setPlaceSid(String placeSid)
    {
        this.placeSid = placeSid;
    }

    public void setRealAmount(String realAmount)
    {
        this.realAmount = realAmount;
    }

    public void setReceivePlace(ReceiveAddsBean receivePlace)
    {
        this.receivePlace = receivePlace;
    }

    public void setRefundTime(String refundTime)
    {
        this.refundTime = refundTime;
    }

    public void setRemark(String remark)
    {
        this.remark = remark;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public void setTotal(String total)
    {
        this.total = total;
    }
    /**
     * Non-static inner class: each instance keeps a reference to an enclosing OrderBookingBean
     * and, in plain Java, can only be created through one, as order.new ReceiveAddsBean().
     */
    public class ReceiveAddsBean{
        /**
         * 地区
         */
        private String area;
        /**
         * 市
         */
        private String city;
        /**
         * 完整地址
         */
        private String completeAddress;
        /**
         * 国家
         */
        private String country;
        /**
         * 详细地址
         */
        private String detail_Address;
        /**
         * 是否是默认地址(1是)
         */
        private String is_Default;
        /**
         * 省
         */
        private String province;
        /**
         * 收件人姓名
         */
        private String receive_Name;
        /**
         * 收件人电话
         */
        private String receive_Phone;
        /**
         * 镇
         */
        private String town;

        public String getArea() {
            return area;
        }

        public String getCity() {
            return city;
        }

        public String getCompleteAddress() {
            return completeAddress;
        }

        public String getCountry() {
            return country;
        }

        public String getDetail_Address() {
            return detail_Address;
        }

        /**
         * Returns the default flag as the raw string, whereas ManagerAddressBean.isDefault
         * compares it with "1" and returns a boolean.
         */
        public String getIs_Default() {
            return is_Default;
        }

        public String getProvince() {
            return province;
        }

        public String getReceive_Name() {
            return receive_Name;
        }

        public String getReceive_Phone() {
            return receive_Phone;
        }

        public String getTown() {
            return town;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCompleteAddress(String completeAddress) {
            this.completeAddress = completeAddress;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setDetail_Address(String detail_Address) {
            this.detail_Address = detail_Address;
        }

        public void setIs_Default(String is_Default) {
            this.is_Default = is_Default;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setReceive_Name(String receive_Name) {
            this.receive_Name = receive_Name;
        }

        public void setReceive_Phone(String receive_Phone) {
            this.receive_Phone = receive_Phone;
        }

        public void setTown(String town) {
            this.town = town;
        }
    }
}
