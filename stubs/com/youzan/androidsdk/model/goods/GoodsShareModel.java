/* Stand-in for the Youzan SDK's shared goods (com.youzan.androidsdk, not served). */
package com.youzan.androidsdk.model.goods;

public class GoodsShareModel {

    private String title;
    private String desc;
    private String imgUrl;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLink() {
        return link;
    }
}
