/*
 * Groups a list of related DoctorBean entries with two layout flags, one to hide a divider and one
 * to show a placeholder, as item type 102.
 */
package com.selnotra.jinshijiankang.bean.detail;

import com.selnotra.jinshijiankang.bean.DoctorBean;

import java.util.List;

public class DetailExpertBean extends DetailBaseBean{

    private boolean isNeedHideDivide;
    private boolean isShowPlaceHolder;

    /**
     * Null until set. The getter returns the stored list itself, so callers should check for null
     * and empty before reading doctors.
     */
    private List<DoctorBean> relatedDoctor;

    public List<DoctorBean> getRelatedDoctor() {
        return relatedDoctor;
    }

    public boolean isNeedHideDivide() {
        return isNeedHideDivide;
    }

    public boolean isShowPlaceHolder() {
        return isShowPlaceHolder;
    }

    public void setNeedHideDivide(boolean needHideDivide) {
        isNeedHideDivide = needHideDivide;
    }

    public void setRelatedDoctor(List<DoctorBean> relatedDoctor) {
        this.relatedDoctor = relatedDoctor;
    }

    public void setShowPlaceHolder(boolean showPlaceHolder) {
        isShowPlaceHolder = showPlaceHolder;
    }

    @Override
    public int getItemType() {
        return 102;
    }
}
