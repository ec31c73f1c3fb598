/*
 * Header entry for a detail list with item type 100, holding an article id and title, a like count
 * and a share URL string.
 */
package com.selnotra.jinshijiankang.bean.detail;

public class DetailHeadBean extends DetailBaseBean {

    private String articleTitle;

    /**
     * A String id, separate from the article title above; neither is checked for null or empty.
     */
    private String articleId;

    //like number
    private int likeNum;

    //share url
    private String shareUrl;

    public String getArticleId() {
        return articleId;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    /**
     * Returns 0 when setLikeNum was never called.
     */
    public int getLikeNum() {
        return likeNum;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    @Override
    public int getItemType() {
        return 100;
    }
}
