package com.selnotra.jinshijiankang.modules.main.view.fragment;

import com.selnotra.jinshijiankang.modules.base.BaseFragment;

/** A tab page of the home screen, which hands it the back key but never shows one. */
public class MainTabFragment extends BaseFragment {

    /** Has nothing of its own to go back from. */
    public void onBackPressed() {
    }
}
