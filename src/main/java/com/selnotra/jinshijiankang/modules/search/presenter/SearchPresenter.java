package com.selnotra.jinshijiankang.modules.search.presenter;

import com.selnotra.jinshijiankang.modules.base.BasePresenter;
import com.selnotra.jinshijiankang.modules.search.view.activity.SearchActivity;

/** The search screen's presenter; the result pages make their own server calls. */
public class SearchPresenter extends BasePresenter<SearchActivity> {
}
