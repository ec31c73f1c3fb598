/*
 * Holds one article or video record as a plain bean with one field per value and a getter and
 * setter for each: identifiers, text, media addresses, counters, flags and timestamps. It extends
 * DetailBaseBean without overriding anything, so its item type and any shared behaviour come from
 * the base class. It also implements Serializable, so the record can be stored or passed as one
 * object with all its fields. Setters only store what they are given, and no field is computed
 * from another. Related values, such as a numeric counter and its text twin, must therefore be set
 * together by whoever fills the bean.
 */
package com.selnotra.jinshijiankang.bean;

import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;

import java.io.Serializable;
import java.util.List;

public class VideoBean extends DetailBaseBean implements Serializable {

    /**
     * Held as a single String rather than a list, so any splitting into separate ids is left to
     * the reader.
     */
    private String articleAncestorIds;
    private String articleAuthor;
    private String articleDescription;
    private String articleId;
    private String articleLink;
    /**
     * Primitive int fields default to 0 when never set, while String and list fields default to
     * null. A 0 in an int field can therefore mean either unset or a real zero.
     */
    private int articleSeason;
    private int articleStatus;
    private String articleTags;
    private String articleTitle;
    private int articleViewType;
    private String author;
    private String backCategoryId;
    /**
     * Times are kept as plain Strings, so no date parsing or format checking happens in this
     * class.
     */
    private String beginTime;
    private String broadcastTime;
    private int categoryId;
    private int commentFlag;
    /**
     * commentNum is an int, while commentNums and commentsNums are Strings. The three are
     * independent fields, so setting one leaves the other two unchanged.
     */
    private int commentNum;
    private String commentNums;
    private String commentsNums;
    private String content;
    /**
     * contentType is an int code and contentTypeName a separate String, with no mapping between
     * them here.
     */
    private int contentType;
    private String contentTypeName;
    private String contentUrl;
    private int copyFlag;
    private String coverMaterialId;
    /**
     * coverPicUrls is one String and coverPicAddresses is a List. They are separate fields with no
     * conversion between them.
     */
    private String coverPicUrls;
    private String createBy;
    private String createTime;
    private int delFlag;
    private String description;
    private String endTime;
    /**
     * Like the comment counters, favoritesNum, forwardNum and likeNum are ints. Each has a String
     * twin (favoritesNums, forwardNums, likeNums) that is set on its own.
     */
    private int favoritesNum;
    private String favoritesNums;
    private int forwardNum;
    private String forwardNums;
    private int healthServiceAccount;
    private String healthServiceAccountName;
    /**
     * hotFlag, topFlag, commentFlag, copyFlag and delFlag are ints rather than booleans, so tests
     * compare against numbers, and an unset flag reads as 0.
     */
    private int hotFlag;
    private String infoEnum;
    /**
     * isCollect and isMark are ints, not booleans, so code must compare them with a number, and an
     * unset value means 0.
     */
    private int isCollect;
    private int isMark;
    private String learnTime;
    private int likeNum;
    private String likeNums;
    private String liveStreamUrl;
    /**
     * Page size is stored as a String, so numeric use requires parsing.
     */
    private String pageSize;
    private String pageViewNums;
    /**
     * pageViews is the int counter, and pageViewNums is its separate String twin.
     */
    private int pageViews;
    private String parentArticleId;
    private String pastTime;
    private String playUrl;
    private String previewVideoUrl;
    private String programVideoPath;
    private String publishTime;
    /**
     * relatedDoctor and relatedPrograms are typed Object, so they accept any value, and callers
     * must check the runtime type before casting. Serializing the bean also serializes whatever
     * they hold, so stored values must be serializable too.
     */
    private Object relatedDoctor;
    private Object relatedPrograms;
    /**
     * Held as a String, unlike relatedArticles, which is a list.
     */
    private String relatedShortVideos;
    private String relativeArticleId;
    private String shortVideoPath;
    private String speakerDescribe;
    private String speakerName;
    private String templateName;
    /**
     * titile and articleTitle are distinct fields. Its getter and setter keep the titile spelling,
     * so renaming the field or its accessors breaks callers that use these names.
     */
    private String titile;
    private int topFlag;
    private String type;
    private String updateBy;
    private String updateTime;
    private String videoDuration;
    /**
     * Stored as an int code, and this class defines none of the values it may take.
     */
    private int videoHorizontalVertical;
    private String viewCode;
    private String viewDesc;
    /**
     * The list fields default to null, so iterating over them needs a null check.
     */
    private List<String> coverPicAddresses;
    private List<String> tags;
    /**
     * Because of the wildcard element type, elements read through this reference come back as
     * Object, and nothing but null can be added through it.
     */
    private List<?> relatedArticles;

    /**
     * Getters return the field itself, so list and Object values are handed out by reference.
     * Changes a caller makes to a returned list show up in this bean.
     */
    public String getArticleAncestorIds() {
        return articleAncestorIds;
    }

    public String getArticleAuthor() {
        return articleAuthor;
    }

    public String getArticleDescription() {
        return articleDescription;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getArticleLink() {
        return articleLink;
    }

    public int getArticleSeason() {
        return articleSeason;
    }

    public int getArticleStatus() {
        return articleStatus;
    }

    public String getArticleTags() {
        return articleTags;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public int getArticleViewType() {
        return articleViewType;
    }

    public String getAuthor() {
        return author;
    }

    public String getBackCategoryId() {
        return backCategoryId;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getBroadcastTime() {
        return broadcastTime;
    }

    /**
     * categoryId is an int while backCategoryId is a String, and the two are set independently.
     */
    public int getCategoryId() {
        return categoryId;
    }

    public int getCommentFlag() {
        return commentFlag;
    }

    /**
     * Returns the int counter. getCommentNums and getCommentsNums return separate String fields
     * that need not agree with it.
     */
    public int getCommentNum() {
        return commentNum;
    }

    public String getCommentNums() {
        return commentNums;
    }

    public String getCommentsNums() {
        return commentsNums;
    }

    public String getContent() {
        return content;
    }

    public int getContentType() {
        return contentType;
    }

    public String getContentTypeName() {
        return contentTypeName;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public int getCopyFlag() {
        return copyFlag;
    }

    public String getCoverMaterialId() {
        return coverMaterialId;
    }

    public String getCoverPicUrls() {
        return coverPicUrls;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public String getDescription() {
        return description;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getFavoritesNum() {
        return favoritesNum;
    }

    public String getFavoritesNums() {
        return favoritesNums;
    }

    public int getForwardNum() {
        return forwardNum;
    }

    public String getForwardNums() {
        return forwardNums;
    }

    public int getHealthServiceAccount() {
        return healthServiceAccount;
    }

    public String getHealthServiceAccountName() {
        return healthServiceAccountName;
    }

    public int getHotFlag() {
        return hotFlag;
    }

    public String getInfoEnum() {
        return infoEnum;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public int getIsMark() {
        return isMark;
    }

    public String getLearnTime() {
        return learnTime;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public String getLikeNums() {
        return likeNums;
    }

    public String getLiveStreamUrl() {
        return liveStreamUrl;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getPageViewNums() {
        return pageViewNums;
    }

    public int getPageViews() {
        return pageViews;
    }

    public String getParentArticleId() {
        return parentArticleId;
    }

    public String getPastTime() {
        return pastTime;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getPreviewVideoUrl() {
        return previewVideoUrl;
    }

    public String getProgramVideoPath() {
        return programVideoPath;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public Object getRelatedDoctor() {
        return relatedDoctor;
    }

    public Object getRelatedPrograms() {
        return relatedPrograms;
    }

    public String getRelatedShortVideos() {
        return relatedShortVideos;
    }

    public String getRelativeArticleId() {
        return relativeArticleId;
    }

    public String getShortVideoPath() {
        return shortVideoPath;
    }

    public String getSpeakerDescribe() {
        return speakerDescribe;
    }

    public String getSpeakerName() {
        return speakerName;
    }

    public String getTemplateName() {
        return templateName;
    }

    /**
     * Returns titile, not articleTitle.
     */
    public String getTitile() {
        return titile;
    }

    public int getTopFlag() {
        return topFlag;
    }

    public String getType() {
        return type;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public int getVideoHorizontalVertical() {
        return videoHorizontalVertical;
    }

    public String getViewCode() {
        return viewCode;
    }

    public String getViewDesc() {
        return viewDesc;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<String> getCoverPicAddresses() {
        return coverPicAddresses;
    }

    public List<String> getTags() {
        return tags;
    }

    /**
     * Elements come back typed as Object because of the wildcard.
     */
    public List<?> getRelatedArticles() {
        return relatedArticles;
    }

    /**
     * Setters store the argument as given, with no checks. Null is accepted, and a list passed in
     * stays shared with the caller.
     */
    public void setArticleAncestorIds(String articleAncestorIds) {
        this.articleAncestorIds = articleAncestorIds;
    }

    public void setArticleAuthor(String articleAuthor) {
        this.articleAuthor = articleAuthor;
    }

    public void setArticleDescription(String articleDescription) {
        this.articleDescription = articleDescription;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setArticleLink(String articleLink) {
        this.articleLink = articleLink;
    }

    public void setArticleSeason(int articleSeason) {
        this.articleSeason = articleSeason;
    }

    public void setArticleStatus(int articleStatus) {
        this.articleStatus = articleStatus;
    }

    public void setArticleTags(String articleTags) {
        this.articleTags = articleTags;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public void setArticleViewType(int articleViewType) {
        this.articleViewType = articleViewType;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBackCategoryId(String backCategoryId) {
        this.backCategoryId = backCategoryId;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setBroadcastTime(String broadcastTime) {
        this.broadcastTime = broadcastTime;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCommentFlag(int commentFlag) {
        this.commentFlag = commentFlag;
    }

    /**
     * Updates only the int counter, and the String forms change only through their own setters.
     */
    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setCommentNums(String commentNums) {
        this.commentNums = commentNums;
    }

    public void setCommentsNums(String commentsNums) {
        this.commentsNums = commentsNums;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setContentTypeName(String contentTypeName) {
        this.contentTypeName = contentTypeName;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setCopyFlag(int copyFlag) {
        this.copyFlag = copyFlag;
    }

    public void setCoverMaterialId(String coverMaterialId) {
        this.coverMaterialId = coverMaterialId;
    }

    public void setCoverPicUrls(String coverPicUrls) {
        this.coverPicUrls = coverPicUrls;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFavoritesNum(int favoritesNum) {
        this.favoritesNum = favoritesNum;
    }

    public void setFavoritesNums(String favoritesNums) {
        this.favoritesNums = favoritesNums;
    }

    public void setForwardNum(int forwardNum) {
        this.forwardNum = forwardNum;
    }

    public void setForwardNums(String forwardNums) {
        this.forwardNums = forwardNums;
    }

    public void setHealthServiceAccount(int healthServiceAccount) {
        this.healthServiceAccount = healthServiceAccount;
    }

    public void setHealthServiceAccountName(String healthServiceAccountName) {
        this.healthServiceAccountName = healthServiceAccountName;
    }

    public void setHotFlag(int hotFlag) {
        this.hotFlag = hotFlag;
    }

    public void setInfoEnum(String infoEnum) {
        this.infoEnum = infoEnum;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public void setIsMark(int isMark) {
        this.isMark = isMark;
    }

    public void setLearnTime(String learnTime) {
        this.learnTime = learnTime;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setLikeNums(String likeNums) {
        this.likeNums = likeNums;
    }

    public void setLiveStreamUrl(String liveStreamUrl) {
        this.liveStreamUrl = liveStreamUrl;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageViewNums(String pageViewNums) {
        this.pageViewNums = pageViewNums;
    }

    public void setPageViews(int pageViews) {
        this.pageViews = pageViews;
    }

    public void setParentArticleId(String parentArticleId) {
        this.parentArticleId = parentArticleId;
    }

    public void setPastTime(String pastTime) {
        this.pastTime = pastTime;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setPreviewVideoUrl(String previewVideoUrl) {
        this.previewVideoUrl = previewVideoUrl;
    }

    public void setProgramVideoPath(String programVideoPath) {
        this.programVideoPath = programVideoPath;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    /**
     * Accepts any object, including null.
     */
    public void setRelatedDoctor(Object relatedDoctor) {
        this.relatedDoctor = relatedDoctor;
    }

    public void setRelatedPrograms(Object relatedPrograms) {
        this.relatedPrograms = relatedPrograms;
    }

    public void setRelatedShortVideos(String relatedShortVideos) {
        this.relatedShortVideos = relatedShortVideos;
    }

    public void setRelativeArticleId(String relativeArticleId) {
        this.relativeArticleId = relativeArticleId;
    }

    public void setShortVideoPath(String shortVideoPath) {
        this.shortVideoPath = shortVideoPath;
    }

    public void setSpeakerDescribe(String speakerDescribe) {
        this.speakerDescribe = speakerDescribe;
    }

    public void setSpeakerName(String speakerName) {
        this.speakerName = speakerName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public void setTitile(String titile) {
        this.titile = titile;
    }

    public void setTopFlag(int topFlag) {
        this.topFlag = topFlag;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setVideoHorizontalVertical(int videoHorizontalVertical) {
        this.videoHorizontalVertical = videoHorizontalVertical;
    }

    public void setViewCode(String viewCode) {
        this.viewCode = viewCode;
    }

    public void setViewDesc(String viewDesc) {
        this.viewDesc = viewDesc;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through getCoverPicAddresses.
     */
    public void setCoverPicAddresses(List<String> coverPicAddresses) {
        this.coverPicAddresses = coverPicAddresses;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * Accepts a list of any element type.
     */
    public void setRelatedArticles(List<?> relatedArticles) {
        this.relatedArticles = relatedArticles;
    }

}
