/*
 * Models one comment in a detail list with item type 108: its ids, text, author name and avatar, a
 * creation value, a nested hrcList of CommentPlusBean, and int flags with a mark count. Each
 * accessor only stores or returns its field, so no setter keeps fields consistent with one
 * another. DetailConsultCommentBean has the same fields and accessors and differs only in
 * returning 113.
 */
package com.selnotra.jinshijiankang.bean.detail;

import com.selnotra.jinshijiankang.bean.CommentPlusBean;

import java.util.List;

public class DetailCommentBean extends DetailBaseBean {

    /**
     * Held as an int rather than a boolean; the bean attaches no meaning to particular values.
     */
    private int is_delete;

    /**
     * A String separate from created_on, so updating one does not change the other.
     */
    private String pastTime;

    /**
     * Null until setHrcList runs. The getter hands back this same list reference, so changes a
     * caller makes to it show up in the bean.
     */
    private List<CommentPlusBean> hrcList;

    private String course_commnet_id;
    private String clid;
    private String cid;
    private String commnet_content;
    /**
     * Kept as a 32-bit int with no conversion in this class.
     */
    private int created_on;
    private String createdby;
    private String avatarurl;
    private String nickname;

    /**
     * ismark and markcount are independent ints, so changing one leaves the other untouched.
     */
    private int ismark;
    private int markcount;
    private int is_check;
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

    @Override
    public int getItemType() {
        return 108;
    }
}
