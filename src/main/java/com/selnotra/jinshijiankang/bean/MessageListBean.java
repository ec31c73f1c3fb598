/*
 * Holds one message entry as loose string fields plus two view-related values, on top of whatever
 * BaseBean supplies. Two field groups coexist: id, type, date and content, and the mESSAGE_
 * prefixed set with cREATED_ON. Nothing here copies values between them, so each group must be
 * filled on its own.
 */
package com.selnotra.jinshijiankang.bean;

public class MessageListBean extends BaseBean {

    /**
     * fTime is a separate string from date and cREATED_ON; no method here derives it from either.
     */
    private String fTime;

    /**
     * The lower-case first letter keeps accessor names as getmESSAGE_TYPE and setmESSAGE_TYPE, so
     * the bean property name equals the field name; renaming the field alone breaks that pairing.
     */
    private String mESSAGE_TYPE;
    private String mESSAGE_CONTENT;
    private String mESSAGE_TO_USER;
    private String mESSAGE_SID;
    private String mESSAGE_STATUS;
    private String cREATED_ON;
    private String mESSAGE_TITLE;


    /**
     * The accessors are named isShowNeedTime and setShowNeedTime, so under JavaBeans naming the
     * property is showNeedTime, not the field name isShowNeedTime.
     */
    public boolean isShowNeedTime() {
        return isShowNeedTime;
    }

    public void setShowNeedTime(boolean showNeedTime) {
        isShowNeedTime = showNeedTime;
    }

    private boolean isShowNeedTime;
    /**
     * Starts at 160 for every new instance and changes only through setItemType; nothing here
     * derives it from type or mESSAGE_TYPE.
     */
    private int itemType = 160;


    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }


    public String getfTime() {
        return fTime;
    }

    public void setfTime(String fTime) {
        this.fTime = fTime;
    }

    private String id;
    private String type;
    private String date;// 接受时间
    private String content;//消息内容

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getDate() {
        return date;
    }

    public String getContent() {
        return content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public String getmESSAGE_TYPE() {
        return mESSAGE_TYPE;
    }

    public void setmESSAGE_TYPE(String mESSAGE_TYPE) {
        this.mESSAGE_TYPE = mESSAGE_TYPE;
    }

    public String getmESSAGE_CONTENT() {
        return mESSAGE_CONTENT;
    }

    public void setmESSAGE_CONTENT(String mESSAGE_CONTENT) {
        this.mESSAGE_CONTENT = mESSAGE_CONTENT;
    }

    public String getmESSAGE_TO_USER() {
        return mESSAGE_TO_USER;
    }

    public void setmESSAGE_TO_USER(String mESSAGE_TO_USER) {
        this.mESSAGE_TO_USER = mESSAGE_TO_USER;
    }

    public String getmESSAGE_SID() {
        return mESSAGE_SID;
    }

    public void setmESSAGE_SID(String mESSAGE_SID) {
        this.mESSAGE_SID = mESSAGE_SID;
    }

    public String getmESSAGE_STATUS() {
        return mESSAGE_STATUS;
    }

    public void setmESSAGE_STATUS(String mESSAGE_STATUS) {
        this.mESSAGE_STATUS = mESSAGE_STATUS;
    }

    public String getcREATED_ON() {
        return cREATED_ON;
    }

    public void setcREATED_ON(String cREATED_ON) {
        this.cREATED_ON = cREATED_ON;
    }

    public String getmESSAGE_TITLE() {
        return mESSAGE_TITLE;
    }

    public void setmESSAGE_TITLE(String mESSAGE_TITLE) {
        this.mESSAGE_TITLE = mESSAGE_TITLE;
    }
}
