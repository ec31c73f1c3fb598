/*
 * Holds one group-buy record as raw strings on top of DetailBaseBean. It covers the creator's id,
 * avatar and nick name; the group-buy window, flags, type and ids; the group price, limits and
 * counts; and a separate avatarUrl and nickName pair. Unlike GoodsBean, no getter here normalises
 * its value, so group_Buy_Begin keeps anything after its dot and group_Price is returned without
 * ".00" padding. Display code needs its own formatting. Every accessor stores or returns exactly
 * what it was given, null included.
 */
package com.selnotra.jinshijiankang.bean.market;

import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;

/**
 * 拼团详情实体类
 */
public class GroupGoodsInfoBean extends DetailBaseBean {

    /**
     * createdUserId : 5678
     * createdUseravatarUrl : avatarUrl0415151616591093615
     * creatednickName : nickName0415151616591091541
     * diffCount : 0
     * group_Buy_Begin : 2016-04-15 16:16:59.0
     * group_Buy_End : 2016-04-18 16:16:59.0
     * group_Buy_Flag : 1
     * group_Buy_Name : group_Buy_Name0415151616591032831
     * group_Buy_Sid : 50006
     * group_Buy_Type : 1
     * group_Generated_Num : 1
     * group_Order_Flag : 2
     * group_Order_Sid : 150006
     * group_Price : 15.00
     * hour_Limit : 72
     * joined_Num : 1
     * limit_Num : 100
     * operate_Flag : 1
     * other_Sid : 1
     * remain_Num : 25
     * remark : remark0415151616591096634
     */

    private String avatarUrl;
    /**
     * createdUserId, createdUseravatarUrl and creatednickName describe the creator. avatarUrl and
     * nickName are separate fields, and nothing copies one set into the other.
     */
    private String createdUserId;
    private String createdUseravatarUrl;
    private String creatednickName;
    /**
     * Not computed here from limit_Num, joined_Num or remain_Num. It holds whatever was set.
     */
    private String diffCount;
    /**
     * Comparing these as strings orders them correctly only while both use the same fixed-width
     * format. Otherwise parse them first.
     */
    private String group_Buy_Begin;
    private String group_Buy_End;
    /**
     * Flags and types are text codes, so compare them as strings. Null matches no code.
     */
    private String group_Buy_Flag;
    private String group_Buy_Name;
    private String group_Buy_Sid;
    private String group_Buy_Type;
    private String group_Generated_Num;
    private String group_Order_Flag;
    private String group_Order_Sid;
    /**
     * Returned as given, so "15" stays "15" here, whereas GoodsBean.getGroupPrice would return
     * "15.00".
     */
    private String group_Price;
    /**
     * Text that must be parsed before arithmetic. Integer.parseInt throws NumberFormatException on
     * null or non-numeric input.
     */
    private String hour_Limit;
    /**
     * joined_Num, limit_Num and remain_Num are independent strings. Setting one never recomputes
     * the others.
     */
    private String joined_Num;
    private String limit_Num;
    private String nickName;
    private String operate_Flag;
    private String other_Sid;
    private String remain_Num;
    private String remark;

    /**
     * The getters from here on return the stored value unchanged, with no null default.
     */
    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getCreatedUserId() {
        return createdUserId;
    }

    public String getCreatedUseravatarUrl() {
        return createdUseravatarUrl;
    }

    public String getCreatednickName() {
        return creatednickName;
    }

    public String getDiffCount() {
        return diffCount;
    }

    public String getGroup_Buy_Begin() {
        return group_Buy_Begin;
    }

    public String getGroup_Buy_End() {
        return group_Buy_End;
    }

    public String getGroup_Buy_Flag() {
        return group_Buy_Flag;
    }

    public String getGroup_Buy_Name() {
        return group_Buy_Name;
    }

    public String getGroup_Buy_Sid() {
        return group_Buy_Sid;
    }

    public String getGroup_Buy_Type() {
        return group_Buy_Type;
    }

    public String getGroup_Generated_Num() {
        return group_Generated_Num;
    }

    public String getGroup_Order_Flag() {
        return group_Order_Flag;
    }

    public String getGroup_Order_Sid() {
        return group_Order_Sid;
    }

    public String getGroup_Price() {
        return group_Price;
    }

    public String getHour_Limit() {
        return hour_Limit;
    }

    public String getJoined_Num() {
        return joined_Num;
    }

    public String getLimit_Num() {
        return limit_Num;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOperate_Flag() {
        return operate_Flag;
    }

    public String getOther_Sid() {
        return other_Sid;
    }

    public String getRemain_Num() {
        return remain_Num;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * The setters from here on overwrite the field with the argument as given, with no parsing or
     * checks.
     */
    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setCreatedUserId(String createdUserId) {
        this.createdUserId = createdUserId;
    }

    public void setCreatedUseravatarUrl(String createdUseravatarUrl) {
        this.createdUseravatarUrl = createdUseravatarUrl;
    }

    public void setCreatednickName(String creatednickName) {
        this.creatednickName = creatednickName;
    }

    public void setDiffCount(String diffCount) {
        this.diffCount = diffCount;
    }

    public void setGroup_Buy_Begin(String group_Buy_Begin) {
        this.group_Buy_Begin = group_Buy_Begin;
    }

    public void setGroup_Buy_End(String group_Buy_End) {
        this.group_Buy_End = group_Buy_End;
    }

    public void setGroup_Buy_Flag(String group_Buy_Flag) {
        this.group_Buy_Flag = group_Buy_Flag;
    }

    public void setGroup_Buy_Name(String group_Buy_Name) {
        this.group_Buy_Name = group_Buy_Name;
    }

    public void setGroup_Buy_Sid(String group_Buy_Sid) {
        this.group_Buy_Sid = group_Buy_Sid;
    }

    public void setGroup_Buy_Type(String group_Buy_Type) {
        this.group_Buy_Type = group_Buy_Type;
    }

    public void setGroup_Generated_Num(String group_Generated_Num) {
        this.group_Generated_Num = group_Generated_Num;
    }

    public void setGroup_Order_Flag(String group_Order_Flag) {
        this.group_Order_Flag = group_Order_Flag;
    }

    public void setGroup_Order_Sid(String group_Order_Sid) {
        this.group_Order_Sid = group_Order_Sid;
    }

    public void setGroup_Price(String group_Price) {
        this.group_Price = group_Price;
    }

    public void setHour_Limit(String hour_Limit) {
        this.hour_Limit = hour_Limit;
    }

    public void setJoined_Num(String joined_Num) {
        this.joined_Num = joined_Num;
    }

    public void setLimit_Num(String limit_Num) {
        this.limit_Num = limit_Num;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOperate_Flag(String operate_Flag) {
        this.operate_Flag = operate_Flag;
    }

    public void setOther_Sid(String other_Sid) {
        this.other_Sid = other_Sid;
    }

    public void setRemain_Num(String remain_Num) {
        this.remain_Num = remain_Num;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
