/*
 * Installs the APK at a fixed path on external storage, the same path UpdateService downloads to.
 * initView starts the permission check. From Android O on, an app that may not request package
 * installs shows InstallPermissionDialog first. Confirm opens the unknown-sources settings for
 * this package with request 101, and onActivityResult then tries the install. Cancelling, or
 * dismissing the dialog without confirming, finishes the activity.
 */
package com.selnotra.jinshijiankang.modules.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.modules.base.BaseActivity;

import java.io.File;

public class InstallApkActivity extends BaseActivity {

    /**
     * Must match APK_PATH in UpdateService, which writes the file this screen installs.
     */
    private final String UPDATE_DIR = Environment.getExternalStorageDirectory() + "/updateAPK/";
    private final String APK_PATH = UPDATE_DIR + "jsjk.apk";
    private InstallPermissionDialog installDialog;
    /**
     * Set on confirm, so the dismiss listener leaves the activity open while the settings screen
     * is shown.
     */
    private boolean returnedFromSettings = false;


    @Override
    public void initData() {


    }

    @Override
    public void initView() {
        checkInstallPermission();
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_install_apk);
    }


    public void installApk() {
        File file = new File(APK_PATH);
        if (!file.exists()) {

            return;
        }
        /**
         * 兼容7.0
         */
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            //7.0以上需要通过Uri过度一下，照顾源码
            Uri contentUri = FileProvider.getUriForFile(context, "com.selnotra.jinshijiankang.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }


    public void checkInstallPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean canInstall = getPackageManager().canRequestPackageInstalls();
            if (canInstall) {
                onInstallAllowed();
            } else {
                //创建对话框
                if (installDialog == null) {
                    // Built once and reused on later checks; its confirm path sets the flag before
                    // dismissing, so the dismiss listener sees it.
                    installDialog = new InstallPermissionDialog(this, new InstallPermissionDialog.InstallDialogListener() {
                        @Override
                        public void onCancel() {
                            finish();
                        }

                        @Override
                        public void onConfirm() {
                            //跳转到授权页面
                            returnedFromSettings = true;
                            Uri packageURI = Uri.parse("package:" + getPackageName());
                            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                            startActivityForResult(intent, 101);
                            installDialog.dismiss();
                        }
                    });
                }
                // Dismissing the dialog any way other than confirm finishes the activity.
                installDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (returnedFromSettings) {
                            //已跳转到授权页面时不关闭
                            return;
                        }
                        finish();
                    }
                });
                installDialog.show();
            }
        } else {
            onInstallAllowed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // installApk is attempted whatever resultCode the settings screen returns.
        if (requestCode == 101) {//授权回调
            installApk();//直接尝试安装
        } else if (requestCode == 102) {
            finish();
        }
    }

    public void onInstallAllowed() {
        installApk();
    }
}
