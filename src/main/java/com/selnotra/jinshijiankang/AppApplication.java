/*
 * Sets up the process in onCreate and then acts as a shared store. The static instance gives other
 * code a Context, the static timestamps list counts stacked player screens, and the instance
 * fields hold the switches the server sets. In onCreate, instance comes first because helpers such
 * as CacheUtils reach their preferences through it. Lifecycle tracking and night mode are set
 * before any activity starts, so the first screen is recorded and drawn in the right mode.
 */
package com.selnotra.jinshijiankang;

import android.app.Application;
import android.content.Intent;

import androidx.appcompat.app.AppCompatDelegate;

import com.selnotra.jinshijiankang.manager.AppInitManager;
import com.selnotra.jinshijiankang.modules.mine.service.FloatingService;
import com.selnotra.jinshijiankang.utils.UserManager;
import com.youzan.module.YouzanModule;

/**
 * The application: holds the switches that the server's dictionary turns on and off for this run,
 * and the count and timestamps of the player screens that were opened one over another.
 */
public class AppApplication extends Application {

    /**
     * Null until onCreate runs; after that it is set once and kept for the life of the process.
     */
    private static AppApplication instance;
    /**
     * Static, so it outlives any one screen; each pushTimestamp adds an entry and each
     * decreaseActivityCount drops the newest.
     */
    private static final java.util.List<Long> timestamps = new java.util.ArrayList<>();

    private boolean newVersionAvailable;
    private int contentRows;
    private boolean doctorAskEnabled;
    private boolean liveEnabled;
    private boolean consultEnabled;
    private boolean floatingServiceRunning;

    public static AppApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppInitManager.getInstance().init(this);
        AppCompatDelegate.setDefaultNightMode(UserManager.getInstance().isNightMode()
                ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        // The shop SDK, set up as the uni-app plug-in sets it up, with the shop's own ids.
        YouzanModule.getInstance().init(this, "YOUR_YOUZAN_CLIENT_ID", "YOUR_YOUZAN_APP_KEY", null);
        // The floating chat button waits in its service for the screens' show broadcasts.
        startService(new Intent(this, FloatingService.class));
    }

    public static int getActivityCount() {
        return timestamps.size();
    }

    public static void decreaseActivityCount() {
        // Needs at least one entry: on an empty list, remove(-1) throws IndexOutOfBoundsException.
        timestamps.remove(timestamps.size() - 1);
    }

    public static void pushTimestamp(long time) {
        timestamps.add(time);
    }

    public static void clearTimestamps() {
        timestamps.clear();
    }

    /** Whether the server reports a newer version than this build. */
    public void setNewVersionAvailable(boolean newVersionAvailable) {
        this.newVersionAvailable = newVersionAvailable;
    }

    public void setContentRows(int contentRows) {
        this.contentRows = contentRows;
    }

    /** Whether asking a doctor is open. */
    public void setDoctorAskEnabled(boolean doctorAskEnabled) {
        this.doctorAskEnabled = doctorAskEnabled;
    }

    public boolean isDoctorAskEnabled() {
        return doctorAskEnabled;
    }

    /** Whether live is open. */
    public void setLiveEnabled(boolean liveEnabled) {
        this.liveEnabled = liveEnabled;
    }

    public boolean isLiveEnabled() {
        return liveEnabled;
    }

    /** Whether the vaccine consult is open. */
    public void setConsultEnabled(boolean consultEnabled) {
        this.consultEnabled = consultEnabled;
    }

    public boolean isConsultEnabled() {
        return consultEnabled;
    }

    /** Whether the floating chat button's service runs. */
    public void setFloatingServiceRunning(boolean floatingServiceRunning) {
        this.floatingServiceRunning = floatingServiceRunning;
    }

    /** Takes the floating chat button away. */
    public void unbindFloatingService() {
        // Stops the service that onCreate started; nothing here starts it again.
        stopService(new Intent(this, FloatingService.class));
    }
}
