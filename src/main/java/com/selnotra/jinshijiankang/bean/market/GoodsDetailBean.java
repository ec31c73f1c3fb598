/*
 * Extends GoodsBean with the parts a goods detail view adds: a collect flag, an hour limit, a
 * remake string, the list of open group orders, the cover list and a single group-buy record. The
 * price and time getters inherited from GoodsBean keep their normalising behaviour here. Both
 * lists are held by reference exactly as set.
 */
package com.selnotra.jinshijiankang.bean.market;

import java.util.List;

public class GoodsDetailBean extends GoodsBean {

    /**
     * Compare the text with "1". An unset value is null and so reads as not collected only if the
     * caller treats null that way.
     */
    private String isCollect;//用户是否对这个商品收藏了0:否 1:是
    private String hourLimit;
    private String remake;
    /**
     * Besides being empty, the list is null when it was never set, so callers check for both.
     */
    private List<GroupGoodsInfoBean> groupOrderList;//当数据状态不合法时，该集合为空

    private List<GoodsCoverBean> goodsRingList;//轮播图列表

    /**
     * A single record separate from groupOrderList. Nothing here keeps the two in step.
     */
    private GroupGoodsInfoBean groupBuy;

    public List<GoodsCoverBean> getGoodsRingList() {
        return goodsRingList;
    }

    public GroupGoodsInfoBean getGroupBuy() {
        return groupBuy;
    }

    public List<GroupGoodsInfoBean> getGroupOrderList() {
        return groupOrderList;
    }

    public String getHourLimit() {
        return hourLimit;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public String getRemake() {
        return remake;
    }

    public void setGoodsRingList(List<GoodsCoverBean> goodsRingList) {
        this.goodsRingList = goodsRingList;
    }

    public void setGroupBuy(GroupGoodsInfoBean groupBuy) {
        this.groupBuy = groupBuy;
    }

    public void setGroupOrderList(List<GroupGoodsInfoBean> groupOrderList) {
        this.groupOrderList = groupOrderList;
    }

    public void setHourLimit(String hourLimit) {
        this.hourLimit = hourLimit;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public void setRemake(String remake) {
        this.remake = remake;
    }
}
