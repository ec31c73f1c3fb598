/*
 * Holds the text values integral, todayIntegral and signNum, three status strings, and a list of
 * SignBean entries, and reports the fixed item type 200 for every instance. Each SignBean is a
 * separate entry with its own integral, remark, ids and dates, all kept as Strings. The outer
 * values and the list are set independently, so nothing here checks that signNum matches the size
 * of signList or that todayIntegral agrees with the entries.
 */
package com.selnotra.jinshijiankang.bean.integral;

import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;

import java.util.List;

public class IntegralListBean extends DetailBaseBean {

    private String integral;
    private String signNum;
    /**
     * isSign, isRemind and isTask are Strings rather than booleans, so callers must compare their
     * text, and a null value is distinct from every text value.
     */
    private String isSign;
    private String isRemind;
    private String isTask;
    private String todayIntegral;
    private List<SignBean> signList;

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getSignNum() {
        return signNum;
    }

    public void setSignNum(String signNum) {
        this.signNum = signNum;
    }

    public String getIsSign() {
        return isSign;
    }

    public void setIsSign(String isSign) {
        this.isSign = isSign;
    }

    public String getIsRemind() {
        return isRemind;
    }

    public void setIsRemind(String isRemind) {
        this.isRemind = isRemind;
    }

    public String getIsTask() {
        return isTask;
    }

    public void setIsTask(String isTask) {
        this.isTask = isTask;
    }

    public String getTodayIntegral() {
        return todayIntegral;
    }

    public void setTodayIntegral(String todayIntegral) {
        this.todayIntegral = todayIntegral;
    }

    public List<SignBean> getSignList() {
        return signList;
    }

    public void setSignList(List<SignBean> signList) {
        this.signList = signList;
    }

    @Override
    public int getItemType() {
        return 200;
    }

    /**
     * SignBean is a non-static inner class. Each instance therefore holds a reference to an
     * enclosing IntegralListBean and can only be created through one, as in outer.new SignBean().
     */
    public class SignBean {

        private String integral;
        private String created_On;
        private String remark;
        private String sign_Sid;
        private String monthDay;
        private String user_Sid;
        private String sign_Date;

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getCreated_On() {
            return created_On;
        }

        public void setCreated_On(String created_On) {
            this.created_On = created_On;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSign_Sid() {
            return sign_Sid;
        }

        public void setSign_Sid(String sign_Sid) {
            this.sign_Sid = sign_Sid;
        }

        public String getMonthDay() {
            return monthDay;
        }

        public void setMonthDay(String monthDay) {
            this.monthDay = monthDay;
        }

        public String getUser_Sid() {
            return user_Sid;
        }

        public void setUser_Sid(String user_Sid) {
            this.user_Sid = user_Sid;
        }

        public String getSign_Date() {
            return sign_Date;
        }

        public void setSign_Date(String sign_Date) {
            this.sign_Date = sign_Date;
        }
    }
}
