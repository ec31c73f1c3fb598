package com.selnotra.jinshijiankang.modules.search.presenter;

import com.selnotra.jinshijiankang.modules.base.BasePresenter;
import com.selnotra.jinshijiankang.modules.search.view.activity.ChildSearchActivity;

/** The note and collect search screen's presenter; the result pages make their own server calls. */
public class ChildSearchPresenter extends BasePresenter<ChildSearchActivity> {
}
