/*
 * One payment option with the same six string fields as PayOrderBean.PayPartners plus a boolean
 * isChoose selection flag. The flag starts false and changes only through setChoose. The strings
 * pass through their accessors unchanged.
 */
package com.selnotra.jinshijiankang.bean.market;

import com.selnotra.jinshijiankang.bean.BaseBean;

public class PayWayBean extends BaseBean {

    private String  paySid;
    private String  payName;
    private String  payIcon;
    private String  payDesc;
    private String  payPartner;
    private String  payUrl;
    private boolean isChoose;

    public String getPayDesc() {
        return payDesc;
    }

    public String getPayIcon() {
        return payIcon;
    }

    public String getPayName() {
        return payName;
    }

    public String getPayPartner() {
        return payPartner;
    }

    public String getPaySid() {
        return paySid;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public boolean isChoose() {
        return isChoose;
    }

    /**
     * The parameter is named choose rather than isChoose, so the field can be assigned without a
     * this prefix.
     */
    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public void setPayDesc(String payDesc) {
        this.payDesc = payDesc;
    }

    public void setPayIcon(String payIcon) {
        this.payIcon = payIcon;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public void setPayPartner(String payPartner) {
        this.payPartner = payPartner;
    }

    public void setPaySid(String paySid) {
        this.paySid = paySid;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }
}
