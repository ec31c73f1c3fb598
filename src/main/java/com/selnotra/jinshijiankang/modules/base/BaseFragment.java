/*
 * An empty Fragment subclass that the app's fragments extend as a common base.
 */
package com.selnotra.jinshijiankang.modules.base;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
