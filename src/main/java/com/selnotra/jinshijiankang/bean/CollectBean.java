/*
 * Holds a collect flag and a count, both as text; callers parse num and compare isCollect
 * themselves, and either may be null.
 */
package com.selnotra.jinshijiankang.bean;

import java.io.Serializable;

public class CollectBean implements Serializable {
    private String isCollect;
    private String num;

    public String getIsCollect() {
        return isCollect;
    }

    public String getNum() {
        return num;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
