/*
 * A single-button notice: with hasCancel false, the button reads as an acknowledgement and only
 * closes the dialog.
 */
package com.selnotra.jinshijiankang.weight.dialog;

import com.selnotra.jinshijiankang.R;

/** Tells the user they were removed from the live room. */
public class KickDialog extends MessageDialog {

    @Override
    protected CharSequence getMessage() {
        return getString(R.string.str_kick_content);
    }

    @Override
    protected boolean hasCancel() {
        return false;
    }
}
