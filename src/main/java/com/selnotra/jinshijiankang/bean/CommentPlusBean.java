/*
 * Extends CommentBean with voice clips, nested replies, a response id, avatar, class and client
 * ids, a time description and three int status values. Replies in hcrlist are themselves
 * CommentPlusBean, so a reply can carry further replies and the type sets no depth limit; any walk
 * over them must recurse or use a stack. Voice clips are held in the static nested RingBean class.
 */
package com.selnotra.jinshijiankang.bean;

import java.util.List;

public class CommentPlusBean extends CommentBean {
    /**
     * Both lists are stored and returned by reference, not copied, and are null until set.
     */
    private List<RingBean> ringlist;
    private List<CommentPlusBean> hcrlist;//	评论回复内容
    private String commnet_response_id;//	评论回复标识
    private String avatarurl;//	发布人头像
    private String clid;//	类标识
    private String cid;//	客户端
    private String pastTime;//	时间描述
    /**
     * is_public, is_check and is_delete are raw ints with no boolean helper like isIsmark; each
     * reads 0 when never set.
     */
    private int is_public;//	是否公开
    private int is_check;//	是否审核
    private int is_delete;//	是否删除

    public String getAvatarurl() {
        return avatarurl;
    }

    public String getCid() {
        return cid;
    }

    public String getClid() {
        return clid;
    }

    public String getCommnet_response_id() {
        return commnet_response_id;
    }

    public List<CommentPlusBean> getHcrlist() {
        return hcrlist;
    }

    public int getIs_check() {
        return is_check;
    }

    public int getIs_delete() {
        return is_delete;
    }

    public int getIs_public() {
        return is_public;
    }

    public String getPastTime() {
        return pastTime;
    }

    public List<RingBean> getRinglist() {
        return ringlist;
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

    public void setCommnet_response_id(String commnet_response_id) {
        this.commnet_response_id = commnet_response_id;
    }

    public void setHcrlist(List<CommentPlusBean> hcrlist) {
        this.hcrlist = hcrlist;
    }

    public void setIs_check(int is_check) {
        this.is_check = is_check;
    }

    public void setIs_delete(int is_delete) {
        this.is_delete = is_delete;
    }

    public void setIs_public(int is_public) {
        this.is_public = is_public;
    }

    public void setPastTime(String pastTime) {
        this.pastTime = pastTime;
    }

    public void setRinglist(List<RingBean> ringlist) {
        this.ringlist = ringlist;
    }

    /**
     * Static nested, so it can be created without a CommentPlusBean. Its fields are public, so
     * direct assignment and the setters write the same storage; all four values, including the
     * duration, are text.
     */
    public static class RingBean {
        public String ring_Url; //‘评论语音链接’,
        public String ring_Content; //‘评论语音文字’,
        public String ring_Duration;//‘评论语音时长’,
        public String commnet_Ring_Id;//‘评论语音标识’,

        public String getCommnet_Ring_Id() {
            return commnet_Ring_Id;
        }

        public String getRing_Content() {
            return ring_Content;
        }

        public String getRing_Duration() {
            return ring_Duration;
        }

        public String getRing_Url() {
            return ring_Url;
        }

        public void setCommnet_Ring_Id(String commnet_Ring_Id) {
            this.commnet_Ring_Id = commnet_Ring_Id;
        }

        public void setRing_Content(String ring_Content) {
            this.ring_Content = ring_Content;
        }

        public void setRing_Duration(String ring_Duration) {
            this.ring_Duration = ring_Duration;
        }

        public void setRing_Url(String ring_Url) {
            this.ring_Url = ring_Url;
        }
    }
}
