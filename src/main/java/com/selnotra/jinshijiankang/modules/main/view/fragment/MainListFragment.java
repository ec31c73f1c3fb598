package com.selnotra.jinshijiankang.modules.main.view.fragment;

import com.selnotra.jinshijiankang.modules.base.BaseFragment;

/** A tab page of the home screen, which keeps a field of it but never shows one. */
public class MainListFragment extends BaseFragment {
}
