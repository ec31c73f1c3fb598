/*
 * Carries a user's group-buy order state for one goods item: a refType code plus a list of order
 * models. Each model joins a group-buy record with its creator and the other joined buyers.
 * GoodsGroupModel is a non-static inner class, so creating one directly in Java needs an enclosing
 * GoodsGroupOrderBean instance.
 */
package com.selnotra.jinshijiankang.bean.market;

import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;

import java.util.List;

public class GoodsGroupOrderBean extends DetailBaseBean {

    /**
     * refType : 377     A:用户本人有拼团订单(有进行中的拼团) B:以参团，但未支付(待支付) C:支付完成并已拼团成功(待发货) D:支付失败订单(订单不存在) E:以拼团成功，已发货(代收货) F:无拼团 G:以下单，拼团失败(已退款) L:该用户未参与该拼团
     */
    private String refType;

    /**
     * Null when never set. Each entry's own fields are inherited from GroupGoodsInfoBean.
     */
    private List<GoodsGroupModel> orderList;

    public List<GoodsGroupModel> getOrderList() {
        return orderList;
    }

    public String getRefType() {
        return refType;
    }

    public void setOrderList(List<GoodsGroupModel> orderList) {
        this.orderList = orderList;
    }

    public void setRefType(String refType) {
        this.refType = refType;
    }

    /**
     * Inherits the group-buy fields and also holds a separate groupBuy record of the same type.
     * Nothing copies values between the two.
     */
    public class GoodsGroupModel extends GroupGoodsInfoBean {

        private GoodsBuyBean createdUser;
        private GroupGoodsInfoBean groupBuy;
        /**
         * Because the creator is excluded, the full member count is this list's size plus one when
         * createdUser is set. For example, 3 entries plus a creator gives 4.
         */
        private List<GoodsBuyBean> orderUser;//除去创建拼团者,正在拼团的用户

        public GoodsBuyBean getCreatedUser() {
            return createdUser;
        }

        public GroupGoodsInfoBean getGroupBuy() {
            return groupBuy;
        }

        public List<GoodsBuyBean> getOrderUser() {
            return orderUser;
        }

        public void setCreatedUser(GoodsBuyBean createdUser) {
            this.createdUser = createdUser;
        }

        public void setGroupBuy(GroupGoodsInfoBean groupBuy) {
            this.groupBuy = groupBuy;
        }

        public void setOrderUser(List<GoodsBuyBean> orderUser) {
            this.orderUser = orderUser;
        }
    }
}
