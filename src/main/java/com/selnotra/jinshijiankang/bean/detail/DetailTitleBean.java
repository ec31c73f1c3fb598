/*
 * Configures a section title row with item type 106. It holds the row text; show flags for the
 * top, the bottom and a more link; a category id and name; counts; a content type; an icon int; a
 * background Drawable; a text color int; a service account id; a display model string; and a
 * program-list flag. Setters only assign and getters only return, so every field stays at its Java
 * default of null, false or 0 until set.
 */
package com.selnotra.jinshijiankang.bean.detail;

import android.graphics.drawable.Drawable;

public class DetailTitleBean extends DetailBaseBean{

    private String rvTitle;
    /**
     * Two flags declared on one line; each has its own setter, so showing the top does not affect
     * the bottom.
     */
    private boolean isShowBottom,isShowTop;
    private boolean isShowMore;

    private String categoryId;
    private String categoryName;

    /**
     * allCount and currentIndex are unchecked ints; nothing keeps currentIndex between 0 and
     * allCount, so a caller could set 7 of 5.
     */
    private int allCount;

    private int currentIndex;

    private String contentType;
    private int titleIcon;
    /**
     * A Drawable object held by reference, unlike the int icon and color fields around it.
     */
    private Drawable titleBg;
    private int textColor;

    private String serviceAccountId;

    /**
     * Free-form String; this class compares it against nothing.
     */
    private String displayModel;

    private boolean isProgramList;

    public String getDisplayModel() {
        return displayModel;
    }

    public boolean isProgramList() {
        return isProgramList;
    }

    public String getServiceAccountId() {
        return serviceAccountId;
    }

    public int getTextColor() {
        return textColor;
    }

    public Drawable getTitleBg() {
        return titleBg;
    }

    public int getTitleIcon() {
        return titleIcon;
    }

    public int getAllCount() {
        return allCount;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getContentType() {
        return contentType;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getRvTitle() {
        return rvTitle;
    }

    public boolean isShowBottom() {
        return isShowBottom;
    }

    public boolean isShowMore() {
        return isShowMore;
    }

    public boolean isShowTop() {
        return isShowTop;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setDisplayModel(String displayModel) {
        this.displayModel = displayModel;
    }

    public void setProgramList(boolean programList) {
        isProgramList = programList;
    }

    public void setRvTitle(String rvTitle) {
        this.rvTitle = rvTitle;
    }

    public void setServiceAccountId(String serviceAccountId) {
        this.serviceAccountId = serviceAccountId;
    }

    public void setShowBottom(boolean showBottom) {
        isShowBottom = showBottom;
    }

    public void setShowMore(boolean showMore) {
        isShowMore = showMore;
    }

    public void setShowTop(boolean showTop) {
        isShowTop = showTop;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTitleBg(Drawable titleBg) {
        this.titleBg = titleBg;
    }

    public void setTitleIcon(int titleIcon) {
        this.titleIcon = titleIcon;
    }

    @Override
    public int getItemType() {
        return 106;
    }
}
