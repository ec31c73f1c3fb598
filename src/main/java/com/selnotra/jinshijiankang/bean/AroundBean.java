/*
 * Holds one content item as a DetailBaseBean subtype: identifiers, author details, counters,
 * flags, titles, cover images, an attached goods record and a group of doctor details. Every field
 * is a plain store; each setter assigns its argument and each getter returns it unchanged, with no
 * parsing, checks or defaults beyond Java's null. Counts and yes/no values are kept as String, so
 * any caller that needs a number or boolean must convert, and must handle null for a field that
 * was never set. The goods record is an instance of the inner HomeGoodBean class, reached through
 * getHomeGoods.
 */
package com.selnotra.jinshijiankang.bean;

import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;

import java.util.List;

public class AroundBean extends DetailBaseBean {

    /**
     * Identifier fields are opaque strings; nothing in this class checks their format or
     * uniqueness.
     */
    private String around_Sid;
    private String other_Sid;
    private String contentUrl;
    /**
     * forwardNum, likeNum, pageViewsNum and commentNum hold counts as text, so adding one to a
     * count needs Integer.parseInt first, which throws NumberFormatException on null or on text
     * that is not an integer.
     */
    private String forwardNum;
    private String videoDuration;
    /**
     * Creation and broadcast times are kept as text in whatever form the setter received; no date
     * parsing or time zone handling happens here.
     */
    private String craetd_On;
    private String around_Source;
    private String author_Type;
    private String author_Id;
    private String likeNum;
    private String broadcastTime;
    /**
     * isChosen, isSubscribe and isMark are flags stored as String rather than boolean, so
     * comparisons are the caller's job; calling equals on a constant rather than on the field
     * avoids a NullPointerException when the field was never set.
     */
    private String isChosen;
    private String isSubscribe;
    private String contentType;
    private String timeBefore;
    private String pageViewsNum;
    private String isMark;
    private String around_Title;
    private String commentNum;
    private String author_Ico;
    private String author;
    private String articleTitle;
    private String articleDescription;
    /**
     * Program type name, room status and program type are passed through as text, untouched by
     * this class.
     */
    private String programTypeName;
    private String roomStatus;
    private String programType;
    /**
     * The setter stores the caller's list reference and the getter returns that same object, so
     * edits made on either side are shared; the value is null until set.
     */
    private List<String> coverPicAddresses;
    /**
     * Attached goods record, null until setHomeGoods is called.
     */
    private HomeGoodBean homeGoods;

    /**
     * Four doctor text fields with their own accessors; no code here links them to the author
     * fields.
     */
    private String doctorName;
    private String doctorDept;
    private String doctorHospital;
    private String doctorHonor;

    public String getDoctorName() {
        return doctorName;
    }

    public String getDoctorDept() {
        return doctorDept;
    }

    public String getDoctorHospital() {
        return doctorHospital;
    }

    public String getDoctorHonor() {
        return doctorHonor;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setDoctorDept(String doctorDept) {
        this.doctorDept = doctorDept;
    }

    public void setDoctorHospital(String doctorHospital) {
        this.doctorHospital = doctorHospital;
    }

    public void setDoctorHonor(String doctorHonor) {
        this.doctorHonor = doctorHonor;
    }

    /**
     * Goods record held by an AroundBean. As a non-static inner class, each instance carries a
     * reference to an enclosing AroundBean, so code outside must create it as aroundBean.new
     * HomeGoodBean(). All nine fields are text, including price and originalPrice, so any price
     * comparison or arithmetic needs parsing by the caller.
     */
    public class HomeGoodBean{
        private String small_Ico	;//	商品封面地址
        private String goods_Sid	;//	商品标识
        private String goods_Name;	//	商品名
        private String introduction;	//	商品简介
        private String price;	//	价格
        private String originalPrice;	//	原价
        private String sale_Model;	//	销售方式
        private String other_Url;	//	第三方商品地址
        private String details;	//	商品详情地址

        public String getSmall_Ico() {
            return small_Ico;
        }

        public String getGoods_Sid() {
            return goods_Sid;
        }

        public String getGoods_Name() {
            return goods_Name;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getPrice() {
            return price;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public String getSale_Model() {
            return sale_Model;
        }

        public String getOther_Url() {
            return other_Url;
        }

        public String getDetails() {
            return details;
        }

        public void setSmall_Ico(String small_Ico) {
            this.small_Ico = small_Ico;
        }

        public void setGoods_Sid(String goods_Sid) {
            this.goods_Sid = goods_Sid;
        }

        public void setGoods_Name(String goods_Name) {
            this.goods_Name = goods_Name;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setSale_Model(String sale_Model) {
            this.sale_Model = sale_Model;
        }

        public void setOther_Url(String other_Url) {
            this.other_Url = other_Url;
        }

        public void setDetails(String details) {
            this.details = details;
        }
    }

    /**
     * Getters from here on return each field exactly as last set, or null if it never was.
     */
    public String getAround_Sid() {
        return around_Sid;
    }

    public String getOther_Sid() {
        return other_Sid;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getForwardNum() {
        return forwardNum;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public String getCraetd_On() {
        return craetd_On;
    }

    public String getAround_Source() {
        return around_Source;
    }

    public String getAuthor_Type() {
        return author_Type;
    }

    public String getAuthor_Id() {
        return author_Id;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public String getBroadcastTime() {
        return broadcastTime;
    }

    public String getIsChosen() {
        return isChosen;
    }

    public String getIsSubscribe() {
        return isSubscribe;
    }

    public String getContentType() {
        return contentType;
    }

    public String getTimeBefore() {
        return timeBefore;
    }

    public String getPageViewsNum() {
        return pageViewsNum;
    }

    public String getIsMark() {
        return isMark;
    }

    public String getAround_Title() {
        return around_Title;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public String getAuthor_Ico() {
        return author_Ico;
    }

    public String getAuthor() {
        return author;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public String getArticleDescription() {
        return articleDescription;
    }

    public String getProgramTypeName() {
        return programTypeName;
    }

    public String getRoomStatus() {
        return roomStatus;
    }

    public String getProgramType() {
        return programType;
    }

    /**
     * Returns the stored list itself, not a copy; may be null.
     */
    public List<String> getCoverPicAddresses() {
        return coverPicAddresses;
    }

    /**
     * Returns the inner goods object as stored, or null.
     */
    public HomeGoodBean getHomeGoods() {
        return homeGoods;
    }

    /**
     * Setters from here on assign without checks; passing null clears a field.
     */
    public void setAround_Sid(String around_Sid) {
        this.around_Sid = around_Sid;
    }

    public void setOther_Sid(String other_Sid) {
        this.other_Sid = other_Sid;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setForwardNum(String forwardNum) {
        this.forwardNum = forwardNum;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setCraetd_On(String craetd_On) {
        this.craetd_On = craetd_On;
    }

    public void setAround_Source(String around_Source) {
        this.around_Source = around_Source;
    }

    public void setAuthor_Type(String author_Type) {
        this.author_Type = author_Type;
    }

    public void setAuthor_Id(String author_Id) {
        this.author_Id = author_Id;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public void setBroadcastTime(String broadcastTime) {
        this.broadcastTime = broadcastTime;
    }

    public void setIsChosen(String isChosen) {
        this.isChosen = isChosen;
    }

    public void setIsSubscribe(String isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setTimeBefore(String timeBefore) {
        this.timeBefore = timeBefore;
    }

    public void setPageViewsNum(String pageViewsNum) {
        this.pageViewsNum = pageViewsNum;
    }

    public void setIsMark(String isMark) {
        this.isMark = isMark;
    }

    public void setAround_Title(String around_Title) {
        this.around_Title = around_Title;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public void setAuthor_Ico(String author_Ico) {
        this.author_Ico = author_Ico;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public void setArticleDescription(String articleDescription) {
        this.articleDescription = articleDescription;
    }

    public void setProgramTypeName(String programTypeName) {
        this.programTypeName = programTypeName;
    }

    public void setRoomStatus(String roomStatus) {
        this.roomStatus = roomStatus;
    }

    public void setProgramType(String programType) {
        this.programType = programType;
    }

    /**
     * Keeps the reference as given, so later changes to the caller's list show up through
     * getCoverPicAddresses.
     */
    public void setCoverPicAddresses(List<String> coverPicAddresses) {
        this.coverPicAddresses = coverPicAddresses;
    }

    /**
     * Accepts any HomeGoodBean, including one created through a different AroundBean; this
     * assignment does not change the enclosing reference the inner instance already holds.
     */
    public void setHomeGoods(HomeGoodBean homeGoods) {
        this.homeGoods = homeGoods;
    }
}
