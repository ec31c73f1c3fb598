/*
 * Adds network tracking to BaseActivity. A receiver registered in onCreate maps each connectivity
 * change to one of three abstract hooks, and onCreate also runs the check once so the screen
 * starts in the right state. Because super.onCreate comes first, the layout hooks have run before
 * the first network callback.
 */
package com.selnotra.jinshijiankang.modules.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

/**
 * A screen that follows the network: Wi-Fi calls onNetworkConnected, mobile data
 * showNoWifiToast, no network showNoNetwork, at start and on each change.
 */
public abstract class BaseActivity2 extends BaseActivity {

    protected final String TAG = getClass().getSimpleName();

    public enum NetworkType {
        WIFI, GPRS, NONE
    }

    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onNetworkChanged();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after the base setup hooks and unregistered in onDestroy before the base
        // teardown, so every hook call falls inside the screen's life.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        onNetworkChanged();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(networkReceiver);
        super.onDestroy();
    }

    private void onNetworkChanged() {
        switch (getNetworkType(this)) {
            case WIFI:
                onNetworkConnected();
                break;
            case GPRS:
                showNoWifiToast();
                break;
            default:
                showNoNetwork();
        }
    }

    public NetworkType getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkType.NONE;
        }
        // Any connected type other than Wi-Fi, ethernet and VPN included, counts as GPRS.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkType.WIFI : NetworkType.GPRS;
    }

    /** For presenters: a request failed, so the screen shows it has no network. */
    public void onRequestFailed() {
        showNoNetwork();
    }

    protected abstract void onNetworkConnected();

    protected abstract void showNoWifiToast();

    protected abstract void showNoNetwork();
}
