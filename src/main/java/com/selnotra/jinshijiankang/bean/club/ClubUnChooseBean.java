/*
 * Carries five service account strings for a list entry: a description, an id, a name and two
 * picture values. Each setter stores its argument and each getter returns it unchanged, with no
 * checks.
 */
package com.selnotra.jinshijiankang.bean.club;

import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;

/**
 * Does not override getItemType, so, unlike its sibling beans, its type is whatever was last
 * passed to setItemType, or 0 if nothing was.
 */
public class ClubUnChooseBean extends DetailBaseBean{

    private String service_Account_Desc;
    private String service_Pic;
    private String service_Account_Id;
    private String service_Account_Name;
    /**
     * Kept apart from service_Pic, so setting one leaves the other as it was.
     */
    private String service_Pica;

    public String getService_Account_Desc() {
        return service_Account_Desc;
    }

    public String getService_Account_Id() {
        return service_Account_Id;
    }

    public String getService_Account_Name() {
        return service_Account_Name;
    }

    public String getService_Pic() {
        return service_Pic;
    }

    public String getService_Pica() {
        return service_Pica;
    }

    public void setService_Account_Desc(String service_Account_Desc) {
        this.service_Account_Desc = service_Account_Desc;
    }

    public void setService_Account_Id(String service_Account_Id) {
        this.service_Account_Id = service_Account_Id;
    }

    public void setService_Account_Name(String service_Account_Name) {
        this.service_Account_Name = service_Account_Name;
    }

    public void setService_Pic(String service_Pic) {
        this.service_Pic = service_Pic;
    }

    public void setService_Pica(String service_Pica) {
        this.service_Pica = service_Pica;
    }
}
