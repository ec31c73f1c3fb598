/*
 * A DetailPresenter fixed to the one programme id given at construction; it adds nothing else.
 */
package com.selnotra.jinshijiankang.modules.detail.presenter;

/** The programme detail of the plain player screen. */
public class ProgramDetailPresenter extends DetailPresenter {

    public ProgramDetailPresenter(String programId) {
        super(programId);
    }
}
