/*
 * A plain holder for one custom room message, handed to IMLVBLiveRoomListener.onRecvRoomCustomMsg.
 * Unset fields stay null.
 */
package com.selnotra.live.bean;

/**
 * The app's custom room message (the Data of MsgContentBean): a command and its content, who
 * sent it, and for the anchor's commands whom they are for. Flags are strings; msgSeq names the
 * message a delete command removes.
 */
public class JSJKMsgBean {

    /**
     * cmd says which command this is, and so which of the other fields carry data.
     */
    private String cmd;
    private String content;
    private String fromAccountNick;
    /**
     * toAccount, isNoTalk and msgSeq have getters but no setters, so they can only be read through
     * this class.
     */
    private String toAccount;
    private String isNoTalk;
    private String identityCode;
    private String worker;
    /**
     * A string, while the listener's own msgSeq argument is a long.
     */
    private String msgSeq;

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFromAccountNick() {
        return fromAccountNick;
    }

    public void setFromAccountNick(String fromAccountNick) {
        this.fromAccountNick = fromAccountNick;
    }

    public String getToAccount() {
        return toAccount;
    }

    public String getIsNoTalk() {
        return isNoTalk;
    }

    public String getIdentityCode() {
        return identityCode;
    }

    public void setIdentityCode(String identityCode) {
        this.identityCode = identityCode;
    }

    public String getWorker() {
        return worker;
    }

    public void setWorker(String worker) {
        this.worker = worker;
    }

    public String getMsgSeq() {
        return msgSeq;
    }
}
