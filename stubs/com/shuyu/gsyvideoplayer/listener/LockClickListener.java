/* Stand-in for GSYVideoPlayer's LockClickListener (the library is not served): the full screen lock button was tapped. */
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
