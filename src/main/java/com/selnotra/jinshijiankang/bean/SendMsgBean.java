/*
 * Pairs a message type string with a MsgContentBean, which in turn wraps a JSJKMsgBean; both are
 * stored by reference.
 */
package com.selnotra.jinshijiankang.bean;

public class SendMsgBean {
    private String MsgType;
    private MsgContentBean MsgContent;

    public String getMsgType() {
        return MsgType;
    }

    public MsgContentBean getMsgContent() {
        return MsgContent;
    }

    public void setMsgType(String msgType) {
        MsgType = msgType;
    }

    public void setMsgContent(MsgContentBean msgContent) {
        MsgContent = msgContent;
    }
}
