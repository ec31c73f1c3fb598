/*
 * Bundles a code, a message, a total, a tempId and a list of RowsBean rows, each row also a
 * DetailBaseBean. Both classes are plain holders, and their getters return stored references, so
 * changing a returned list or array changes the bean. Five counts appear twice, once as a String
 * and once as an int, and each pair is two separate fields that never update each other. Writing a
 * bean with Java serialization needs every row, its related DoctorBean and whatever sits in
 * content to be Serializable.
 */
package com.selnotra.jinshijiankang.bean;

import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;

import java.io.Serializable;
import java.util.List;

public class InformationFlowBean implements Serializable {
    /**
     * The fixed id keeps the outer class's serialized form stable across member changes; RowsBean
     * declares none, so its id is derived from its members and changes when they do.
     */
    private static final long serialVersionUID = -1135961375973364303L;

    private String tempId;
    /**
     * code is an int defaulting to 0, and msg is null until set; nothing here checks either.
     */
    private int code;
    private String msg;
    /**
     * total is set independently of rows; a bean with total 20 may hold any number of rows, so
     * total cannot be taken as rows.size().
     */
    private int total;
    /**
     * Null until setRows runs; callers iterating rows must handle null as well as an empty list.
     */
    private List<RowsBean> rows;

    public String getTempId() {
        return tempId;
    }

    public void setTempId(String tempId) {
        this.tempId = tempId;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored list itself, so adding or removing rows through it alters this bean.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * A single row; unlike FooterBean, it does not override getItemType, so its type comes from
     * DetailBaseBean, and its own fields change only through its setters.
     */
    public static class RowsBean extends DetailBaseBean implements Serializable {

        /**
         * isShowTopLarge and isLagerDivide are boolean flags, false until set. They are read
         * through isShowTopLarge() and isLagerDivide() and set through setShowTopLarge and
         * setLagerDivide, whose names drop the is prefix.
         */
        private boolean isShowTopLarge;
        private boolean isLagerDivide;


        private String articleId;
        private String articleTitle;
        private String type;
        private String infoEnum;
        private String titile;
        private String broadcastTime;
        /**
         * content is typed Object, so readers must check its runtime type before casting; when a
         * row is written with Java serialization, this object must be Serializable or writing
         * throws NotSerializableException.
         */
        private Object content;
        private String groupId;
        private String description;
        private String programTypeName;
        /**
         * isAbout, isSubscribe, isQuestions and isChosen are Strings, not booleans; nothing here
         * maps their text to true or false, and each is null on a fresh row.
         */
        private String isAbout;
        private String relativeArticleId;
        private String parentArticleId;
        private String healthServiceAccountId;
        private String healthServiceAccountName;
        private String isSubscribe;
        private String pastTime;
        private String isQuestions;
        private String learnTime;
        /**
         * favoritesNums, pageViewNums, commentsNums, likeNums and forwardNums are String counts
         * with int twins favoritesNum, pageViews, commentsNum, likeNum and forwardNum. Each pair
         * is two separate fields, so setLikeNum(5) leaves likeNums null and getLikeNums() still
         * returns null.
         */
        private String favoritesNums;
        private String videoAddress;
        private String healthServiceAccountIcon;
        private String pageViewNums;
        private String commentsNums;
        private String author;
        private String linkUrl;
        private String publishTime;
        private String viewCode;
        private String programTypeIcon;
        private String likeNums;
        private String spectatorNum;
        private String viewDesc;
        /**
         * coverPicAddresses may hold any number of entries, including none; code reading the first
         * entry must check for null and for an empty list.
         */
        private List<String> coverPicAddresses;

        /**
         * forwardNum pairs with the String forwardNums; the int fields here default to 0, so a 0
         * cannot be told apart from a value that was never set.
         */
        private int forwardNum;
        /**
         * isCollect and isMark are ints, 0 on a fresh row; no range is enforced, so any int can be
         * stored.
         */
        private int isCollect;
        /**
         * DoctorBean is Serializable, which lets a row holding a related doctor go through Java
         * serialization; null is allowed and is the default.
         */
        private DoctorBean relatedDoctor;
        /**
         * roomStatus defaults to 0 and accepts any int; no set of allowed values is defined here.
         */
        private int roomStatus;
        private int commentsNum;
        /**
         * videoDuration is kept as text, unlike the int counts around it, so no arithmetic is
         * possible without parsing it first.
         */
        private String videoDuration;
        private int isMark;
        private int favoritesNum;
        private String forwardNums;
        private String notifyTime;
        /**
         * pageViews is the int twin of pageViewNums; its name does not follow the Num pattern of
         * its neighbours.
         */
        private int pageViews;
        private int likeNum;
        private String isChosen;

        /**
         * tags is an array, null until set; getTags hands out this same array, so writing into it
         * changes the row.
         */
        private String[] tags;

        public String getVideoDuration() {
            return videoDuration;
        }

        public void setVideoDuration(String videoDuration) {
            this.videoDuration = videoDuration;
        }

        public int getCommentsNum() {
            return commentsNum;
        }

        public void setCommentsNum(int commentsNum) {
            this.commentsNum = commentsNum;
        }

        public int getRoomStatus() {
            return roomStatus;
        }

        public void setRoomStatus(int roomStatus) {
            this.roomStatus = roomStatus;
        }

        public int getForwardNum() {
            return forwardNum;
        }

        public void setForwardNum(int forwardNum) {
            this.forwardNum = forwardNum;
        }



        public String getIsChosen() {
            return isChosen;
        }

        public void setIsChosen(String isChosen) {
            this.isChosen = isChosen;
        }


        public DoctorBean getRelatedDoctor() {
            return relatedDoctor;
        }

        public void setRelatedDoctor(DoctorBean relatedDoctor) {
            this.relatedDoctor = relatedDoctor;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getInfoEnum() {
            return infoEnum;
        }

        public void setInfoEnum(String infoEnum) {
            this.infoEnum = infoEnum;
        }

        /**
         * The field and its accessors are spelled titile; a separate articleTitle also exists, and
         * the two are set independently.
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

        public Object getContent() {
            return content;
        }

        public void setContent(Object content) {
            this.content = content;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getProgramTypeName() {
            return programTypeName;
        }

        public void setProgramTypeName(String programTypeName) {
            this.programTypeName = programTypeName;
        }

        public String getIsAbout() {
            return isAbout;
        }

        public void setIsAbout(String isAbout) {
            this.isAbout = isAbout;
        }

        public String getRelativeArticleId() {
            return relativeArticleId;
        }

        public void setRelativeArticleId(String relativeArticleId) {
            this.relativeArticleId = relativeArticleId;
        }

        public String getParentArticleId() {
            return parentArticleId;
        }

        public void setParentArticleId(String parentArticleId) {
            this.parentArticleId = parentArticleId;
        }

        public String getHealthServiceAccountId() {
            return healthServiceAccountId;
        }

        public void setHealthServiceAccountId(String healthServiceAccountId) {
            this.healthServiceAccountId = healthServiceAccountId;
        }

        public String getHealthServiceAccountName() {
            return healthServiceAccountName;
        }

        public void setHealthServiceAccountName(String healthServiceAccountName) {
            this.healthServiceAccountName = healthServiceAccountName;
        }

        public String getIsSubscribe() {
            return isSubscribe;
        }

        public void setIsSubscribe(String isSubscribe) {
            this.isSubscribe = isSubscribe;
        }

        public String getPastTime() {
            return pastTime;
        }

        public void setPastTime(String pastTime) {
            this.pastTime = pastTime;
        }

        public String getIsQuestions() {
            return isQuestions;
        }

        public void setIsQuestions(String isQuestions) {
            this.isQuestions = isQuestions;
        }

        public String getLearnTime() {
            return learnTime;
        }

        public void setLearnTime(String learnTime) {
            this.learnTime = learnTime;
        }

        public String getFavoritesNums() {
            return favoritesNums;
        }

        public void setFavoritesNums(String favoritesNums) {
            this.favoritesNums = favoritesNums;
        }

        public String getVideoAddress() {
            return videoAddress;
        }

        public void setVideoAddress(String videoAddress) {
            this.videoAddress = videoAddress;
        }

        public String getHealthServiceAccountIcon() {
            return healthServiceAccountIcon;
        }

        public void setHealthServiceAccountIcon(String healthServiceAccountIcon) {
            this.healthServiceAccountIcon = healthServiceAccountIcon;
        }

        public String getPageViewNums() {
            return pageViewNums;
        }

        public void setPageViewNums(String pageViewNums) {
            this.pageViewNums = pageViewNums;
        }

        public String getCommentsNums() {
            return commentsNums;
        }

        public void setCommentsNums(String commentsNums) {
            this.commentsNums = commentsNums;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public String getViewCode() {
            return viewCode;
        }

        public void setViewCode(String viewCode) {
            this.viewCode = viewCode;
        }

        public String getProgramTypeIcon() {
            return programTypeIcon;
        }

        public void setProgramTypeIcon(String programTypeIcon) {
            this.programTypeIcon = programTypeIcon;
        }

        public String getLikeNums() {
            return likeNums;
        }

        public void setLikeNums(String likeNums) {
            this.likeNums = likeNums;
        }

        public String getSpectatorNum() {
            return spectatorNum;
        }

        public void setSpectatorNum(String spectatorNum) {
            this.spectatorNum = spectatorNum;
        }

        public String getViewDesc() {
            return viewDesc;
        }

        public void setViewDesc(String viewDesc) {
            this.viewDesc = viewDesc;
        }

        /**
         * Returns the stored list itself; callers that modify it change this row.
         */
        public List<String> getCoverPicAddresses() {
            return coverPicAddresses;
        }

        public void setCoverPicAddresses(List<String> coverPicAddresses) {
            this.coverPicAddresses = coverPicAddresses;
        }

        public String[] getTags() {
            return tags;
        }

        /**
         * Stores the caller's array without copying, so later edits the caller makes to that array
         * show up here.
         */
        public void setTags(String[] tags) {
            this.tags = tags;
        }



        public boolean isShowTopLarge() {
            return isShowTopLarge;
        }

        public void setShowTopLarge(boolean showTopLarge) {
            isShowTopLarge = showTopLarge;
        }

        public boolean isLagerDivide() {
            return isLagerDivide;
        }

        public void setLagerDivide(boolean lagerDivide) {
            isLagerDivide = lagerDivide;
        }





        public int getIsMark() {
            return isMark;
        }

        public void setIsMark(int isMark) {
            this.isMark = isMark;
        }
        public int getFavoritesNum() {
            return favoritesNum;
        }

        public void setFavoritesNum(int favoritesNum) {
            this.favoritesNum = favoritesNum;
        }
        public String getForwardNums() {
            return forwardNums;
        }

        public void setForwardNums(String forwardNums) {
            this.forwardNums = forwardNums;
        }

        public String getNotifyTime() {
            return notifyTime;
        }

        /**
         * notifyTime, like publishTime and broadcastTime, is plain text with no format check here.
         */
        public void setNotifyTime(String notifyTime) {
            this.notifyTime = notifyTime;
        }

        public int getPageViews() {
            return pageViews;
        }

        public void setPageViews(int pageViews) {
            this.pageViews = pageViews;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }
    }
}
