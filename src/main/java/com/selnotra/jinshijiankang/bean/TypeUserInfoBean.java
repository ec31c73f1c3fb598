/*
 * Carries an avatar value, a nickname and a phone number for a detail item whose getItemType
 * reports 500.
 */
package com.selnotra.jinshijiankang.bean;

import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;

public class TypeUserInfoBean extends DetailBaseBean {

    /**
     * Typed as Object, so it can hold any value, and callers must check its runtime type before
     * casting.
     */
    private Object avater;
    private String nick;
    private String phone;

    public Object getAvater() {
        return avater;
    }

    public String getNick() {
        return nick;
    }

    public String getPhone() {
        return phone;
    }

    public void setAvater(Object avater) {
        this.avater = avater;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Fixed at 500, apart from the 501 and 503 of the other detail beans.
     */
    @Override
    public int getItemType() {
        return 500;
    }
}
