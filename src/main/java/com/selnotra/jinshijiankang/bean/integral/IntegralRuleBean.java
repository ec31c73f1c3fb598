/*
 * Holds one rule entry as nine String fields, among them a name, an icon, a remark, an id, limit
 * and number values, and the flags is_Main and isCeiling. Every accessor reads or writes its field
 * with no parsing or checks. The class keeps DetailBaseBean's item type because it does not
 * override getItemType.
 */
package com.selnotra.jinshijiankang.bean.integral;

import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;

public class IntegralRuleBean extends DetailBaseBean {

    private String integral_Rule_Icon;
    private String integral_Rule_Name;
    /**
     * is_Main and isCeiling are text rather than booleans, so any test on them compares strings.
     * Their names also differ in style, one with an underscore and one without, and the accessors
     * follow each spelling.
     */
    private String is_Main;
    private String remark;
    /**
     * integral_Rule_Limit and integral_Rule_Integral_Num are plain text as well, and nothing here
     * compares them with integral, so a check against the limit must parse both values first.
     */
    private String integral_Rule_Limit;
    private String integral_Rule_Integral_Num;
    private String integral;
    private String integral_Rule_Id;
    private String isCeiling;

    public String getIntegral_Rule_Icon() {
        return integral_Rule_Icon;
    }

    public void setIntegral_Rule_Icon(String integral_Rule_Icon) {
        this.integral_Rule_Icon = integral_Rule_Icon;
    }

    public String getIntegral_Rule_Name() {
        return integral_Rule_Name;
    }

    public void setIntegral_Rule_Name(String integral_Rule_Name) {
        this.integral_Rule_Name = integral_Rule_Name;
    }

    public String getIs_Main() {
        return is_Main;
    }

    public void setIs_Main(String is_Main) {
        this.is_Main = is_Main;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIntegral_Rule_Limit() {
        return integral_Rule_Limit;
    }

    public void setIntegral_Rule_Limit(String integral_Rule_Limit) {
        this.integral_Rule_Limit = integral_Rule_Limit;
    }

    public String getIntegral_Rule_Integral_Num() {
        return integral_Rule_Integral_Num;
    }

    public void setIntegral_Rule_Integral_Num(String integral_Rule_Integral_Num) {
        this.integral_Rule_Integral_Num = integral_Rule_Integral_Num;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getIntegral_Rule_Id() {
        return integral_Rule_Id;
    }

    public void setIntegral_Rule_Id(String integral_Rule_Id) {
        this.integral_Rule_Id = integral_Rule_Id;
    }

    public String getIsCeiling() {
        return isCeiling;
    }

    public void setIsCeiling(String isCeiling) {
        this.isCeiling = isCeiling;
    }
}
