/*
 * Holds a title, an int icon and a top-line flag for one list entry, which reports item type 303
 * through its overridden getItemType.
 */
package com.selnotra.jinshijiankang.bean.club;

import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;

public class ClubTitleBean extends DetailBaseBean {

    private String title;
    private int icon;
    private boolean isShowTopLine;

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowTopLine() {
        return isShowTopLine;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setShowTopLine(boolean showTopLine) {
        isShowTopLine = showTopLine;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns 303 whatever setItemType stored in the base field, because this override never reads
     * that field.
     */
    @Override
    public int getItemType() {
        return 303;
    }
}
