/*
 * Keeps the points string in the arguments and formats it into the sign-in text.
 */
package com.selnotra.jinshijiankang.weight.dialog;

import android.os.Bundle;

import com.selnotra.jinshijiankang.R;

/** Shows the points today's sign-in earned. */
public class SignInDialog extends MessageDialog {

    private static final String KEY_INTEGRAL = "integral";

    /**
     * Must be called before the dialog is shown; without arguments, requireArguments in getMessage
     * throws IllegalStateException.
     */
    public void setIntegral(String integral) {
        Bundle args = new Bundle();
        args.putString(KEY_INTEGRAL, integral);
        setArguments(args);
    }

    @Override
    protected CharSequence getMessage() {
        return getString(R.string.str_sign_in_content, requireArguments().getString(KEY_INTEGRAL));
    }

    @Override
    protected boolean hasCancel() {
        return false;
    }
}
