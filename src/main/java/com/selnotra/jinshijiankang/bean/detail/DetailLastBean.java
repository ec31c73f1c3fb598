/*
 * Entry of item type 117 carrying one visibility flag, which is false until setVisiable(true)
 * runs.
 */
package com.selnotra.jinshijiankang.bean.detail;

public class DetailLastBean extends DetailBaseBean {
    private boolean isVisiable;

    public boolean isVisiable() {
        return isVisiable;
    }

    public void setVisiable(boolean visiable) {
        isVisiable = visiable;
    }

    @Override
    public int getItemType() {
        return 117;
    }
}
