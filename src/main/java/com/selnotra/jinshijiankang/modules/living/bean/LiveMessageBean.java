/*
 * Plain data holder for one chat row; LiveMessageAdapter reads its nickname, content and itemType.
 */
package com.selnotra.jinshijiankang.modules.living.bean;

/**
 * One row of the live room's chat. itemType: 10 system tip, 11 viewer, 12 staff, 13 enter notice.
 * msgSeq is the room's sequence number of the message, by which a delete finds it.
 */
public class LiveMessageBean {

    private String nickname;
    private String content;
    private int itemType;
    private int status;
    private long msgSeq;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getMsgSeq() {
        return msgSeq;
    }

    public void setMsgSeq(long msgSeq) {
        this.msgSeq = msgSeq;
    }
}
