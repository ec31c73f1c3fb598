/*
 * Models a goods item for the market screens on top of the inherited DetailBaseBean fields:
 * identifiers, names, price strings, the group-buy window and counters, and the sale mode. Most
 * accessors are plain. The getters for the three prices and the three time fields normalise their
 * text on read: null comes back as an empty string, a price with no dot gets ".00" appended, and a
 * time loses everything from its first dot onward. These getters write the normalised value back
 * into the field, so toString, which reads the fields directly, shows the raw text before the
 * first getter call and the changed text after it.
 */
package com.selnotra.jinshijiankang.bean.market;

import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;

/**
 * 商品实体类
 */
public class GoodsBean extends DetailBaseBean {
    private String categorySid;
    private String details;//商品详情图片

    private String goodsCode;
    private String goodsSid;
    private String goodsName;

    private String introduction;
    /**
     * Held as text, so any limit check must parse it first. It is null when never set.
     */
    private String limitNum;//商品限购数量
    private String originalPrice;
    private String price;
    private String groupPrice;//商品团购价
    private String smallIco;
    private String state;//商品状态

    private String setTime;//上架时间
    private String groupBuyBegin;//该商品参团开始时间
    private String groupBuyEnd;//该商品参团结束时间

    private String generatedNum;//该商品已拼团成功的数量
    private String groupBuyFlag;//该商品是否为拼团商品

    private String groupOrderSid;
    private String groupBuySid;//拼团任务编号
    private String otherUrl;//外部跳转url路径
    /**
     * Compared as text. Nothing in this class checks the value against the listed codes.
     */
    private String saleModel;//760:直接购（限购）  761:拼团  762:直接购（不限购）

    private String commentNum;

    /**
     * The accessors are isCommonGoods and setCommonGoods. A primitive field left unset is false,
     * so such an instance counts as 精品 by the rule in the comment.
     */
    private boolean isCommonGoods;//是否是普通商品，true：普通商品，false：精品商品

    public String getCategorySid() {
        return categorySid;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public String getDetails() {
        return details;
    }

    public String getGeneratedNum() {
        return generatedNum;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsSid() {
        return goodsSid;
    }

    /**
     * Returns "" for null. Otherwise it cuts the text at the first dot and stores the result, so
     * "12:30:45.0" becomes "12:30:45". A later call finds no dot and returns the stored text
     * unchanged.
     */
    public String getGroupBuyBegin() {
        if (groupBuyBegin == null) {
            return "";
        }
        // indexOf gives -1 when there is no dot, and the text is then returned as it is. An empty
        // string also takes this path and stays "".
        int index = groupBuyBegin.indexOf(".");
        if (index != -1) {
            // Writing back into the field means the trim happens once, and toString afterwards
            // shows the trimmed value.
            groupBuyBegin = groupBuyBegin.substring(0, index);
        }
        return groupBuyBegin;
    }

    /**
     * Follows the same null-to-empty and cut-at-first-dot rule as getGroupBuyBegin, also saving
     * the trimmed value into the field.
     */
    public String getGroupBuyEnd() {
        if (groupBuyEnd == null) {
            return "";
        }
        int index = groupBuyEnd.indexOf(".");
        if (index != -1) {
            groupBuyEnd = groupBuyEnd.substring(0, index);
        }
        return groupBuyEnd;
    }

    public String getGroupBuyFlag() {
        return groupBuyFlag;
    }

    public String getGroupBuySid() {
        return groupBuySid;
    }

    public String getGroupOrderSid() {
        return groupOrderSid;
    }

    /**
     * Returns "" for null. A value with no dot gets ".00" appended and stored, so "15" becomes
     * "15.00". "15.5" already has a dot and stays "15.5", not "15.50".
     */
    public String getGroupPrice() {
        if (groupPrice == null) {
            return "";
        }
        if (groupPrice.indexOf(".") == -1) {
            // The appended text is saved, and because the result now contains a dot, repeated
            // calls never append twice. An empty stored string has no dot and turns into ".00".
            groupPrice += ".00";
        }
        return groupPrice;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getLimitNum() {
        return limitNum;
    }

    /**
     * Follows the same padding rule as getGroupPrice: "" for null, ".00" appended and saved when
     * there is no dot.
     */
    public String getOriginalPrice() {
        if (originalPrice == null) {
            return "";
        }
        if (originalPrice.indexOf(".") == -1) {
            originalPrice += ".00";
        }
        return originalPrice;
    }

    public String getOtherUrl() {
        return otherUrl;
    }

    /**
     * Follows the same padding rule as getGroupPrice, so "99" is returned and stored as "99.00".
     */
    public String getPrice() {
        if (price == null) {
            return "";
        }
        if (price.indexOf(".") == -1) {
            price += ".00";
        }
        return price;
    }

    public String getSaleModel() {
        return saleModel;
    }

    /**
     * Follows the same trimming rule as getGroupBuyBegin: "" for null, and the text before the
     * first dot is saved and returned.
     */
    public String getSetTime() {
        if (setTime == null) {
            return "";
        }
        int index = setTime.indexOf(".");
        if (index != -1) {
            setTime = setTime.substring(0, index);
        }
        return setTime;
    }

    public String getSmallIco() {
        return smallIco;
    }

    public String getState() {
        return state;
    }

    public boolean isCommonGoods() {
        return isCommonGoods;
    }

    public void setCategorySid(String categorySid) {
        this.categorySid = categorySid;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public void setCommonGoods(boolean commonGoods) {
        isCommonGoods = commonGoods;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setGeneratedNum(String generatedNum) {
        this.generatedNum = generatedNum;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsSid(String goodsSid) {
        this.goodsSid = goodsSid;
    }

    public void setGroupBuyBegin(String groupBuyBegin) {
        this.groupBuyBegin = groupBuyBegin;
    }

    public void setGroupBuyEnd(String groupBuyEnd) {
        this.groupBuyEnd = groupBuyEnd;
    }

    public void setGroupBuyFlag(String groupBuyFlag) {
        this.groupBuyFlag = groupBuyFlag;
    }

    public void setGroupBuySid(String groupBuySid) {
        this.groupBuySid = groupBuySid;
    }

    public void setGroupOrderSid(String groupOrderSid) {
        this.groupOrderSid = groupOrderSid;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setLimitNum(String limitNum) {
        this.limitNum = limitNum;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setOtherUrl(String otherUrl) {
        this.otherUrl = otherUrl;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSaleModel(String saleModel) {
        this.saleModel = saleModel;
    }

    public void setSetTime(String setTime) {
        this.setTime = setTime;
    }

    public void setSmallIco(String smallIco) {
        this.smallIco = smallIco;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Reads the fields directly rather than through the getters, so a null price prints as "null",
     * not "". It lists 17 of this class's fields and leaves out the inherited ones.
     */
    @Override
    public String toString() {
        return "GoodsBean{" +
                "goodsSid='" + goodsSid + '\'' +
                ", categorySid='" + categorySid + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", originalPrice='" + originalPrice + '\'' +
                ", price='" + price + '\'' +
                ", groupPrice='" + groupPrice + '\'' +
                ", smallIco='" + smallIco + '\'' +
                ", details='" + details + '\'' +
                ", introduction='" + introduction + '\'' +
                ", goodsCode='" + goodsCode + '\'' +
                ", state='" + state + '\'' +
                ", setTime='" + setTime + '\'' +
                ", groupBuyBegin='" + groupBuyBegin + '\'' +
                ", groupBuyEnd='" + groupBuyEnd + '\'' +
                ", limitNum='" + limitNum + '\'' +
                ", generatedNum='" + generatedNum + '\'' +
                ", groupBuyFlag='" + groupBuyFlag + '\'' +
                '}';
    }
}
