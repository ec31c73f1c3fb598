/*
 * Holds the values needed to open a live room as one mutable record: the flv, m3u8 and rtmp
 * strings and two playback switches, account, app and user identity strings, room counters,
 * moderation flags, push and pull addresses, and play times. Every member is a private field with
 * a plain getter and setter. No setter validates or converts its input and nothing is derived, so
 * each getter returns exactly what was last set: null for a String never set, and false for either
 * boolean never set.
 */
package com.selnotra.jinshijiankang.bean.live;

import java.io.Serializable;

/**
 * Every field is a String or a boolean, and both can be serialized, so a whole instance can be
 * written and read back through Java serialization, for example to pass it between components.
 */
public class LiveInitBean implements Serializable {

    /**
     * Only autoplay and flash are booleans. Every other field is held as the text supplied, counts
     * and times included, so callers must parse values such as personNum or playBeginTime before
     * doing arithmetic or comparisons.
     */
    private String accountType;
    private String anchor;
    private String anchorId;
    private String appIDAt3rd;
    private String articleDescription;
    private String articleTitle;
    private String articleid;
    /**
     * autoplay and flash are primitives, so an instance that never had them set reports false
     * rather than null.
     */
    private boolean autoplay;
    private String cover;
    private boolean flash;
    /**
     * flv, m3u8 and rtmp are three independent strings. Nothing here keeps them consistent or
     * picks one of them, so choosing among them is left to the caller.
     */
    private String flv;
    private String m3u8;
    private String rtmp;
    private String sdkAppID;
    private String state;
    private String identifier;
    private String identifierNick;
    private String userSig;
    private String userPhoto;

    /**
     * Kept as text, so a value such as "1200" must be parsed before it can be incremented or
     * compared numerically, and Integer.parseInt throws NumberFormatException on null or
     * non-numeric text.
     */
    private String personNum;//观看人数
    private String identityCode;//用户权限
    private String favorNum;
    private String headurl;
    private String honor;

    /**
     * roomStatus and the flags from isGoout to isNotalk are Strings, not booleans, so a check must
     * compare the text itself. An unset value is null, so write the comparison as a constant's
     * equals called with the field, which avoids a NullPointerException.
     */
    private String roomStatus;
    private String isGoout;
    private String isShutup;
    private String isNotalk;
    private String mantimes;
    private String chatMode;
    /**
     * pushAddress and pullAddress are stored apart from flv, m3u8 and rtmp. Setting one group
     * never updates the other.
     */
    private String pushAddress;
    private String pullAddress;
    /**
     * playBeginTime, playEndTime and playHowlong are set independently. playHowlong is not
     * computed from the other two, so the three can disagree if they are set inconsistently.
     */
    private String playBeginTime;
    private String playEndTime;
    private String playHowlong;
    private String identityType;
    private String identityName;


    /**
     * The getters from here on return the stored reference unchanged with no default for null.
     * This differs from GoodsBean, whose price and time getters turn null into an empty string.
     */
    public String getAccountType() {
        return accountType;
    }

    public String getAnchor() {
        return anchor;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getAppIDAt3rd() {
        return appIDAt3rd;
    }

    public String getArticleDescription() {
        return articleDescription;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public String getArticleid() {
        return articleid;
    }

    public boolean isAutoplay() {
        return autoplay;
    }

    public String getCover() {
        return cover;
    }

    public boolean isFlash() {
        return flash;
    }

    public String getFlv() {
        return flv;
    }

    public String getM3u8() {
        return m3u8;
    }

    public String getRtmp() {
        return rtmp;
    }

    public String getSdkAppID() {
        return sdkAppID;
    }

    public String getState() {
        return state;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getIdentifierNick() {
        return identifierNick;
    }

    public String getUserSig() {
        return userSig;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public String getPersonNum() {
        return personNum;
    }

    public String getIdentityCode() {
        return identityCode;
    }

    public String getFavorNum() {
        return favorNum;
    }

    public String getHeadurl() {
        return headurl;
    }

    public String getHonor() {
        return honor;
    }

    public String getRoomStatus() {
        return roomStatus;
    }

    public String getIsGoout() {
        return isGoout;
    }

    public String getIsShutup() {
        return isShutup;
    }

    public String getIsNotalk() {
        return isNotalk;
    }

    public String getMantimes() {
        return mantimes;
    }

    public String getChatMode() {
        return chatMode;
    }

    public String getPushAddress() {
        return pushAddress;
    }

    public String getPullAddress() {
        return pullAddress;
    }

    public String getPlayBeginTime() {
        return playBeginTime;
    }

    public String getPlayEndTime() {
        return playEndTime;
    }

    public String getPlayHowlong() {
        return playHowlong;
    }

    public String getIdentityType() {
        return identityType;
    }

    public String getIdentityName() {
        return identityName;
    }

    /**
     * The setters store the argument as given, null and empty strings included, and overwrite any
     * earlier value.
     */
    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setAppIDAt3rd(String appIDAt3rd) {
        this.appIDAt3rd = appIDAt3rd;
    }

    public void setArticleDescription(String articleDescription) {
        this.articleDescription = articleDescription;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public void setArticleid(String articleid) {
        this.articleid = articleid;
    }

    public void setAutoplay(boolean autoplay) {
        this.autoplay = autoplay;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setFlash(boolean flash) {
        this.flash = flash;
    }

    public void setFlv(String flv) {
        this.flv = flv;
    }

    public void setM3u8(String m3u8) {
        this.m3u8 = m3u8;
    }

    public void setRtmp(String rtmp) {
        this.rtmp = rtmp;
    }

    public void setSdkAppID(String sdkAppID) {
        this.sdkAppID = sdkAppID;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setIdentifierNick(String identifierNick) {
        this.identifierNick = identifierNick;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public void setPersonNum(String personNum) {
        this.personNum = personNum;
    }

    public void setIdentityCode(String identityCode) {
        this.identityCode = identityCode;
    }

    public void setFavorNum(String favorNum) {
        this.favorNum = favorNum;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public void setHonor(String honor) {
        this.honor = honor;
    }

    public void setRoomStatus(String roomStatus) {
        this.roomStatus = roomStatus;
    }

    public void setIsGoout(String isGoout) {
        this.isGoout = isGoout;
    }

    public void setIsShutup(String isShutup) {
        this.isShutup = isShutup;
    }

    public void setIsNotalk(String isNotalk) {
        this.isNotalk = isNotalk;
    }

    public void setMantimes(String mantimes) {
        this.mantimes = mantimes;
    }

    public void setChatMode(String chatMode) {
        this.chatMode = chatMode;
    }

    public void setPushAddress(String pushAddress) {
        this.pushAddress = pushAddress;
    }

    public void setPullAddress(String pullAddress) {
        this.pullAddress = pullAddress;
    }

    public void setPlayBeginTime(String playBeginTime) {
        this.playBeginTime = playBeginTime;
    }

    public void setPlayEndTime(String playEndTime) {
        this.playEndTime = playEndTime;
    }

    public void setPlayHowlong(String playHowlong) {
        this.playHowlong = playHowlong;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    public void setIdentityName(String identityName) {
        this.identityName = identityName;
    }
}
