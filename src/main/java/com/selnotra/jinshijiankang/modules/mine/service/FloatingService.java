/*
 * Keeps the floating button alive for the app while the service runs. onCreate builds the
 * FloatingView, marks the service as running in AppApplication and listens for local show and
 * dismiss broadcasts. The view only appears once ACTION_SHOW arrives. onStartCommand attaches the
 * click handler, which opens WebviewActivity on the customer-service page unless the touch was a
 * drag. onDestroy removes the view, clears the running flag and unregisters the receiver.
 */
package com.selnotra.jinshijiankang.modules.mine.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selnotra.jinshijiankang.AppApplication;
import com.selnotra.jinshijiankang.modules.h5.WebviewActivity;
import com.selnotra.jinshijiankang.modules.mine.FloatingView;
import com.selnotra.jinshijiankang.utils.UserManager;

/**
 * des:悬浮按钮服务
 */
public class FloatingService extends Service {

    /**
     * Sent through LocalBroadcastManager, so only broadcasts from inside this process reach the
     * receiver.
     */
    public static final String ACTION_SHOW = "action_show_floating";
    public static final String ACTION_DISMISS = "action_dismiss_floating";

    /**
     * Points to this service from onCreate until stopFloating clears it.
     */
    private FloatingService serviceInstance;
    private FloatingView floatingView;
    private volatile boolean running = false;
    private String pageUrl = "https://cschat-ccs.aliyun.com/index.htm?tntInstId=YOUR_TENANT_ID&scene=YOUR_SCENE_ID";
    private final String channelId = "notification_health";

    public FloatingService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Clearing the reference after stopSelf makes a second call do nothing.
     */
    public void stopFloating() {
        if (serviceInstance != null) {
            serviceInstance.stopSelf();
            serviceInstance = null;
        }
    }

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        serviceInstance = this;
        running = true;
        AppApplication.getInstance().setFloatingServiceRunning(true);
        floatingView = new FloatingView(this);
        IntentFilter filter = new IntentFilter(ACTION_SHOW);
        filter.addAction(ACTION_DISMISS);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        floatingView.hide();
        floatingView = null;
        running = false;
        AppApplication.getInstance().setFloatingServiceRunning(false);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }

    private void onViewClick(View v) {
        // A touch that ended in a drag still produces a click; the flag is reset and the page is
        // not opened.
        if (floatingView.hasMove()) {
            floatingView.setHasMove(false);
            return;
        }
        // A non-empty URL from UserManager replaces pageUrl and stays in it for later clicks.
        if (!TextUtils.isEmpty(UserManager.getInstance().getCustomerServiceUrl())) {
            pageUrl = UserManager.getInstance().getCustomerServiceUrl();
        }
        Intent intent = new Intent(getApplicationContext(), WebviewActivity.class);
        intent.putExtra("extra_url", pageUrl);
        intent.putExtra("extra_title", "");
        intent.putExtra("extra_show_floating", true);
        // Starting an activity from a service context needs a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start command and replaces the same listener each time.
        floatingView.setOnClickListener(this::onViewClick);
        return super.onStartCommand(intent, flags, startId);
    }

    //广播监听，判断是否显示悬浮按钮
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_SHOW.equals(intent.getAction())) {
                floatingView.show();
            } else if (ACTION_DISMISS.equals(intent.getAction())) {
                floatingView.hide();
            }
        }
    };
}
