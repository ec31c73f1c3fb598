package com.selnotra.jinshijiankang.modules.main.view.dialog;

import com.selnotra.jinshijiankang.modules.base.BaseDialog;

/** The home page's own dialog; the home page only ever dismisses it. */
public class MainDialog extends BaseDialog {
}
