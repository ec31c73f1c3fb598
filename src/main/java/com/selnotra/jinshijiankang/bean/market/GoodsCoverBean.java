/*
 * Describes one cover entry of a goods item, either an image or a video, as plain text fields on
 * top of BaseBean. ring_Type decides which fields matter: for a video, ring_Url holds the link and
 * ring_Picture the still image. Width, height and duration are strings, so layout code must parse
 * them and handle null or non-numeric text. Every accessor stores and returns its value unchanged.
 */
package com.selnotra.jinshijiankang.bean.market;

import com.selnotra.jinshijiankang.bean.BaseBean;

/**
 * 商品的封面图，视频
 */
public class GoodsCoverBean extends BaseBean {

    private String goods_Sid;
    private String ring_Sid;
    /**
     * Held as text, so checks compare "1" or "2" as strings. Any other value, or null, matches
     * neither case.
     */
    private String ring_Type;//1:图片 2:视频
    private String ring_Picture;//封面图，视频图片
    private String ring_Url;//视频的链接
    /**
     * Width and height must both be parsed before computing an aspect ratio. Check for a null or
     * "0" height before dividing by it.
     */
    private String ring_Width;
    private String ring_Height;
    /**
     * Duration is text as well. Nothing here parses it or gives it a unit.
     */
    private String ring_Duration;
    private String ring_Title;
    private String ring_Content;

    public String getGoods_Sid() {
        return goods_Sid;
    }

    public String getRing_Content() {
        return ring_Content;
    }

    public String getRing_Duration() {
        return ring_Duration;
    }

    public String getRing_Height() {
        return ring_Height;
    }

    public String getRing_Picture() {
        return ring_Picture;
    }

    public String getRing_Sid() {
        return ring_Sid;
    }

    public String getRing_Title() {
        return ring_Title;
    }

    public String getRing_Type() {
        return ring_Type;
    }

    public String getRing_Url() {
        return ring_Url;
    }

    public String getRing_Width() {
        return ring_Width;
    }

    public void setGoods_Sid(String goods_Sid) {
        this.goods_Sid = goods_Sid;
    }

    public void setRing_Content(String ring_Content) {
        this.ring_Content = ring_Content;
    }

    public void setRing_Duration(String ring_Duration) {
        this.ring_Duration = ring_Duration;
    }

    public void setRing_Height(String ring_Height) {
        this.ring_Height = ring_Height;
    }

    public void setRing_Picture(String ring_Picture) {
        this.ring_Picture = ring_Picture;
    }

    public void setRing_Sid(String ring_Sid) {
        this.ring_Sid = ring_Sid;
    }

    public void setRing_Title(String ring_Title) {
        this.ring_Title = ring_Title;
    }

    public void setRing_Type(String ring_Type) {
        this.ring_Type = ring_Type;
    }

    public void setRing_Url(String ring_Url) {
        this.ring_Url = ring_Url;
    }

    public void setRing_Width(String ring_Width) {
        this.ring_Width = ring_Width;
    }
}
