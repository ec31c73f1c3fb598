/*
 * A video player built on StandardGSYVideoPlayer that always inflates the landscape layout,
 * whatever fullscreen flag the constructor receives. It keeps the start button's image in step
 * with the playback state.
 */
package com.selnotra.jinshijiankang.weight.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.selnotra.jinshijiankang.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class UCLandLayoutVideoPlayer extends StandardGSYVideoPlayer {

    public UCLandLayoutVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public UCLandLayoutVideoPlayer(Context context) {
        super(context);
    }

    public UCLandLayoutVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_uc_standard_land;
    }

    @Override
    public void onBackFullscreen() {
        super.onBackFullscreen();
    }

    @Override
    protected void updateStartImage() {
        // The cast needs the layout's start view to be an ImageView, or it throws
        // ClassCastException.
        ImageView imageView = (ImageView) mStartButton;
        imageView.setImageResource(R.drawable.icon_video_pause);
        // Only the playing state shows the pause image. Error and every other state get the same
        // play image, so the user is shown a replay action.
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            imageView.setImageResource(R.drawable.icon_video_pause);
        } else if (mCurrentState == CURRENT_STATE_ERROR) {
            imageView.setImageResource(R.drawable.icon_video_play);
        } else {
            imageView.setImageResource(R.drawable.icon_video_play);
        }
    }

}
