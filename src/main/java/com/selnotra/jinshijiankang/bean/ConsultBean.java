/*
 * Carries two display flags fixed at construction and reports one constant item type to
 * DetailBaseBean callers.
 */
package com.selnotra.jinshijiankang.bean;

import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;

public class ConsultBean extends DetailBaseBean {
    private boolean isShowDoctorAsk;
    private boolean isShowVaccinAsk;

    /**
     * The only constructor, so both flags must be supplied when creating one.
     */
    public ConsultBean(boolean isShowDoctorAsk, boolean isShowVaccinAsk) {
        this.isShowDoctorAsk = isShowDoctorAsk;
        this.isShowVaccinAsk = isShowVaccinAsk;
    }

    public boolean isShowDoctorAsk() {
        return isShowDoctorAsk;
    }

    public boolean isShowVaccinAsk() {
        return isShowVaccinAsk;
    }

    public void setShowDoctorAsk(boolean showDoctorAsk) {
        isShowDoctorAsk = showDoctorAsk;
    }

    public void setShowVaccinAsk(boolean showVaccinAsk) {
        isShowVaccinAsk = showVaccinAsk;
    }

    @Override
    public int getItemType() {
        // Returns 58 whatever the two flags hold, so every ConsultBean reports the same item type.
        return 58;
    }
}
