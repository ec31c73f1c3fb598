/*
 * Holds one doctor's record as seventeen String fields with plain getters and setters. Nothing is
 * parsed or checked, so dates, ids and image references keep whatever text the setter received,
 * and a fresh bean has every field null. InformationFlowBean.RowsBean keeps one of these as its
 * related doctor, and because RowsBean is Serializable, this class must stay Serializable for such
 * a row to be written.
 */
package com.selnotra.jinshijiankang.bean;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the serialized version is derived from the members, so any
 * field change breaks reading doctors serialized before it.
 */
public class DoctorBean implements Serializable {
    private String createdby;
    private String doctordept;
    /**
     * Stored as plain text; comparing two modifiedon values as Strings orders them by characters,
     * not by time, unless every value shares one fixed-width format.
     */
    private String modifiedon;
    private String doctorheadtitle;
    private String doctorhonor;
    private String doctorname;
    private String createdon;
    private String remark;
    private String doctorsocial;
    private String modifiedby;
    /**
     * doctorportraintbig, doctorportraint and doctorportraintsmall are three independent fields;
     * setting one leaves the other two unchanged, so each must be filled on its own.
     */
    private String doctorportraintbig;
    private String doctorhospital;
    private String doctorresume;
    /**
     * doctorsid is a String, so two doctors match only through equals, and a null doctorsid must
     * be checked before calling it.
     */
    private String doctorsid;
    /**
     * The birthday is kept as text with no format enforced here.
     */
    private String doctorbirthday;
    private String doctorportraint;
    private String doctorportraintsmall;

    public String getCreatedby() {
        return createdby;
    }

    public void setCreatedby(String createdby) {
        this.createdby = createdby;
    }

    public String getDoctordept() {
        return doctordept;
    }

    public void setDoctordept(String doctordept) {
        this.doctordept = doctordept;
    }

    public String getModifiedon() {
        return modifiedon;
    }

    public void setModifiedon(String modifiedon) {
        this.modifiedon = modifiedon;
    }

    public String getDoctorheadtitle() {
        return doctorheadtitle;
    }

    public void setDoctorheadtitle(String doctorheadtitle) {
        this.doctorheadtitle = doctorheadtitle;
    }

    public String getDoctorhonor() {
        return doctorhonor;
    }

    public void setDoctorhonor(String doctorhonor) {
        this.doctorhonor = doctorhonor;
    }

    public String getDoctorname() {
        return doctorname;
    }

    public void setDoctorname(String doctorname) {
        this.doctorname = doctorname;
    }

    public String getCreatedon() {
        return createdon;
    }

    public void setCreatedon(String createdon) {
        this.createdon = createdon;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDoctorsocial() {
        return doctorsocial;
    }

    public void setDoctorsocial(String doctorsocial) {
        this.doctorsocial = doctorsocial;
    }

    public String getModifiedby() {
        return modifiedby;
    }

    public void setModifiedby(String modifiedby) {
        this.modifiedby = modifiedby;
    }

    public String getDoctorportraintbig() {
        return doctorportraintbig;
    }

    public void setDoctorportraintbig(String doctorportraintbig) {
        this.doctorportraintbig = doctorportraintbig;
    }

    public String getDoctorhospital() {
        return doctorhospital;
    }

    public void setDoctorhospital(String doctorhospital) {
        this.doctorhospital = doctorhospital;
    }

    public String getDoctorresume() {
        return doctorresume;
    }

    public void setDoctorresume(String doctorresume) {
        this.doctorresume = doctorresume;
    }

    public String getDoctorsid() {
        return doctorsid;
    }

    public void setDoctorsid(String doctorsid) {
        this.doctorsid = doctorsid;
    }

    public String getDoctorbirthday() {
        return doctorbirthday;
    }

    public void setDoctorbirthday(String doctorbirthday) {
        this.doctorbirthday = doctorbirthday;
    }

    public String getDoctorportraint() {
        return doctorportraint;
    }

    public void setDoctorportraint(String doctorportraint) {
        this.doctorportraint = doctorportraint;
    }

    public String getDoctorportraintsmall() {
        return doctorportraintsmall;
    }

    public void setDoctorportraintsmall(String doctorportraintsmall) {
        this.doctorportraintsmall = doctorportraintsmall;
    }
}
