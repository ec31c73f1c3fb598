/*
 * Carries the parameters of a payment request as strings: app id, nonce, partner id, prepay id,
 * sign type, timestamp and two signature fields, paySign and sign. Accessors pass values through
 * unchanged, timestamp included, which stays a string rather than a number. toString prints them
 * all on one line.
 */
package com.selnotra.jinshijiankang.bean.market;

import com.selnotra.jinshijiankang.bean.BaseBean;

public class WxPayModel extends BaseBean {

    private String appId;
    private String nonceStr;
    private String partnerId;
    private String paySign;
    private String prepayId;
    private String signType;
    private String timeStamp;
    /**
     * sign and paySign are independent fields with their own accessors; setting one leaves the
     * other as it was.
     */
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPaySign() {
        return paySign;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getSign() {
        return sign;
    }

    public String getSignType() {
        return signType;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPaySign(String paySign) {
        this.paySign = paySign;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }


    /**
     * Builds the text by string concatenation in field order, from appId to sign, each value
     * wrapped in single quotes; a null field prints as the word null, for example appId='null'.
     */
    @Override
    public String toString() {
        return "WxPayModel{" +
                "appId='" + appId + '\'' +
                ", nonceStr='" + nonceStr + '\'' +
                ", partnerId='" + partnerId + '\'' +
                ", paySign='" + paySign + '\'' +
                ", prepayId='" + prepayId + '\'' +
                ", signType='" + signType + '\'' +
                ", timeStamp='" + timeStamp + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }
}
