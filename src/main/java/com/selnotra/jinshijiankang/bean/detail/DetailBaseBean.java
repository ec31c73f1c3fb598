/*
 * Serializable base for detail list entries that stores an item type, a hide flag and a count
 * string; most shown subclasses override getItemType with a constant.
 */
package com.selnotra.jinshijiankang.bean.detail;

import java.io.Serializable;

public class DetailBaseBean implements Serializable {

    private int itemType;

    private boolean isNeedHide;

    private String count;

    public String getCount() {
        return count;
    }

    /**
     * Returns the stored field only when a subclass does not override this method.
     */
    public int getItemType() {
        return itemType;
    }

    public boolean isNeedHide() {
        return isNeedHide;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setNeedHide(boolean needHide) {
        isNeedHide = needHide;
    }
}
