/*
 * Wraps a single JSJKMsgBean under a property named Data, stored and returned by reference.
 */
package com.selnotra.jinshijiankang.bean;

import com.selnotra.live.bean.JSJKMsgBean;

public class MsgContentBean {
    private JSJKMsgBean Data;

    public JSJKMsgBean getData() {
        return Data;
    }

    public void setData(JSJKMsgBean data) {
        Data = data;
    }
}
