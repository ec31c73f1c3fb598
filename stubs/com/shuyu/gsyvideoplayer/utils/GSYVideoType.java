/* Stand-in for GSYVideoPlayer's GSYVideoType (the library is not served): the picture is always drawn on a TextureView here. */
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {

    public static final int TEXTURE = 0;

    public static int getRenderType() {
        return TEXTURE;
    }
}
