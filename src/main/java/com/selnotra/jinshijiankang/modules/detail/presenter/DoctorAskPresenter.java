/*
 * Reuses the DetailPresenter loading for a doctor-ask detail, letting a caller point it at another
 * id before each load.
 */
package com.selnotra.jinshijiankang.modules.detail.presenter;

/** The doctor-ask detail: a DetailPresenter whose id may change at each load. */
public class DoctorAskPresenter extends DetailPresenter {

    public DoctorAskPresenter(String articleId) {
        super(articleId);
    }

    public void loadDetail(String articleId) {
        setProgramId(articleId);
        loadDetail();
    }
}
