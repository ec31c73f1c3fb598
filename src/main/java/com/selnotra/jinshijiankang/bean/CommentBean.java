/*
 * Holds one comment with its id, content, nickname, author and time, plus a mark flag and a mark
 * count as ints; it extends BaseBean and adds no logic beyond isIsmark.
 */
package com.selnotra.jinshijiankang.bean;

public class CommentBean extends BaseBean {
    private String course_commnet_id;//	评论标识
    private String commnet_content;//	评论内容
    private String nickname;//	发布人昵称
    private String created_on;//	发布时间
    private String createdby;//	发布人

    /**
     * Both ints default to 0, so a comment whose values were never set reads as unmarked with zero
     * marks.
     */
    private int ismark;//	点赞人数是否包含个人(0:不包含，1:包含)
    private int markcount;//	点赞人数

    /**
     * Treats any nonzero value as true: 1 gives true, 0 gives false, and a value such as 2 also
     * gives true; getIsmark still returns the raw int.
     */
    public boolean isIsmark() {
        return ismark!=0;
    }


    public String getCommnet_content() {
        return commnet_content;
    }

    public String getCourse_commnet_id() {
        return course_commnet_id;
    }

    public String getCreated_on() {
        return created_on;
    }

    public String getCreatedby() {
        return createdby;
    }

    public int getIsmark() {
        return ismark;
    }

    public int getMarkcount() {
        return markcount;
    }

    public String getNickname() {
        return nickname;
    }

    public void setCommnet_content(String commnet_content) {
        this.commnet_content = commnet_content;
    }

    public void setCourse_commnet_id(String course_commnet_id) {
        this.course_commnet_id = course_commnet_id;
    }

    public void setCreated_on(String created_on) {
        this.created_on = created_on;
    }

    public void setCreatedby(String createdby) {
        this.createdby = createdby;
    }

    public void setIsmark(int ismark) {
        this.ismark = ismark;
    }

    public void setMarkcount(int markcount) {
        this.markcount = markcount;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
