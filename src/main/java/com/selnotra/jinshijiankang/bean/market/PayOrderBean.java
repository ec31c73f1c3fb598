/*
 * Groups a payment request's name and money with the list of payment options offered for it. Each
 * option is a PayPartners object carrying id, name, icon, description, partner and URL strings.
 * The outer bean only stores and returns that list.
 */
package com.selnotra.jinshijiankang.bean.market;

import com.selnotra.jinshijiankang.bean.BaseBean;

import java.util.List;

public class PayOrderBean extends BaseBean {

    private String                   name;
    private String                   money;
    /**
     * Null until setPayPartners runs; nothing here creates an empty list.
     */
    private List<PayPartners> payPartners;

    public String getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    /**
     * Hands back the stored list itself, so a caller that adds or removes entries changes this
     * bean's list.
     */
    public List<PayPartners> getPayPartners() {
        return payPartners;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayPartners(List<PayPartners> payPartners) {
        this.payPartners = payPartners;
    }

    /**
     * Non-static inner class, so each option holds a reference to its enclosing PayOrderBean and,
     * in plain Java, must be created through one. Its six fields match PayWayBean's, without the
     * isChoose flag.
     */
    public class PayPartners extends BaseBean {

        private String paySid;
        private String payName;
        private String payIcon;
        private String payDesc;
        private String payPartner;
        private String payUrl;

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
}
