/*
 * Carries a list of MessageListBean entries and a message count for a detail item whose
 * getItemType reports 503.
 */
package com.selnotra.jinshijiankang.bean;

import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;

import java.util.List;

public class TypeMessageBean extends DetailBaseBean {
    private List<MessageListBean> listOfMsg;
    /**
     * Kept as a String and not derived from the size of listOfMsg, so the two are set separately
     * and may differ.
     */
    private String msgNum;

    public List<MessageListBean> getListOfMsg() {
        return listOfMsg;
    }

    public String getMsgNum() {
        return msgNum;
    }

    public void setListOfMsg(List<MessageListBean> listOfMsg) {
        this.listOfMsg = listOfMsg;
    }

    public void setMsgNum(String msgNum) {
        this.msgNum = msgNum;
    }

    /**
     * Fixed at 503, which keeps it apart from the 500 and 501 returned by the user-info and
     * learning beans.
     */
    @Override
    public int getItemType() {
        return 503;
    }
}
