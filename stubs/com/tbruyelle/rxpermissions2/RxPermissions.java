/*
 * Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions, not served): answers each
 * permission from what Android holds for the app, without showing the system dialog.
 */
package com.tbruyelle.rxpermissions2;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;

import android.content.pm.PackageManager;

public class RxPermissions {

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Reports each permission's current state without asking, unlike RxPermissions, which shows
     * the system dialog for permissions not yet granted.
     */
    public Observable<Permission> requestEach(String... permissions) {
        Permission[] answers = new Permission[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            boolean granted = ContextCompat.checkSelfPermission(activity, permissions[i]) == PackageManager.PERMISSION_GRANTED;
            answers[i] = new Permission(permissions[i], granted,
                    !granted && activity.shouldShowRequestPermissionRationale(permissions[i]));
        }
        return Observable.fromArray(answers);
    }
}
