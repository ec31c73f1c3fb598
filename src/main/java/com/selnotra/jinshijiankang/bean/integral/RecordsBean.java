/*
 * Holds one record as four String fields whose names match the keys listed in the comment below,
 * and reports the fixed item type 302 for every instance. IntegralRecordsBean keeps these records
 * in its records list. The two date fields are separate values, and neither setter derives
 * integral_Rule_Date_YMD from integral_Rule_Date, so each must be filled on its own.
 */
package com.selnotra.jinshijiankang.bean.integral;

import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;

public class RecordsBean extends DetailBaseBean {
    /**
     * integral_Record_Integral_Num : string
     * integral_Record_Name : string
     * integral_Rule_Date : string
     * integral_Rule_Date_YMD : string
     */

    private String integral_Record_Integral_Num;
    private String integral_Record_Name;
    private String integral_Rule_Date;
    private String integral_Rule_Date_YMD;

    public String getIntegral_Record_Integral_Num() {
        return integral_Record_Integral_Num;
    }

    /**
     * The number is stored as text, so a sum over several records must parse each value and handle
     * null or malformed entries.
     */
    public void setIntegral_Record_Integral_Num(String integral_Record_Integral_Num) {
        this.integral_Record_Integral_Num = integral_Record_Integral_Num;
    }

    public String getIntegral_Record_Name() {
        return integral_Record_Name;
    }

    public void setIntegral_Record_Name(String integral_Record_Name) {
        this.integral_Record_Name = integral_Record_Name;
    }

    public String getIntegral_Rule_Date() {
        return integral_Rule_Date;
    }

    public void setIntegral_Rule_Date(String integral_Rule_Date) {
        this.integral_Rule_Date = integral_Rule_Date;
    }

    public String getIntegral_Rule_Date_YMD() {
        return integral_Rule_Date_YMD;
    }

    public void setIntegral_Rule_Date_YMD(String integral_Rule_Date_YMD) {
        this.integral_Rule_Date_YMD = integral_Rule_Date_YMD;
    }

    @Override
    public int getItemType() {
        return 302;
    }
}
