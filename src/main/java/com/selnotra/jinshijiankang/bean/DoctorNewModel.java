/*
 * Holds one doctor's record on top of whatever BaseBean provides, as twenty String fields with
 * plain getters and setters. Compared with DoctorBean, it uses camel-case names and adds
 * doctorIntroduce, enabled, isMain and isTop, but it has no birthday field. Converting between the
 * two therefore means copying field by field and dropping or defaulting the fields that only one
 * side has.
 */
package com.selnotra.jinshijiankang.bean;

/**
 * 医生信息
 */
public class DoctorNewModel extends BaseBean {
    /**
     * Read and written only through getCraetdOn and setCraetdOn, which share this exact spelling.
     */
    private String craetdOn;
    /**
     * createdby and modifiedby keep a lowercase b, unlike modifiedOn, so accessor names here are
     * not uniformly camel-case.
     */
    private String createdby;
    private String doctorDept;
    private String doctorHeadtitle;
    private String doctorHonor;
    private String doctorHospital;
    /**
     * doctorIntroduce has no counterpart in DoctorBean.
     */
    private String doctorIntroduce;
    private String doctorName;
    private String doctorPortraint;
    /**
     * The three doctorPortraint fields are set separately; filling doctorPortraintBig leaves
     * doctorPortraint and doctorPortraintSmall null unless they are set too.
     */
    private String doctorPortraintBig;
    private String doctorPortraintSmall;
    private String doctorResume;
    /**
     * doctorSid holds text only; it is compared with equals and is null until setDoctorSid runs.
     */
    private String doctorSid;
    private String doctorSocial;
    /**
     * enabled, isMain and isTop are Strings rather than booleans; nothing here turns them into
     * true or false, so callers compare the text themselves and must allow for null on a fresh
     * bean.
     */
    private String enabled;
    private String isMain;
    private String isTop;
    /**
     * modifiedOn is text; no date parsing or ordering is done here.
     */
    private String modifiedOn;
    private String modifiedby;
    /**
     * remark is free text with no length or content check.
     */
    private String remark;

    public String getCraetdOn() {
        return craetdOn;
    }

    public void setCraetdOn(String craetdOn) {
        this.craetdOn = craetdOn;
    }

    public String getCreatedby() {
        return createdby;
    }

    public void setCreatedby(String createdby) {
        this.createdby = createdby;
    }

    public String getDoctorDept() {
        return doctorDept;
    }

    public void setDoctorDept(String doctorDept) {
        this.doctorDept = doctorDept;
    }

    public String getDoctorHeadtitle() {
        return doctorHeadtitle;
    }

    public void setDoctorHeadtitle(String doctorHeadtitle) {
        this.doctorHeadtitle = doctorHeadtitle;
    }

    public String getDoctorHonor() {
        return doctorHonor;
    }

    public void setDoctorHonor(String doctorHonor) {
        this.doctorHonor = doctorHonor;
    }

    public String getDoctorHospital() {
        return doctorHospital;
    }

    public void setDoctorHospital(String doctorHospital) {
        this.doctorHospital = doctorHospital;
    }

    public String getDoctorIntroduce() {
        return doctorIntroduce;
    }

    public void setDoctorIntroduce(String doctorIntroduce) {
        this.doctorIntroduce = doctorIntroduce;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDoctorPortraint() {
        return doctorPortraint;
    }

    public void setDoctorPortraint(String doctorPortraint) {
        this.doctorPortraint = doctorPortraint;
    }

    public String getDoctorPortraintBig() {
        return doctorPortraintBig;
    }

    public void setDoctorPortraintBig(String doctorPortraintBig) {
        this.doctorPortraintBig = doctorPortraintBig;
    }

    public String getDoctorPortraintSmall() {
        return doctorPortraintSmall;
    }

    public void setDoctorPortraintSmall(String doctorPortraintSmall) {
        this.doctorPortraintSmall = doctorPortraintSmall;
    }

    public String getDoctorResume() {
        return doctorResume;
    }

    public void setDoctorResume(String doctorResume) {
        this.doctorResume = doctorResume;
    }

    public String getDoctorSid() {
        return doctorSid;
    }

    public void setDoctorSid(String doctorSid) {
        this.doctorSid = doctorSid;
    }

    public String getDoctorSocial() {
        return doctorSocial;
    }

    public void setDoctorSocial(String doctorSocial) {
        this.doctorSocial = doctorSocial;
    }

    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public String getIsMain() {
        return isMain;
    }

    public void setIsMain(String isMain) {
        this.isMain = isMain;
    }

    public String getIsTop() {
        return isTop;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public String getModifiedOn() {
        return modifiedOn;
    }

    public void setModifiedOn(String modifiedOn) {
        this.modifiedOn = modifiedOn;
    }

    public String getModifiedby() {
        return modifiedby;
    }

    public void setModifiedby(String modifiedby) {
        this.modifiedby = modifiedby;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
