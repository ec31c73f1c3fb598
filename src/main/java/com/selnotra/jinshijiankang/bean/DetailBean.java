/*
 * Holds one response as plain data: DetailBean carries an int status code, a message, two untyped
 * slots and one DataBean payload, and the nested beans describe the entries of DataBean's lists.
 * Every method in the file is a getter or a setter that touches exactly one field. There is no
 * validation, conversion, copying or derived value anywhere, so a reader always gets the last
 * value set, or the Java default when nothing was set (0 for int, false never occurs, null for
 * references). All five classes implement Serializable, so a filled tree can be written and read
 * whole through Java object serialization.
 */
package com.selnotra.jinshijiankang.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization needs every non-transient field value to be serializable as well. The nested
 * beans here also implement Serializable, so a DetailBean with a filled DataBean can be written
 * out provided the list implementations and their element types are serializable too.
 */
public class DetailBean implements Serializable {
    /**
     * This value is pinned so that streams written earlier stay readable after compatible edits to
     * DetailBean itself. Changing it makes reading older streams fail with InvalidClassException.
     * The nested classes declare no such field, so the JVM derives their version from their class
     * structure.
     */
    private static final long serialVersionUID = -6039134160212574280L;

    /**
     * A primitive int, so it reads 0 when it was never set. Nothing in this class checks or
     * interprets the value; any meaning given to particular codes lives in the code that reads it.
     */
    private int code;
    /**
     * This field stays null until setMsg is called, and the getter returns null unchanged.
     */
    private String msg;
    /**
     * Typed as Object, so whatever was assigned comes back as-is. A caller must test the runtime
     * type, for example with instanceof, before casting, and must treat null as "never set".
     */
    private Object rows;
    private Object total;
    /**
     * This is the only typed payload of the envelope. It stays null until setData is called, so
     * callers that go straight to getData().getXxx() fail with a NullPointerException when the
     * payload is absent.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getRows() {
        return rows;
    }

    public Object getTotal() {
        return total;
    }

    /**
     * Returns the stored reference itself, not a copy. Changes made through the returned DataBean
     * are therefore visible to every other holder of this DetailBean.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Each setter stores its argument exactly as given, null included, with no range or format
     * check. For example, setCode(-1) is accepted and getCode() then returns -1.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * No type check happens here: after setRows("x") a later cast of getRows() to a List throws
     * ClassCastException at the caller, not here.
     */
    public void setRows(Object rows) {
        this.rows = rows;
    }

    public void setTotal(Object total) {
        this.total = total;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * This is an inner (non-static) class, so every instance carries a hidden reference to an
     * enclosing DetailBean. Code outside DetailBean must create it as outer.new PartInfoBean().
     * Serializing an instance also serializes that enclosing DetailBean, because the hidden
     * reference is an ordinary field. With no serialVersionUID, adding or removing members changes
     * the computed version, and previously written streams will then fail to read.
     */
    public  class PartInfoBean implements Serializable {
        /**
         * The int pair begin_Times/end_Times and the String pair begin_Time/end_Time below are
         * four independent fields. Setting begin_Times to 90 leaves begin_Time unchanged, and
         * nothing here keeps them in step.
         */
        private int begin_Times;
        private int end_Times;
        /**
         * Kept as a String, so no unit or format is enforced. Any arithmetic on it needs parsing
         * by the caller, which must handle null and non-numeric text.
         */
        private String duration;
        private String picture;
        /**
         * The article_Id and parent_Article_Id fields are plain Strings, and no link between them
         * is checked. A part may name any parent, itself included, or none (null).
         */
        private String article_Id;
        private String article_Title;
        private String content;
        private String begin_Time;
        private String end_Time;
        private String parent_Article_Id;

        /**
         * Returns 0 when the value was never set, so an unset start cannot be told apart from a
         * start of exactly 0.
         */
        public int getBegin_Times() {
            return begin_Times;
        }

        public void setBegin_Times(int begin_Times) {
            this.begin_Times = begin_Times;
        }

        public int getEnd_Times() {
            return end_Times;
        }

        public void setEnd_Times(int end_Times) {
            this.end_Times = end_Times;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getArticle_Id() {
            return article_Id;
        }

        public void setArticle_Id(String article_Id) {
            this.article_Id = article_Id;
        }

        public String getArticle_Title() {
            return article_Title;
        }

        public void setArticle_Title(String article_Title) {
            this.article_Title = article_Title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Holds text independent of getBegin_Times. A caller wanting a consistent pair should read
         * both fields and decide which one to trust.
         */
        public String getBegin_Time() {
            return begin_Time;
        }

        public void setBegin_Time(String begin_Time) {
            this.begin_Time = begin_Time;
        }

        public String getEnd_Time() {
            return end_Time;
        }

        public void setEnd_Time(String end_Time) {
            this.end_Time = end_Time;
        }

        /**
         * Returns null when no parent was assigned. Callers grouping parts by parent need a null
         * branch.
         */
        public String getParent_Article_Id() {
            return parent_Article_Id;
        }

        public void setParent_Article_Id(String parent_Article_Id) {
            this.parent_Article_Id = parent_Article_Id;
        }
    }
    /**
     * This is also an inner class, so each instance needs an enclosing DetailBean (outer.new
     * UserListBean()). Serializing it writes that outer object as well. It holds two independent
     * Strings, each null until set.
     */
    public class UserListBean implements Serializable {
        private String avatarUrl;
        private String nickName;

        /**
         * Returned untouched; an empty string and null stay distinct, and no trimming or format
         * check is applied.
         */
        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }

    /**
     * This class is static, so unlike the two classes above it needs no enclosing DetailBean and
     * can be created with new DetailBean.DataBean(). Its lists of PartInfoBean and UserListBean
     * still hold elements that each carry their own enclosing DetailBean.
     */
    public static class DataBean implements Serializable {
        /**
         * The field set mixes three value styles that callers must handle differently: int fields
         * read 0 when absent, String and List fields read null, and Object fields may hold any
         * type or null.
         */
        private String articleId;
        private String articleTitle;
        private String articleLink;
        private String articleAuthor;
        private String author;
        /**
         * As an int, this field cannot distinguish "absent" from an explicit 0. Code that must
         * tell the two apart has no way to do so from this bean alone.
         */
        private int articleStatus;
        private String articleTags;
        private String articleDescription;
        /**
         * The copyFlag, delFlag, hotFlag, commentFlag and topFlag fields are plain ints with no
         * range check. Values such as 2 or -1 are stored as given, so a caller testing a flag
         * should decide explicitly how to treat anything other than the values it expects.
         */
        private int copyFlag;
        private String parentArticleId;
        private String articleAncestorIds;
        private String publishTime;
        private String updateTime;
        private String createTime;
        private String updateBy;
        private String createBy;
        private int delFlag;
        /**
         * The beginTime and endTime fields are typed Object, unlike the String publishTime,
         * updateTime and createTime above. They must be type-checked before use rather than
         * assumed to be text.
         */
        private Object beginTime;
        private Object endTime;
        private String content;
        /**
         * This field is Object while pullAddress and pushAddress are Strings. The three are set
         * independently, and none is derived from another.
         */
        private Object liveStreamUrl;
        private String pullAddress;
        private String pushAddress;
        private int articleViewType;
        private Object coverMaterialId;
        private String type;
        private int contentType;
        private String viewCode;
        private String viewDesc;
        private String groupId;
        private int hotFlag;
        private int commentFlag;
        private int forwardNum;
        /**
         * The paging values are stored as Object, so a numeric use needs a type check and
         * conversion by the caller. For example, a stored Integer 2 and a stored String "2" both
         * pass through unchanged.
         */
        private Object pageNum;
        private Object pageSize;
        private String isQuestions;
        private int healthServiceAccount;
        private Object backCategoryId;
        private String quesAge;
        private String quesGender;
        private String quesContent;
        /**
         * This field is a String here, but the same-named field in RelatedArticlesBean is an
         * Object. Code shared between the two classes cannot assume one type.
         */
        private String titile;
        private String broadcastTime;
        private Object speakerName;
        private String shortVideoPath;
        private String programVideoPath;
        private String programTypeName;
        private String previewVideoUrl;
        private String playUrl;
        private String videoDuration;
        private int videoHorizontalVertical;
        private Object speakerDescribe;
        /**
         * The tags list is independent of the single articleTags String above. Setting one leaves
         * the other as it was, so a caller must choose which source to read.
         */
        private List<String> tags;
        /**
         * The element type is VideoBean, the same as for relatedPrograms. The two lists are
         * separate fields and may differ in content and order.
         */
        private List<VideoBean> relatedShortVideos;
        private String isAbout;
        private String isChosen;
        private String relativeArticleId;
        private int topFlag;
        private Object templateName;
        private int categoryId;
        /**
         * The int counters likeNum, favoritesNum, commentNum and pageViews are independent of the
         * String counters likeNums, favoritesNums, commentNums, forwardNums and pageViewNums. For
         * example, setLikeNum(1200) leaves getLikeNums() returning whatever was stored before,
         * possibly null.
         */
        private int likeNum;
        private int favoritesNum;
        private int commentNum;
        private int pageViews;
        private String likeNums;
        private String favoritesNums;
        /**
         * Three comment counters exist side by side: the int commentNum, the String commentNums
         * and the String commentsNums. Each is read and written only through its own accessor, and
         * nothing reconciles them.
         */
        private String commentNums;
        private String commentsNums;
        private String forwardNums;
        private String pageViewNums;
        private String healthServiceAccountName;
        /**
         * The isMark, isCollect and isNoted fields are ints, while isAbout, isChosen and
         * isQuestions are Strings. A truth test therefore differs by field: compare ints
         * numerically, and compare Strings with equals after a null check.
         */
        private int isMark;
        private String pastTime;
        private int isCollect;
        private int isNoted;
        private List<VideoBean> relatedPrograms;
        private List<DoctorBean> relatedDoctor;
        /**
         * The element type is the inner PartInfoBean, while relatedArticles below uses the static
         * RelatedArticlesBean. The two lists are unrelated fields with different element shapes.
         */
        private List<PartInfoBean> relatedArticleList;
        /**
         * This list is independent of the single coverPicUrls String. Either may be null or empty
         * while the other is filled.
         */
        private List<String> coverPicAddresses;
        private String coverPicUrls;
        private String learnTime;
        private List<RelatedArticlesBean> relatedArticles;
        private Object contentUrl;
        private String infoEnum;
        private String roomStatus;
        private String contentTypeName;
        /**
         * The elements are UserListBean inner instances. The list stays null, not empty, until
         * setUsersList is called.
         */
        private List<UserListBean> usersList;

        /**
         * The commentsNums accessors sit apart from commentNums further down. Both pairs exist,
         * and they read and write different fields.
         */
        public String getCommentsNums() {
            return commentsNums;
        }

        public void setCommentsNums(String commentsNums) {
            this.commentsNums = commentsNums;
        }

        public String getProgramVideoPath() {
            return programVideoPath;
        }

        public void setProgramVideoPath(String programVideoPath) {
            this.programVideoPath = programVideoPath;
        }

        public String getProgramTypeName() {
            return programTypeName;
        }

        public void setProgramTypeName(String programTypeName) {
            this.programTypeName = programTypeName;
        }

        public String getArticleId() {
            return articleId;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        public String getArticleTitle() {
            return articleTitle;
        }

        public void setArticleTitle(String articleTitle) {
            this.articleTitle = articleTitle;
        }

        public String getArticleLink() {
            return articleLink;
        }

        public void setArticleLink(String articleLink) {
            this.articleLink = articleLink;
        }

        public String getArticleAuthor() {
            return articleAuthor;
        }

        public void setArticleAuthor(String articleAuthor) {
            this.articleAuthor = articleAuthor;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public int getArticleStatus() {
            return articleStatus;
        }

        public void setArticleStatus(int articleStatus) {
            this.articleStatus = articleStatus;
        }

        public String getArticleTags() {
            return articleTags;
        }

        public void setArticleTags(String articleTags) {
            this.articleTags = articleTags;
        }

        public String getArticleDescription() {
            return articleDescription;
        }

        public void setArticleDescription(String articleDescription) {
            this.articleDescription = articleDescription;
        }


        public int getCopyFlag() {
            return copyFlag;
        }

        public void setCopyFlag(int copyFlag) {
            this.copyFlag = copyFlag;
        }

        public String getParentArticleId() {
            return parentArticleId;
        }

        public void setParentArticleId(String parentArticleId) {
            this.parentArticleId = parentArticleId;
        }

        public String getArticleAncestorIds() {
            return articleAncestorIds;
        }

        public void setArticleAncestorIds(String articleAncestorIds) {
            this.articleAncestorIds = articleAncestorIds;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public int getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(int delFlag) {
            this.delFlag = delFlag;
        }

        public Object getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(Object beginTime) {
            this.beginTime = beginTime;
        }

        public Object getEndTime() {
            return endTime;
        }

        public void setEndTime(Object endTime) {
            this.endTime = endTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public Object getLiveStreamUrl() {
            return liveStreamUrl;
        }

        public void setLiveStreamUrl(Object liveStreamUrl) {
            this.liveStreamUrl = liveStreamUrl;
        }

        public String getPullAddress() {
            return pullAddress;
        }

        public void setPullAddress(String pullAddress) {
            this.pullAddress = pullAddress;
        }

        public String getPushAddress() {
            return pushAddress;
        }

        public void setPushAddress(String pushAddress) {
            this.pushAddress = pushAddress;
        }

        public int getArticleViewType() {
            return articleViewType;
        }

        public void setArticleViewType(int articleViewType) {
            this.articleViewType = articleViewType;
        }

        public Object getCoverMaterialId() {
            return coverMaterialId;
        }

        public void setCoverMaterialId(Object coverMaterialId) {
            this.coverMaterialId = coverMaterialId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getContentType() {
            return contentType;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        public String getViewCode() {
            return viewCode;
        }

        public void setViewCode(String viewCode) {
            this.viewCode = viewCode;
        }

        public String getViewDesc() {
            return viewDesc;
        }

        public void setViewDesc(String viewDesc) {
            this.viewDesc = viewDesc;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public int getHotFlag() {
            return hotFlag;
        }

        public void setHotFlag(int hotFlag) {
            this.hotFlag = hotFlag;
        }

        public int getCommentFlag() {
            return commentFlag;
        }

        public void setCommentFlag(int commentFlag) {
            this.commentFlag = commentFlag;
        }

        public int getForwardNum() {
            return forwardNum;
        }

        public void setForwardNum(int forwardNum) {
            this.forwardNum = forwardNum;
        }

        public Object getPageNum() {
            return pageNum;
        }

        public void setPageNum(Object pageNum) {
            this.pageNum = pageNum;
        }

        public Object getPageSize() {
            return pageSize;
        }

        public void setPageSize(Object pageSize) {
            this.pageSize = pageSize;
        }

        public String getIsQuestions() {
            return isQuestions;
        }

        public void setIsQuestions(String isQuestions) {
            this.isQuestions = isQuestions;
        }

        public int getHealthServiceAccount() {
            return healthServiceAccount;
        }

        public void setHealthServiceAccount(int healthServiceAccount) {
            this.healthServiceAccount = healthServiceAccount;
        }

        public Object getBackCategoryId() {
            return backCategoryId;
        }

        public void setBackCategoryId(Object backCategoryId) {
            this.backCategoryId = backCategoryId;
        }

        public String getQuesAge() {
            return quesAge;
        }

        public void setQuesAge(String quesAge) {
            this.quesAge = quesAge;
        }

        public String getQuesGender() {
            return quesGender;
        }

        public void setQuesGender(String quesGender) {
            this.quesGender = quesGender;
        }

        public String getQuesContent() {
            return quesContent;
        }

        public void setQuesContent(String quesContent) {
            this.quesContent = quesContent;
        }

        /**
         * The getter name carries the field's spelling exactly, so code that maps values by
         * accessor name must use titile.
         */
        public String getTitile() {
            return titile;
        }

        public void setTitile(String titile) {
            this.titile = titile;
        }

        public String getBroadcastTime() {
            return broadcastTime;
        }

        public void setBroadcastTime(String broadcastTime) {
            this.broadcastTime = broadcastTime;
        }

        public Object getSpeakerName() {
            return speakerName;
        }

        public void setSpeakerName(Object speakerName) {
            this.speakerName = speakerName;
        }

        public String getShortVideoPath() {
            return shortVideoPath;
        }

        public void setShortVideoPath(String shortVideoPath) {
            this.shortVideoPath = shortVideoPath;
        }

        public String getPreviewVideoUrl() {
            return previewVideoUrl;
        }

        public void setPreviewVideoUrl(String previewVideoUrl) {
            this.previewVideoUrl = previewVideoUrl;
        }

        public String getPlayUrl() {
            return playUrl;
        }

        public void setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
        }

        public String getVideoDuration() {
            return videoDuration;
        }

        public void setVideoDuration(String videoDuration) {
            this.videoDuration = videoDuration;
        }

        public int getVideoHorizontalVertical() {
            return videoHorizontalVertical;
        }

        public void setVideoHorizontalVertical(int videoHorizontalVertical) {
            this.videoHorizontalVertical = videoHorizontalVertical;
        }

        public Object getSpeakerDescribe() {
            return speakerDescribe;
        }

        public void setSpeakerDescribe(Object speakerDescribe) {
            this.speakerDescribe = speakerDescribe;
        }

        /**
         * Returns the stored list itself, so adding to or clearing the returned list changes this
         * bean's tags directly.
         */
        public List<String> getTags() {
            return tags;
        }

        /**
         * This setter keeps the caller's list by reference, so later changes to that list by the
         * caller also show through getTags.
         */
        public void setTags(List<String> tags) {
            this.tags = tags;
        }


        public String getIsAbout() {
            return isAbout;
        }

        public void setIsAbout(String isAbout) {
            this.isAbout = isAbout;
        }

        public String getIsChosen() {
            return isChosen;
        }

        public void setIsChosen(String isChosen) {
            this.isChosen = isChosen;
        }

        public String getRelativeArticleId() {
            return relativeArticleId;
        }

        public void setRelativeArticleId(String relativeArticleId) {
            this.relativeArticleId = relativeArticleId;
        }

        public int getTopFlag() {
            return topFlag;
        }

        public void setTopFlag(int topFlag) {
            this.topFlag = topFlag;
        }

        public Object getTemplateName() {
            return templateName;
        }

        public void setTemplateName(Object templateName) {
            this.templateName = templateName;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public int getFavoritesNum() {
            return favoritesNum;
        }

        public void setFavoritesNum(int favoritesNum) {
            this.favoritesNum = favoritesNum;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public int getPageViews() {
            return pageViews;
        }

        public void setPageViews(int pageViews) {
            this.pageViews = pageViews;
        }

        public String getLikeNums() {
            return likeNums;
        }

        public void setLikeNums(String likeNums) {
            this.likeNums = likeNums;
        }

        public String getFavoritesNums() {
            return favoritesNums;
        }

        public void setFavoritesNums(String favoritesNums) {
            this.favoritesNums = favoritesNums;
        }

        public String getCommentNums() {
            return commentNums;
        }

        public void setCommentNums(String commentNums) {
            this.commentNums = commentNums;
        }

        public String getForwardNums() {
            return forwardNums;
        }

        public void setForwardNums(String forwardNums) {
            this.forwardNums = forwardNums;
        }

        public String getPageViewNums() {
            return pageViewNums;
        }

        public void setPageViewNums(String pageViewNums) {
            this.pageViewNums = pageViewNums;
        }

        public String getHealthServiceAccountName() {
            return healthServiceAccountName;
        }

        public void setHealthServiceAccountName(String healthServiceAccountName) {
            this.healthServiceAccountName = healthServiceAccountName;
        }

        public int getIsMark() {
            return isMark;
        }

        public void setIsMark(int isMark) {
            this.isMark = isMark;
        }

        public String getPastTime() {
            return pastTime;
        }

        public void setPastTime(String pastTime) {
            this.pastTime = pastTime;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        public int getIsNoted() {
            return isNoted;
        }

        public void setIsNoted(int isNoted) {
            this.isNoted = isNoted;
        }


        /**
         * This returns null rather than an empty list when the addresses were never set, so
         * iteration needs a null check first.
         */
        public List<String> getCoverPicAddresses() {
            return coverPicAddresses;
        }

        public void setCoverPicAddresses(List<String> coverPicAddresses) {
            this.coverPicAddresses = coverPicAddresses;
        }


        public String getLearnTime() {
            return learnTime;
        }

        public void setLearnTime(String learnTime) {
            this.learnTime = learnTime;
        }


        /**
         * The value is Object here but a String in neither related class. A caller must type-check
         * it before treating it as text.
         */
        public Object getContentUrl() {
            return contentUrl;
        }

        public void setContentUrl(Object contentUrl) {
            this.contentUrl = contentUrl;
        }

        public String getInfoEnum() {
            return infoEnum;
        }

        public void setInfoEnum(String infoEnum) {
            this.infoEnum = infoEnum;
        }

        public String getRoomStatus() {
            return roomStatus;
        }

        public void setRoomStatus(String roomStatus) {
            this.roomStatus = roomStatus;
        }

        public String getContentTypeName() {
            return contentTypeName;
        }

        public void setContentTypeName(String contentTypeName) {
            this.contentTypeName = contentTypeName;
        }


        /**
         * This getter returns the stored reference, and the setter below replaces it wholesale. No
         * merging with an earlier list takes place.
         */
        public List<VideoBean> getRelatedPrograms() {
            return relatedPrograms;
        }

        public void setRelatedPrograms(List<VideoBean> relatedPrograms) {
            this.relatedPrograms = relatedPrograms;
        }
        public List<DoctorBean> getRelatedDoctor() {
            return relatedDoctor;
        }

        public void setRelatedDoctor(List<DoctorBean> relatedDoctor) {
            this.relatedDoctor = relatedDoctor;
        }
        /**
         * This accessor shares VideoBean elements with relatedPrograms, but it reads a separate
         * field.
         */
        public List<VideoBean> getRelatedShortVideos() {
            return relatedShortVideos;
        }

        public void setRelatedShortVideos(List<VideoBean> relatedShortVideos) {
            this.relatedShortVideos = relatedShortVideos;
        }
        /**
         * The elements here are typed beans, whereas RelatedArticlesBean's own relatedArticles
         * field is a bare Object, so only this top level of nesting is typed.
         */
        public List<RelatedArticlesBean> getRelatedArticles() {
            return relatedArticles;
        }

        public void setRelatedArticles(List<RelatedArticlesBean> relatedArticles) {
            this.relatedArticles = relatedArticles;
        }

        /**
         * This returns null until setUsersList has been called, so callers should guard before
         * iterating.
         */
        public List<UserListBean> getUsersList() {
            return usersList;
        }

        public void setUsersList(List<UserListBean> usersList) {
            this.usersList = usersList;
        }


        /**
         * This getter returns the list of PartInfoBean entries as stored. Each entry's timing
         * comes in both int and String forms that are not kept in step.
         */
        public List<PartInfoBean> getRelatedArticleList() {
            return relatedArticleList;
        }

        public void setRelatedArticleList(List<PartInfoBean> relatedArticleList) {
            this.relatedArticleList = relatedArticleList;
        }


        public String getCoverPicUrls() {
            return coverPicUrls;
        }

        public void setCoverPicUrls(String coverPicUrls) {
            this.coverPicUrls = coverPicUrls;
        }

        /**
         * This static class nests inside DataBean, so it is named
         * DetailBean.DataBean.RelatedArticlesBean and needs no enclosing instance. Many of its
         * fields are Object where DataBean's same-named fields are Strings or Lists, so values
         * cannot be copied field by field between the two classes without type checks.
         */
        public  static class RelatedArticlesBean implements Serializable {
            private String articleId;
            private String articleTitle;
            private String articleLink;
            private String articleAuthor;
            /**
             * The author field is Object here but a String in DataBean. Assigning one to the other
             * needs a type check or a toString call that handles null.
             */
            private Object author;
            private int articleStatus;
            private String articleTags;
            private Object articleDescription;
            private int copyFlag;
            private String parentArticleId;
            private String articleAncestorIds;
            private String updateTime;
            private String createTime;
            private String updateBy;
            private String createBy;
            /**
             * As in DataBean, this and the other int fields read 0 when they were never set.
             */
            private int delFlag;
            private Object beginTime;
            private Object endTime;
            /**
             * The content field is Object here, unlike the String content in DataBean, so
             * rendering it needs a type check first.
             */
            private Object content;
            private Object contentUrl;
            private Object liveStreamUrl;
            private int articleViewType;
            private Object coverMaterialId;
            private Object type;
            private int contentType;
            private Object viewCode;
            private Object viewDesc;
            private int hotFlag;
            private int commentFlag;
            private int forwardNum;
            private Object pageNum;
            private Object pageSize;
            private int healthServiceAccount;
            private Object backCategoryId;
            private Object titile;
            private Object broadcastTime;
            private Object speakerName;
            private Object shortVideoPath;
            private Object programVideoPath;
            private Object previewVideoUrl;
            private Object videoDuration;
            private int videoHorizontalVertical;
            private Object speakerDescribe;
            /**
             * The relatedShortVideos, relatedPrograms and relatedArticles fields are plain Object
             * here, with no List element type. A caller receives whatever object was assigned and
             * must inspect it before iterating.
             */
            private Object relatedShortVideos;
            private int topFlag;
            private Object templateName;
            private int categoryId;
            private int likeNum;
            private int favoritesNum;
            private int commentNum;
            private int pageViews;
            private Object healthServiceAccountName;
            private Object relatedPrograms;
            private Object relatedArticles;
            private Object contentTypeName;
            private Object infoEnum;
            /**
             * This is one of the few collection fields in this class with a declared element type.
             * The list is stored and returned by reference.
             */
            private List<String> coverPicAddresses;
            private Object coverPicUrls;
            /**
             * The publishTime field is Object here but a String in DataBean. Comparing or sorting
             * by it needs conversion by the caller.
             */
            private Object publishTime;

            public String getArticleId() {
                return articleId;
            }

            public void setArticleId(String articleId) {
                this.articleId = articleId;
            }

            public String getArticleTitle() {
                return articleTitle;
            }

            public void setArticleTitle(String articleTitle) {
                this.articleTitle = articleTitle;
            }

            public String getArticleLink() {
                return articleLink;
            }

            public void setArticleLink(String articleLink) {
                this.articleLink = articleLink;
            }

            public String getArticleAuthor() {
                return articleAuthor;
            }

            public void setArticleAuthor(String articleAuthor) {
                this.articleAuthor = articleAuthor;
            }

            /**
             * Returns the Object as stored. A caller expecting text should test instanceof String
             * before casting, or use String.valueOf, which turns null into "null".
             */
            public Object getAuthor() {
                return author;
            }

            public void setAuthor(Object author) {
                this.author = author;
            }

            public int getArticleStatus() {
                return articleStatus;
            }

            public void setArticleStatus(int articleStatus) {
                this.articleStatus = articleStatus;
            }

            public String getArticleTags() {
                return articleTags;
            }

            public void setArticleTags(String articleTags) {
                this.articleTags = articleTags;
            }

            public Object getArticleDescription() {
                return articleDescription;
            }

            public void setArticleDescription(Object articleDescription) {
                this.articleDescription = articleDescription;
            }

            public int getCopyFlag() {
                return copyFlag;
            }

            public void setCopyFlag(int copyFlag) {
                this.copyFlag = copyFlag;
            }

            public String getParentArticleId() {
                return parentArticleId;
            }

            public void setParentArticleId(String parentArticleId) {
                this.parentArticleId = parentArticleId;
            }

            public String getArticleAncestorIds() {
                return articleAncestorIds;
            }

            public void setArticleAncestorIds(String articleAncestorIds) {
                this.articleAncestorIds = articleAncestorIds;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getUpdateBy() {
                return updateBy;
            }

            public void setUpdateBy(String updateBy) {
                this.updateBy = updateBy;
            }

            public String getCreateBy() {
                return createBy;
            }

            public void setCreateBy(String createBy) {
                this.createBy = createBy;
            }

            public int getDelFlag() {
                return delFlag;
            }

            public void setDelFlag(int delFlag) {
                this.delFlag = delFlag;
            }

            public Object getBeginTime() {
                return beginTime;
            }

            public void setBeginTime(Object beginTime) {
                this.beginTime = beginTime;
            }

            public Object getEndTime() {
                return endTime;
            }

            public void setEndTime(Object endTime) {
                this.endTime = endTime;
            }

            /**
             * No conversion happens on read. If a String was stored, casting works; any other type
             * makes a String cast throw ClassCastException.
             */
            public Object getContent() {
                return content;
            }

            public void setContent(Object content) {
                this.content = content;
            }

            public Object getContentUrl() {
                return contentUrl;
            }

            public void setContentUrl(Object contentUrl) {
                this.contentUrl = contentUrl;
            }

            public Object getLiveStreamUrl() {
                return liveStreamUrl;
            }

            public void setLiveStreamUrl(Object liveStreamUrl) {
                this.liveStreamUrl = liveStreamUrl;
            }

            public int getArticleViewType() {
                return articleViewType;
            }

            public void setArticleViewType(int articleViewType) {
                this.articleViewType = articleViewType;
            }

            public Object getCoverMaterialId() {
                return coverMaterialId;
            }

            public void setCoverMaterialId(Object coverMaterialId) {
                this.coverMaterialId = coverMaterialId;
            }

            public Object getType() {
                return type;
            }

            public void setType(Object type) {
                this.type = type;
            }

            public int getContentType() {
                return contentType;
            }

            public void setContentType(int contentType) {
                this.contentType = contentType;
            }

            public Object getViewCode() {
                return viewCode;
            }

            public void setViewCode(Object viewCode) {
                this.viewCode = viewCode;
            }

            public Object getViewDesc() {
                return viewDesc;
            }

            public void setViewDesc(Object viewDesc) {
                this.viewDesc = viewDesc;
            }

            public int getHotFlag() {
                return hotFlag;
            }

            public void setHotFlag(int hotFlag) {
                this.hotFlag = hotFlag;
            }

            public int getCommentFlag() {
                return commentFlag;
            }

            public void setCommentFlag(int commentFlag) {
                this.commentFlag = commentFlag;
            }

            public int getForwardNum() {
                return forwardNum;
            }

            public void setForwardNum(int forwardNum) {
                this.forwardNum = forwardNum;
            }

            public Object getPageNum() {
                return pageNum;
            }

            public void setPageNum(Object pageNum) {
                this.pageNum = pageNum;
            }

            public Object getPageSize() {
                return pageSize;
            }

            public void setPageSize(Object pageSize) {
                this.pageSize = pageSize;
            }

            public int getHealthServiceAccount() {
                return healthServiceAccount;
            }

            public void setHealthServiceAccount(int healthServiceAccount) {
                this.healthServiceAccount = healthServiceAccount;
            }

            public Object getBackCategoryId() {
                return backCategoryId;
            }

            public void setBackCategoryId(Object backCategoryId) {
                this.backCategoryId = backCategoryId;
            }

            /**
             * Same field name as DataBean's titile, but this one returns an Object, so the two
             * getters cannot be used interchangeably.
             */
            public Object getTitile() {
                return titile;
            }

            public void setTitile(Object titile) {
                this.titile = titile;
            }

            public Object getBroadcastTime() {
                return broadcastTime;
            }

            public void setBroadcastTime(Object broadcastTime) {
                this.broadcastTime = broadcastTime;
            }

            public Object getSpeakerName() {
                return speakerName;
            }

            public void setSpeakerName(Object speakerName) {
                this.speakerName = speakerName;
            }

            public Object getShortVideoPath() {
                return shortVideoPath;
            }

            public void setShortVideoPath(Object shortVideoPath) {
                this.shortVideoPath = shortVideoPath;
            }

            public Object getProgramVideoPath() {
                return programVideoPath;
            }

            public void setProgramVideoPath(Object programVideoPath) {
                this.programVideoPath = programVideoPath;
            }

            public Object getPreviewVideoUrl() {
                return previewVideoUrl;
            }

            public void setPreviewVideoUrl(Object previewVideoUrl) {
                this.previewVideoUrl = previewVideoUrl;
            }

            public Object getVideoDuration() {
                return videoDuration;
            }

            public void setVideoDuration(Object videoDuration) {
                this.videoDuration = videoDuration;
            }

            public int getVideoHorizontalVertical() {
                return videoHorizontalVertical;
            }

            public void setVideoHorizontalVertical(int videoHorizontalVertical) {
                this.videoHorizontalVertical = videoHorizontalVertical;
            }

            public Object getSpeakerDescribe() {
                return speakerDescribe;
            }

            public void setSpeakerDescribe(Object speakerDescribe) {
                this.speakerDescribe = speakerDescribe;
            }

            /**
             * Returns the raw Object as stored. It is not a List<VideoBean>, so casting to one is
             * unchecked and may fail later when the elements are used.
             */
            public Object getRelatedShortVideos() {
                return relatedShortVideos;
            }

            public void setRelatedShortVideos(Object relatedShortVideos) {
                this.relatedShortVideos = relatedShortVideos;
            }

            public int getTopFlag() {
                return topFlag;
            }

            public void setTopFlag(int topFlag) {
                this.topFlag = topFlag;
            }

            public Object getTemplateName() {
                return templateName;
            }

            public void setTemplateName(Object templateName) {
                this.templateName = templateName;
            }

            public int getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(int categoryId) {
                this.categoryId = categoryId;
            }

            public int getLikeNum() {
                return likeNum;
            }

            public void setLikeNum(int likeNum) {
                this.likeNum = likeNum;
            }

            public int getFavoritesNum() {
                return favoritesNum;
            }

            public void setFavoritesNum(int favoritesNum) {
                this.favoritesNum = favoritesNum;
            }

            public int getCommentNum() {
                return commentNum;
            }

            public void setCommentNum(int commentNum) {
                this.commentNum = commentNum;
            }

            public int getPageViews() {
                return pageViews;
            }

            public void setPageViews(int pageViews) {
                this.pageViews = pageViews;
            }

            public Object getHealthServiceAccountName() {
                return healthServiceAccountName;
            }

            public void setHealthServiceAccountName(Object healthServiceAccountName) {
                this.healthServiceAccountName = healthServiceAccountName;
            }

            /**
             * This returns a bare Object even though DataBean holds a typed list under the same
             * name. Nested entries are not turned into RelatedArticlesBean objects.
             */
            public Object getRelatedArticles() {
                return relatedArticles;
            }

            public void setRelatedArticles(Object relatedArticles) {
                this.relatedArticles = relatedArticles;
            }

            public Object getContentTypeName() {
                return contentTypeName;
            }

            public void setContentTypeName(Object contentTypeName) {
                this.contentTypeName = contentTypeName;
            }

            public Object getInfoEnum() {
                return infoEnum;
            }

            public void setInfoEnum(Object infoEnum) {
                this.infoEnum = infoEnum;
            }

            /**
             * Returns the stored list itself, so the caller shares it with this bean. It is null
             * when never set.
             */
            public List<String> getCoverPicAddresses() {
                return coverPicAddresses;
            }

            public void setCoverPicAddresses(List<String> coverPicAddresses) {
                this.coverPicAddresses = coverPicAddresses;
            }

            public Object getCoverPicUrls() {
                return coverPicUrls;
            }

            /**
             * The value is stored as given with no type check. A later reader must handle any
             * type, including null.
             */
            public void setCoverPicUrls(Object coverPicUrls) {
                this.coverPicUrls = coverPicUrls;
            }

            public Object getPublishTime() {
                return publishTime;
            }

            /**
             * The value is kept as Object with no parsing. Ordering related items by time
             * therefore needs the caller to convert each value first.
             */
            public void setPublishTime(Object publishTime) {
                this.publishTime = publishTime;
            }
        }
    }
}
