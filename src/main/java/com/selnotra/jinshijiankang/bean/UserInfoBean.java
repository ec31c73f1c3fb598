/*
 * Holds seven profile strings behind getters only; nothing here sets them, so every value,
 * birthday included, is whatever string was written into it, or null.
 */
package com.selnotra.jinshijiankang.bean;

import java.io.Serializable;

/** A user's profile as the server sends it. gender is "1" male, "0" other, anything else female. */
public class UserInfoBean implements Serializable {

    private String id;
    private String nickName;
    private String avatarUrl;
    /**
     * A missing gender is null, which matches neither "1" nor "0".
     */
    private String gender;
    private String birthday;
    private String province;
    private String city;

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
