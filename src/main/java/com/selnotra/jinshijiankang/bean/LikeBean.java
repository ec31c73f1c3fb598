/*
 * Holds a mark state as an int and a mark count as a String; isMark is 0 and markNum is null until
 * set.
 */
package com.selnotra.jinshijiankang.bean;

import java.io.Serializable;

/**
 * Introduction: 点赞相关数据结构
 */

public class LikeBean implements Serializable{

    private int isMark;
    private String markNum;

    public int getIsMark() {
        return isMark;
    }

    public void setIsMark(int isMark) {
        this.isMark = isMark;
    }

    public String getMarkNum() {
        return markNum;
    }

    public void setMarkNum(String markNum) {
        this.markNum = markNum;
    }
}
