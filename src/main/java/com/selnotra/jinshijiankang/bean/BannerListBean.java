/*
 * Holds a list of banner entries together with a service name, subtitle and icon, as a
 * DetailBaseBean subtype. Each BannerBean entry carries display and scheduling text plus an
 * optional BannerArticle with content details. Both nested classes are non-static inner classes,
 * so their instances are created through an enclosing BannerListBean, for example list.new
 * BannerBean(). Every accessor stores or returns fields unchanged; nothing here orders, filters or
 * checks entries.
 */
package com.selnotra.jinshijiankang.bean;

import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;

import java.util.List;

public class BannerListBean extends DetailBaseBean {
    /**
     * The setter keeps the given list reference and the getter hands the same object back, so the
     * list is shared with whoever supplied it; it is null until set.
     */
    private List<BannerBean> data;
    /**
     * Service name, subtitle and icon are plain text stored beside the list, with no link to any
     * single entry.
     */
    private String serviceName;
    private String subTitle;
    private String serviceIcon;

    public List<BannerBean> getData() {
        return data;
    }

    public String getServiceIcon() {
        return serviceIcon;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setData(List<BannerBean> data) {
        this.data = data;
    }

    public void setServiceIcon(String serviceIcon) {
        this.serviceIcon = serviceIcon;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * One banner entry. All fields, including begintime, endtime and sort, are text, so a display
     * window or an ordering must be parsed and applied by callers; this class never compares them.
     */
    public class BannerBean{
        private String state;//	状态
        private String cid;//	客户端标识
        private String craetd_On;//	创建时间
        private String apartment_Sid;//	客户端标识
        private String remark;//	备注
        private String type;//	图片类型
        private String endtime;//	结束时间
        private String begintime;//	开始时间
        private String createdby;//	创建人
        private String picture;//	图片名称
        private String pictureUrl;//	图片URL
        private String position_Sid;//	位置标识
        private String banner_Position_Sid;//	固定位置标识
        private String banner_Id;//	BannerId
        private String sort;//	排序
        /**
         * Linked article details; null unless setBannerArticle has been called.
         */
        private BannerArticle bannerArticle;

        /**
         * Returns the stored article object itself, so changes made through it are seen by every
         * holder of this entry.
         */
        public BannerArticle getBannerArticle() {
            return bannerArticle;
        }

        public String getState() {
            return state;
        }

        public String getCid() {
            return cid;
        }

        public String getCraetd_On() {
            return craetd_On;
        }

        public String getApartment_Sid() {
            return apartment_Sid;
        }

        public String getRemark() {
            return remark;
        }

        public String getType() {
            return type;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getBegintime() {
            return begintime;
        }

        public String getCreatedby() {
            return createdby;
        }

        public String getPicture() {
            return picture;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public String getPosition_Sid() {
            return position_Sid;
        }

        public String getBanner_Position_Sid() {
            return banner_Position_Sid;
        }

        public String getBanner_Id() {
            return banner_Id;
        }

        public String getSort() {
            return sort;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setCraetd_On(String craetd_On) {
            this.craetd_On = craetd_On;
        }

        public void setApartment_Sid(String apartment_Sid) {
            this.apartment_Sid = apartment_Sid;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public void setBegintime(String begintime) {
            this.begintime = begintime;
        }

        public void setCreatedby(String createdby) {
            this.createdby = createdby;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        public void setPosition_Sid(String position_Sid) {
            this.position_Sid = position_Sid;
        }

        public void setBanner_Position_Sid(String banner_Position_Sid) {
            this.banner_Position_Sid = banner_Position_Sid;
        }

        public void setBanner_Id(String banner_Id) {
            this.banner_Id = banner_Id;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        /**
         * Stores the reference as given; passing null removes the link.
         */
        public void setBannerArticle(BannerArticle bannerArticle) {
            this.bannerArticle = bannerArticle;
        }
    }

    /**
     * 自定义文章类
     */
    public class BannerArticle extends BaseBean{
        /**
         * Four article fields, all text, declared in this class; like BannerBean, an instance
         * needs an enclosing BannerListBean to be created.
         */
        private String isChosen;
        private String contentUrl;
        private String roomStatus;
        private String contentType;

        public String getContentType() {
            return contentType;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public String getIsChosen() {
            return isChosen;
        }

        public String getRoomStatus() {
            return roomStatus;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public void setIsChosen(String isChosen) {
            this.isChosen = isChosen;
        }

        public void setRoomStatus(String roomStatus) {
            this.roomStatus = roomStatus;
        }
    }
}
