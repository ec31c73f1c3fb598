/*
 * Holds one user's account and profile record as plain String properties, each with a getter and
 * setter and no other logic. Every value is stored as text and stays null until its setter runs.
 * That includes numeric-looking ones such as heigth, weigth and beltline, and flag-like ones such
 * as is_member, is_promoter and isToClose. Nothing here parses, validates or links fields, so
 * callers must convert values themselves and keep related fields consistent.
 */
package com.selnotra.jinshijiankang.bean;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so the JVM computes one from the
 * class structure. Adding, removing or renaming a field changes it, and instances serialised
 * before the change then fail to deserialise with InvalidClassException.
 */
public class LoginBean implements Serializable {
    private String id;
    private String sourceChannel;
    /**
     * Setting a new value replaces the old one outright; no expiry check against expires_time is
     * made in this class.
     */
    private String loginToken;
    private String openId;
    private String gender;
    private String nickName;
    private String avatarUrl;
    private String unionId;
    /**
     * The underscore carries into the accessor names getPre_userid and setPre_userid, so the bean
     * property is named pre_userid; renaming the field and its accessors together changes that
     * property name.
     */
    private String pre_userid;
    private String type;
    private String wxPhone;
    private String address;  //家庭地址
    /**
     * Kept and returned as the raw String given to setPswd; no encoding or masking happens in this
     * class.
     */
    private String pswd;
    private String photo;   //头像
    private String remark;
    private String sceneValue;
    private String systemmodel;   //手机型号
    /**
     * Time values here and in ctime, expires_time, stime and etime are held as strings in whatever
     * format they were set with. No parsing or comparison is done, so any ordering check must
     * parse them first.
     */
    private String lastLandingTime;
    private String ctime;
    private String expires_time;
    private String stime;
    private String state;
    private String etime;
    private String birthday;
    private String userName;
    private String email;
    /**
     * Held as a String like weigth and beltline, so arithmetic on it needs an explicit parse,
     * which throws NumberFormatException on non-numeric text.
     */
    private String heigth;  //身高
    private String weigth;  //体重
    private String beltline;  //腰围
    private String city;
    /**
     * A String rather than a boolean, so a test must compare text; an unset value is null, not
     * false.
     */
    private String is_member;
    /**
     * Separate from userName and nickName; no code here copies one into another, so each must be
     * set on its own.
     */
    private String name;
    private String is_promoter;
    private String userNo;
    private String province;
    private String country;
    /**
     * Also a String, so null, empty text and any other text are distinct states that callers have
     * to handle.
     */
    private String isToClose;

    public String getAddress() {
        return address;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getBeltline() {
        return beltline;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getCtime() {
        return ctime;
    }

    public String getEmail() {
        return email;
    }

    public String getEtime() {
        return etime;
    }

    public String getExpires_time() {
        return expires_time;
    }

    public String getGender() {
        return gender;
    }

    public String getHeigth() {
        return heigth;
    }

    public String getId() {
        return id;
    }

    public String getIsToClose() {
        return isToClose;
    }

    public String getIs_member() {
        return is_member;
    }

    public String getIs_promoter() {
        return is_promoter;
    }

    public String getLastLandingTime() {
        return lastLandingTime;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPre_userid() {
        return pre_userid;
    }

    public String getProvince() {
        return province;
    }

    public String getPswd() {
        return pswd;
    }

    public String getRemark() {
        return remark;
    }

    public String getSceneValue() {
        return sceneValue;
    }

    public String getSourceChannel() {
        return sourceChannel;
    }

    public String getState() {
        return state;
    }

    public String getStime() {
        return stime;
    }

    public String getSystemmodel() {
        return systemmodel;
    }

    public String getType() {
        return type;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNo() {
        return userNo;
    }

    public String getWeigth() {
        return weigth;
    }

    public String getWxPhone() {
        return wxPhone;
    }

    /**
     * Setters store the reference given, including null, and overwrite any previous value; there
     * is no change tracking.
     */
    public void setAddress(String address) { this.address = address; }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setBeltline(String beltline) { this.beltline = beltline; }

    public void setBirthday(String birthday) { this.birthday = birthday; }

    public void setCity(String city) { this.city = city; }

    public void setCountry(String country) { this.country = country; }

    public void setCtime(String ctime) { this.ctime = ctime; }

    public void setEmail(String email) { this.email = email; }

    public void setEtime(String etime) { this.etime = etime; }

    public void setExpires_time(String expires_time) { this.expires_time = expires_time; }

    public void setGender(String gender) { this.gender = gender; }

    public void setHeigth(String heigth) { this.heigth = heigth; }

    public void setId(String id) { this.id = id; }

    public void setIsToClose(String isToClose) { this.isToClose = isToClose; }

    public void setIs_member(String is_member) { this.is_member = is_member; }

    public void setIs_promoter(String is_promoter) { this.is_promoter = is_promoter; }

    public void setLastLandingTime(String lastLandingTime) { this.lastLandingTime = lastLandingTime; }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public void setName(String name) { this.name = name; }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPhoto(String photo) { this.photo = photo; }

    public void setPre_userid(String pre_userid) {
        this.pre_userid = pre_userid;
    }

    public void setProvince(String province) { this.province = province; }

    public void setPswd(String pswd) { this.pswd = pswd; }

    public void setRemark(String remark) { this.remark = remark; }

    public void setSceneValue(String sceneValue) { this.sceneValue = sceneValue; }

    public void setSourceChannel(String sourceChannel) {
        this.sourceChannel = sourceChannel;
    }

    public void setState(String state) { this.state = state; }

    public void setStime(String stime) { this.stime = stime; }

    public void setSystemmodel(String systemmodel) { this.systemmodel = systemmodel; }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setUserName(String userName) { this.userName = userName; }

    public void setUserNo(String userNo) { this.userNo = userNo; }

    public void setWeigth(String weigth) { this.weigth = weigth; }

    public void setWxPhone(String wxPhone) {
        this.wxPhone = wxPhone;
    }
}
