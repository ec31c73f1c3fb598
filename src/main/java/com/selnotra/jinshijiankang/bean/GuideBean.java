/*
 * Carries one guide page: a background Drawable, its text and whether it is the final page;
 * getItemType is inherited from DetailBaseBean.
 */
package com.selnotra.jinshijiankang.bean;

import android.graphics.drawable.Drawable;

import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;

public class GuideBean extends DetailBaseBean {
    private Drawable guideBg;
    private String content;
    private boolean isLast;

    public Drawable getGuideBg() {
        return guideBg;
    }

    public String getContent() {
        return content;
    }

    public void setGuideBg(Drawable guideBg) {
        this.guideBg = guideBg;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 是否为引导界面最后一页
     */
    public boolean isLast() {
        return isLast;
    }

    /**
     * A fresh bean is false, so only the page given true counts as last.
     */
    public void setLast(boolean last) {
        isLast = last;
    }
}
