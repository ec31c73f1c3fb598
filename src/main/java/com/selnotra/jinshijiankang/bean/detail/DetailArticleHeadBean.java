/*
 * Holds an article's title, author and a pastTime string for a detail list, and reports item type
 * 107.
 */
package com.selnotra.jinshijiankang.bean.detail;

public class DetailArticleHeadBean extends DetailBaseBean {

    private String articleTitle;
    private String articleAuthor;

    /**
     * Kept as the String passed in; nothing here parses or checks it.
     */
    private String pastTime;

    public String getArticleAuthor() {
        return articleAuthor;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public String getPastTime() {
        return pastTime;
    }

    public void setArticleAuthor(String articleAuthor) {
        this.articleAuthor = articleAuthor;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public void setPastTime(String pastTime) {
        this.pastTime = pastTime;
    }

    /**
     * Fixed at 107, ignoring the base itemType field.
     */
    @Override
    public int getItemType() {
        return 107;
    }
}
