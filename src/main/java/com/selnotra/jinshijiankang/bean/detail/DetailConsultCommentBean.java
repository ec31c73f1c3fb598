/*
 * Holds the same comment data as DetailCommentBean (ids, content, author, avatar, time values, a
 * CommentPlusBean list and int status fields) but reports item type 113, so the two can be told
 * apart by type alone. Nothing here validates input; each setter simply assigns.
 */
package com.selnotra.jinshijiankang.bean.detail;

import com.selnotra.jinshijiankang.bean.CommentPlusBean;

import java.util.List;

public class DetailConsultCommentBean extends DetailBaseBean {

    /**
     * Stays 0 unless set, since it is an int field with no initializer.
     */
    private int is_delete;

    private String pastTime;

    /**
     * Null by default. setHrcList keeps the caller's list itself rather than a copy, so later
     * edits through either reference are shared.
     */
    private List<CommentPlusBean> hrcList;

    private String course_commnet_id;
    private String clid;
    private String cid;
    private String commnet_content;
    /**
     * An int creation value kept apart from the pastTime string; this class derives neither from
     * the other.
     */
    private int created_on;
    private String createdby;
    private String avatarurl;
    private String nickname;

    /**
     * Like the other flags below, an int whose values this class never checks; a mark count of 5
     * stays 5 when ismark changes.
     */
    private int ismark;
    private int markcount;
    private int is_check;
    /**
     * is_check and is_public default to 0 until their setters run.
     */
    private int is_public;

    public String getAvatarurl() {
        return avatarurl;
    }

    public String getCid() {
        return cid;
    }

    public String getClid() {
        return clid;
    }

    public String getCommnet_content() {
        return commnet_content;
    }

    public String getCourse_commnet_id() {
        return course_commnet_id;
    }

    public int getCreated_on() {
        return created_on;
    }

    public String getCreatedby() {
        return createdby;
    }

    public List<CommentPlusBean> getHrcList() {
        return hrcList;
    }

    public int getIs_delete() {
        return is_delete;
    }

    public int getIsmark() {
        return ismark;
    }

    public int getIs_check() {
        return is_check;
    }

    public int getMarkcount() {
        return markcount;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPastTime() {
        return pastTime;
    }

    public int getIs_public() {
        return is_public;
    }
    public void setAvatarurl(String avatarurl) {
        this.avatarurl = avatarurl;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setClid(String clid) {
        this.clid = clid;
    }

    public void setCommnet_content(String commnet_content) {
        this.commnet_content = commnet_content;
    }

    public void setCourse_commnet_id(String course_commnet_id) {
        this.course_commnet_id = course_commnet_id;
    }

    public void setCreated_on(int created_on) {
        this.created_on = created_on;
    }

    public void setCreatedby(String createdby) {
        this.createdby = createdby;
    }

    public void setHrcList(List<CommentPlusBean> hrcList) {
        this.hrcList = hrcList;
    }

    public void setIs_delete(int is_delete) {
        this.is_delete = is_delete;
    }

    public void setIsmark(int ismark) {
        this.ismark = ismark;
    }

    public void setIs_check(int is_check) {
        this.is_check = is_check;
    }

    public void setMarkcount(int markcount) {
        this.markcount = markcount;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPastTime(String pastTime) {
        this.pastTime = pastTime;
    }

    public void setIs_public(int is_public) {
        this.is_public = is_public;
    }

    /**
     * The only difference from DetailCommentBean, whose override returns 108.
     */
    @Override
    public int getItemType() {
        return 113;
    }
}
