package com.selnotra.jinshijiankang.modules.market.presenter.activity;

import com.selnotra.jinshijiankang.modules.base.BasePresenter;
import com.selnotra.jinshijiankang.modules.market.view.activity.GoodsSearchActivity;

/** The search screen's presenter; the results page (GoodsFragment) loads the goods itself. */
public class GoodsSearchPresenter extends BasePresenter<GoodsSearchActivity> {
}
