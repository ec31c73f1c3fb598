/*
 * A StandardGSYVideoPlayer with only its layout changed. All three constructors pass their
 * arguments straight to the base player, and getLayoutId names the layout the base player builds
 * its views from.
 */
package com.selnotra.jinshijiankang.weight.videoplayer;

import android.content.Context;
import android.util.AttributeSet;

import com.selnotra.jinshijiankang.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Player without controls for the goods cover pages: only the picture and the cover, whose row
 * shows its own play button.
 */
public class UCCommonVideoPlayer extends StandardGSYVideoPlayer {

    public UCCommonVideoPlayer(Context context) {
        super(context);
    }

    public UCCommonVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UCCommonVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    @Override
    public int getLayoutId() {
        // Whatever this layout leaves out is left out of this player.
        return R.layout.view_uc_common;
    }
}
