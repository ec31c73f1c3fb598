/*
 * Thin wrappers over Glide that tie each request to the given Context's lifecycle and differ only
 * in the transformation they apply.
 */
package com.selnotra.jinshijiankang.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/** Loads a picture (address, resource id or Drawable) into an ImageView with Glide. */
public class ImageLoader {

    public static void load(Context context, Object model, ImageView view) {
        Glide.with(context).load(model).into(view);
    }

    /** Rounded corners of radius dp. */
    public static void load(Context context, Object model, ImageView view, int radius) {
        // CenterCrop runs first, so the corners are rounded on the cropped, view-sized image. The
        // radius is given in dp and converted to pixels here.
        Glide.with(context).load(model)
                .transform(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(context, radius)))
                .into(view);
    }

    /** A round avatar. */
    public static void loadAvatar(Context context, String url, ImageView view) {
        // circleCrop crops to a circle inscribed in the image.
        Glide.with(context).load(url).circleCrop().into(view);
    }
}
