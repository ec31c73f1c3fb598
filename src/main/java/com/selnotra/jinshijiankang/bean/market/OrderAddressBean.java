/*
 * Holds the recipient's name, address and phone as plain strings for one row of the order list;
 * the fixed type 92 marks it among the DetailBaseBean rows.
 */
package com.selnotra.jinshijiankang.bean.market;

import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;

/** The order's delivery address row, item type 92; each text comes with its label. */
public class OrderAddressBean extends DetailBaseBean {

    private String name;
    private String address;
    /**
     * Kept as a String, so leading zeros and separators stay as they came.
     */
    private String phone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public int getItemType() {
        return 92;
    }
}
