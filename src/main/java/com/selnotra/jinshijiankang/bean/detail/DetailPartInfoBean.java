/*
 * Describes one part of an article with item type 109: its own id and its parent's id, a title, a
 * during string, content text, a picture string, begin and end times in both int and String form,
 * an int status and a divider flag. Every member is plain storage, so a caller that sets one time
 * form must also set the other to keep them in step.
 */
package com.selnotra.jinshijiankang.bean.detail;

public class DetailPartInfoBean extends DetailBaseBean{

    private String article_Id;
    /**
     * Holds a parent id next to article_Id; nothing here checks that the two differ or that the
     * parent exists.
     */
    private String parent_Article_Id;
    private String article_Title;
    private String during;
    private String content;
    /**
     * begin_Times and end_Times are ints separate from begin_Time and end_Time. Setting
     * begin_Times to 90 leaves begin_Time null until it is set too, and no method checks that
     * begin comes before end.
     */
    private int begin_Times;
    private int end_Times;
    private String begin_Time;
    private String end_Time;
    private String picture;
    private int itemStatus;

    private boolean isShowDivide;

    public int getBegin_Times() {
        return begin_Times;
    }

    public int getEnd_Times() {
        return end_Times;
    }

    public String getArticle_Id() {
        return article_Id;
    }

    public String getArticle_Title() {
        return article_Title;
    }

    public String getBegin_Time() {
        return begin_Time;
    }

    public String getContent() {
        return content;
    }

    public String getDuring() {
        return during;
    }

    public String getEnd_Time() {
        return end_Time;
    }

    public int getItemStatus() {
        return itemStatus;
    }

    public String getParent_Article_Id() {
        return parent_Article_Id;
    }

    public String getPicture() {
        return picture;
    }

    public boolean isShowDivide() {
        return isShowDivide;
    }

    public void setArticle_Id(String article_Id) {
        this.article_Id = article_Id;
    }

    public void setArticle_Title(String article_Title) {
        this.article_Title = article_Title;
    }

    public void setBegin_Time(String begin_Time) {
        this.begin_Time = begin_Time;
    }

    public void setBegin_Times(int begin_Times) {
        this.begin_Times = begin_Times;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDuring(String during) {
        this.during = during;
    }

    public void setEnd_Time(String end_Time) {
        this.end_Time = end_Time;
    }

    public void setEnd_Times(int end_Times) {
        this.end_Times = end_Times;
    }

    public void setItemStatus(int itemStatus) {
        this.itemStatus = itemStatus;
    }

    public void setParent_Article_Id(String parent_Article_Id) {
        this.parent_Article_Id = parent_Article_Id;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setShowDivide(boolean showDivide) {
        isShowDivide = showDivide;
    }

    @Override
    public int getItemType() {
        return 109;
    }
}
