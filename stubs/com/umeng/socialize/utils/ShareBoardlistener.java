/* Stand-in for the Umeng share SDK (not served): only what the app calls. */
package com.umeng.socialize.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

public interface ShareBoardlistener {

    void onclick(SnsPlatform platform, SHARE_MEDIA media);
}
