/*
 * A mutable record for one home-page content item, adding many optional text fields and three
 * position values to what DetailBaseBean provides. Every field has a plain getter and setter with
 * no checks, so an unset String reads as null, an unset int as 0 and an unset flag as false.
 * HPBrowserBean, HPHotServiceBean, HPTopBean and HPWatchLatelyBean hold it singly or in lists. It
 * does not override getItemType, so it keeps whatever DetailBaseBean returns.
 */
package com.selnotra.jinshijiankang.bean.hp;

import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;

public class HPBaseBean extends DetailBaseBean {

    /**
     * Every descriptive value, times, durations and view counts included, is kept as a raw String,
     * and nothing here parses or checks it, so a reader that needs a number or a date must convert
     * it and handle null or malformed text itself.
     */
    private String serviceName;
    private String publishTime;
    private String subTitle;
    private String location;
    private String programTypeName;
    private String videoDuration;
    /**
     * coverPicUrls and coverPicAddresses are two separate single Strings; neither setter derives
     * one from the other, so code that reads both must fill both.
     */
    private String coverPicUrls;
    private String coverPicAddresses;
    private String pastTime;
    private String learnTime;
    private String serviceIcon;
    private String trailerDescription;
    private String broadcastTime;
    private String pageViews;
    private String allDescription;
    /**
     * Fields spelled with an underscore, such as other_Sid and author_Ico, keep that underscore in
     * their accessor names too, so callers use getOther_Sid or setAuthor_Ico exactly as spelled.
     */
    private String other_Sid;
    private String author_Ico;
    private String articleTitle;
    private String articleId;
    private String articleDescription;
    private String author;
    /**
     * The around_ fields and the article fields are set independently; setting one never clears or
     * updates the others, so a reused instance can still carry values from an earlier item.
     */
    private String around_Title;
    private String around_Source;
    private String around_Sid;
    /**
     * isFirst, isLast and index are independent, and the class never checks that index agrees with
     * either flag, so whoever builds a list must set all three; a new bean reports index 0 and is
     * neither first nor last.
     */
    private boolean isFirst;
    private boolean isLast;
    private int index;

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getProgramTypeName() {
        return programTypeName;
    }

    public void setProgramTypeName(String programTypeName) {
        this.programTypeName = programTypeName;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getCoverPicUrls() {
        return coverPicUrls;
    }

    public void setCoverPicUrls(String coverPicUrls) {
        this.coverPicUrls = coverPicUrls;
    }

    public String getCoverPicAddresses() {
        return coverPicAddresses;
    }

    public void setCoverPicAddresses(String coverPicAddresses) {
        this.coverPicAddresses = coverPicAddresses;
    }

    public String getPastTime() {
        return pastTime;
    }

    public void setPastTime(String pastTime) {
        this.pastTime = pastTime;
    }

    public String getLearnTime() {
        return learnTime;
    }

    public void setLearnTime(String learnTime) {
        this.learnTime = learnTime;
    }

    public String getServiceIcon() {
        return serviceIcon;
    }

    public void setServiceIcon(String serviceIcon) {
        this.serviceIcon = serviceIcon;
    }

    public String getTrailerDescription() {
        return trailerDescription;
    }

    public void setTrailerDescription(String trailerDescription) {
        this.trailerDescription = trailerDescription;
    }

    public String getBroadcastTime() {
        return broadcastTime;
    }

    public void setBroadcastTime(String broadcastTime) {
        this.broadcastTime = broadcastTime;
    }

    public String getPageViews() {
        return pageViews;
    }

    public void setPageViews(String pageViews) {
        this.pageViews = pageViews;
    }

    public String getAllDescription() {
        return allDescription;
    }

    public void setAllDescription(String allDescription) {
        this.allDescription = allDescription;
    }

    public String getOther_Sid() {
        return other_Sid;
    }

    public void setOther_Sid(String other_Sid) {
        this.other_Sid = other_Sid;
    }

    public String getAuthor_Ico() {
        return author_Ico;
    }

    public void setAuthor_Ico(String author_Ico) {
        this.author_Ico = author_Ico;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getArticleDescription() {
        return articleDescription;
    }

    public void setArticleDescription(String articleDescription) {
        this.articleDescription = articleDescription;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAround_Title() {
        return around_Title;
    }

    public void setAround_Title(String around_Title) {
        this.around_Title = around_Title;
    }

    public String getAround_Source() {
        return around_Source;
    }

    public void setAround_Source(String around_Source) {
        this.around_Source = around_Source;
    }

    public String getAround_Sid() {
        return around_Sid;
    }

    public void setAround_Sid(String around_Sid) {
        this.around_Sid = around_Sid;
    }

    /**
     * The accessor pair for this flag is isFirst and setFirst, not setIsFirst; isLast and setLast
     * follow the same pattern.
     */
    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
