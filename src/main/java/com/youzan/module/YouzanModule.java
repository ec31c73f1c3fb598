/*
 * Wraps the shop SDK behind one lazily created shared instance. init configures the SDK with the
 * client id, the app key, an X5 web-kernel adapter and a log forwarder. login runs the SDK login,
 * pushes the returned token into the WebView session, and only then notifies the caller. logout
 * clears the SDK user. Nothing here checks that init ran before login or logout.
 */
package com.youzan.module;

import android.content.Context;
import android.util.Log;

import com.youzan.androidsdk.InitCallBack;
import com.youzan.androidsdk.InitConfig;
import com.youzan.androidsdk.LogCallback;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.YzLoginCallback;
import com.youzan.androidsdkx5.YouZanSDKX5Adapter;

public class YouzanModule {

    private static final String TAG = "YouzanModule";

    private YouzanModule() {

    }

    private static YouzanModule instance = null;
    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each creating one.
     */
    public static YouzanModule getInstance() {
        if (instance == null) {
            synchronized (YouzanModule.class) {
                if (instance == null) {
                    instance = new YouzanModule();
                }
            }
        }
        return instance;
    }

    /**
     * The application context is handed to the SDK instead of the given one, so it gets a context
     * tied to the process rather than to the caller's screen.
     */
    public void init(Context context, String clientId, String appKey, InitCallBack callBack) {
        Log.e(TAG, clientId);
        // 初始化
        YouzanSDK.init(context.getApplicationContext(), InitConfig.builder()
                // 基础配置
                .clientId(clientId)
                .appkey(appKey)
                .adapter(new YouZanSDKX5Adapter())  //传入 X5 内核适配器
                .initCallBack(callBack)
                .logCallback(new LogCallback() {
                    @Override
                    public void onLog(String tag, String msg) {
                        // Every SDK log line is written at error level under this class's tag,
                        // prefixed with the SDK's own tag.
                        Log.e(TAG, tag + ":" + msg);
                    }
                })
                // 配置加载页相关
                .advanceHideX5Loading(false) // 不提前隐藏 X5 内核加载进度
                .build()
        );
    }

    public void login(Context context, String openUserId, String avatar, String extra, String nickName, String gender, YzLoginCallback callback) {
        // The caller's callback is wrapped so the token reaches the WebView before success is
        // reported; a null callback is allowed and skipped on both paths.
        YouzanSDK.yzlogin(openUserId, avatar, extra, nickName, gender, new YzLoginCallback() {
            @Override
            public void onSuccess(YouzanToken youzanToken) {
                YouzanSDK.sync(context, youzanToken); //登录成功后，向 WebView 同步登录信息
                if (callback != null) {
                    callback.onSuccess(youzanToken);
                }
            }

            @Override
            public void onFail(String msg) {
                if (callback != null) {
                    callback.onFail(msg);
                }
            }
        });
    }

    public void logout(Context context) {
        YouzanSDK.userLogout(context);
    }

}
