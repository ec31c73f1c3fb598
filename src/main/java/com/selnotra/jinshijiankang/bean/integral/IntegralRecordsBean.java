/*
 * Groups a date and a total, both Strings, with a list of RecordsBean entries whose field names
 * match the keys in the comment below. It does not override getItemType, while each RecordsBean in
 * the list reports its own fixed type 302.
 */
package com.selnotra.jinshijiankang.bean.integral;

import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;

import java.util.List;

public class IntegralRecordsBean extends DetailBaseBean {

    /**
     * date : string
     * total : string
     * records : [{"integral_Record_Integral_Num":"string","integral_Record_Name":"string","integral_Rule_Date":"string","integral_Rule_Date_YMD":"string"}]
     */

    private String date;
    private String total;
    private List<RecordsBean> records;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }
}
