/*
 * Builds a send intent from a path string and shows the system chooser for it. The chooser starts
 * with FLAG_ACTIVITY_NEW_TASK, so any Context can start it, not only an Activity.
 */
package com.selnotra.base.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

/** Offers a picture to other apps through the system share chooser. */
public class PictureOpener {
    private static final PictureOpener INSTANCE = new PictureOpener();

    public static PictureOpener getInstance() {
        return INSTANCE;
    }

    /** A web address is shared as text, a local file as an image; no path shares nothing. */
    public void share(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The "http" prefix also matches "https" addresses.
        if (path.startsWith("http")) {
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, path);
        } else {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        }
        // A null title lets the chooser show its default heading.
        Intent chooser = Intent.createChooser(intent, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
