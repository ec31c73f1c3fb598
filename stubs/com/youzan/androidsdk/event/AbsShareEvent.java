/* Stand-in for the Youzan SDK's page event asking to share goods (com.youzan.androidsdk, not served). */
package com.youzan.androidsdk.event;

import android.content.Context;

import com.youzan.androidsdk.model.goods.GoodsShareModel;

public abstract class AbsShareEvent {
    public abstract void call(Context context, GoodsShareModel shareData);
}
