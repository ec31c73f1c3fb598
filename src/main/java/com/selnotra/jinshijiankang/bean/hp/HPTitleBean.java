/*
 * Holds a title string, an int icon, an int text color, show-more and show-top flags, and a
 * background Drawable, each with a plain getter and setter. It does not override getItemType, so
 * it keeps whatever DetailBaseBean returns.
 */
package com.selnotra.jinshijiankang.bean.hp;

import android.graphics.drawable.Drawable;

import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;

public class HPTitleBean extends DetailBaseBean {
    private String rvTitle;
    private int titleIcon;
    private boolean isShowMore;
    private boolean isShowTop;
    /**
     * titleBg keeps a Drawable object itself rather than an int like titleIcon. This ties the bean
     * to the Android graphics API, and the bean holds that Drawable for as long as the bean itself
     * is referenced.
     */
    private Drawable titleBg;
    private int textColor;

    public String getRvTitle() {
        return rvTitle;
    }

    public void setRvTitle(String rvTitle) {
        this.rvTitle = rvTitle;
    }

    public int getTitleIcon() {
        return titleIcon;
    }

    public void setTitleIcon(int titleIcon) {
        this.titleIcon = titleIcon;
    }

    public boolean isShowMore() {
        return isShowMore;
    }

    public void setShowMore(boolean showMore) {
        isShowMore = showMore;
    }

    public boolean isShowTop() {
        return isShowTop;
    }

    public void setShowTop(boolean showTop) {
        isShowTop = showTop;
    }

    public Drawable getTitleBg() {
        return titleBg;
    }

    public void setTitleBg(Drawable titleBg) {
        this.titleBg = titleBg;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
