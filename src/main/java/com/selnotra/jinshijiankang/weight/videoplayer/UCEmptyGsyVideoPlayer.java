/*
 * Player variant using the empty-control layout. It exposes a close button, turns off swipe
 * gestures for seeking, volume and brightness, and tells an optional listener when full screen is
 * left.
 */
package com.selnotra.jinshijiankang.weight.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.selnotra.jinshijiankang.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class UCEmptyGsyVideoPlayer extends StandardGSYVideoPlayer {
    private ImageView closeView;
    private OnBackFullListener backFullListener;
    private int index = 0;

    public UCEmptyGsyVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public void setCloseVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        // closeView is looked up in init, so this works only once the view has been built.
        closeView.setVisibility(visibility);
    }

    @Override
    protected void changeUiToCompleteClear() {
        super.changeUiToCompleteClear();
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
    }

    public UCEmptyGsyVideoPlayer(Context context) {
        super(context);
    }

    public UCEmptyGsyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageView getCloseView() {
        return closeView;
    }

    public OnBackFullListener getOnBackFullListener() {
        return backFullListener;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // The id must exist in empty_control_video, or closeView stays null.
        closeView = this.findViewById(R.id.iv_close_fullsrceen);
    }


    @Override
    public int getLayoutId() {
        return R.layout.empty_control_video;
    }

    public interface OnBackFullListener {
        void onBackFull();
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // The base class decides which gesture the move starts; clearing all three flags
        // afterwards means none of them takes effect.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        //不给触摸快进，如果需要，屏蔽下方代码即可
        mChangePosition = false;

        //不给触摸音量，如果需要，屏蔽下方代码即可
        mChangeVolume = false;

        //不给触摸亮度，如果需要，屏蔽下方代码即可
        mBrightness = false;
    }

    @Override
    public void onBackFullscreen() {
        // The listener runs after the base class has left full screen; when none is set, nothing
        // more happens.
        super.onBackFullscreen();
        if (backFullListener != null) {
            backFullListener.onBackFull();
        }
    }

    public void setOnBackFullListener(OnBackFullListener onBackFullListener) {
        backFullListener = onBackFullListener;
    }

}
