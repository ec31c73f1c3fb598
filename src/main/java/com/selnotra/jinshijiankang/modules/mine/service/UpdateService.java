/*
 * Downloads an update APK as a foreground service and hands it to InstallApkActivity. onCreate
 * posts a 0% progress notification and enters the foreground; onStartCommand reads the
 * "extra_down" URL and starts an asynchronous OkHttp download. The download runs on an OkHttp
 * thread, writes to a fixed external path and reports only through handler messages. On the main
 * thread the handler updates the notification, or stops the service after a failure, or starts the
 * install screen and stops when the download ends. progress and lastProgress are shared between
 * the two threads.
 */
package com.selnotra.jinshijiankang.modules.mine.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.modules.mine.InstallApkActivity;
import com.selnotra.jinshijiankang.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * des:下载安装包后台服务
 */

public class UpdateService extends Service {


    private String apkUrl;
    private File apkFile = null;
    /**
     * Message codes sent by the download thread and handled by handler.
     */
    private static final int MSG_PROGRESS = 1;// 进度
    private static final int MSG_FINISHED = 2;// 完成
    private static final int MSG_FAILED = 3;// 失败
    private boolean finished = false;
    private int progress;
    private int attempts = 0;
    private static final String CHANNEL_ID = "Download_APK";
    private static final String CHANNEL_NAME = "download_apk";
    /**
     * Same directory and file as InstallApkActivity uses, which installs from this path.
     */
    private final String APK_DIR = Environment.getExternalStorageDirectory() + "/updateAPK/";
    private final String APK_PATH = APK_DIR + "jsjk.apk";
    private int pendingIntentId = 1234;
    private int pendingId;
    private Notification notification;
    private boolean downloadCancelled = false;
    private static final int NOTIFICATION_ID = 777;
    private RemoteViews remoteViews;
    private String channelIdValue = "channerl_id";
    private NotificationCompat.Builder notificationBuilder;
    /**
     * Written by the handler on the main thread after it posts a notification, and read by the
     * download thread; since it lags, several messages for the same percent can be posted before
     * it catches up.
     */
    private int lastProgress = 0;
    private NotificationManager notificationManager;


    /**
     * 下载逻辑
     *
     * @param apkUrl
     */
    private void downloadApk(String apkUrl) {
        // A missing URL, including a null one after a restart with no intent, shows a toast and
        // starts no request.
        if (TextUtils.isEmpty(apkUrl)) {
            ToastUtils.show("下载失败");
            return;
        }
        // A new client is built for each download.
        OkHttpClient httpClient = new OkHttpClient();
        Request request = new Request.Builder().get().url(apkUrl).build();
        httpClient.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e("updater", "onFailure: ");
                        // OkHttp runs this callback off the main thread, so it only posts a
                        // message and the toast and stop happen in the handler.
                        handler.sendEmptyMessage(MSG_FAILED);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        File dir = new File(APK_DIR);
                        if (!dir.exists()) {
                            // mkdir creates only the last directory level, so the external storage
                            // root must already exist.
                            dir.mkdir();
                        }
                        if (response.isSuccessful()) {
                            //下载的逻辑
                            InputStream inputStream = response.body().byteStream();
                            // OkHttp reports -1 when the server sends no length.
                            long length = response.body().contentLength();
                            File apk = new File(APK_PATH);
                            FileOutputStream outputStream = new FileOutputStream(apk);
                            int len = 0;
                            // Data is copied in 2 KB chunks.
                            int bufferSize = 2 * 1024;
                            byte[] bytes = new byte[bufferSize];
                            int total = 0;
                            while (true) {
                                try {
                                    len = inputStream.read(bytes);
                                } catch (IOException e) {
                                    handler.sendEmptyMessage(MSG_FAILED);
                                    break;
                                }
                                total += len;
                                // The percent comes from bytes read so far: 1,048,576 of 4,194,304
                                // bytes gives 0.25 × 100 = 25.
                                progress = (int) (((float) total / (float) length) * 100);
                                if (lastProgress != progress) {
                                    handler.sendEmptyMessage(MSG_PROGRESS);
                                }
                                // read returns -1 at the end of the stream, which ends the loop
                                // with MSG_FINISHED.
                                if (len > 0) {
                                    outputStream.write(bytes, 0, len);
                                } else {
                                    //下载完成
                                    handler.sendEmptyMessage(MSG_FINISHED);//发送下载完成
                                    break;
                                }
                                // Checked after each chunk; leaving here sends no finished
                                // message.
                                if (downloadCancelled) {
                                    break;
                                }
                            }
                            outputStream.close();
                            inputStream.close();
                        } else {
                            handler.sendEmptyMessage(MSG_FAILED);
                        }
                    }
                });
    }

    /**
     * 更新UI
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PROGRESS://progress
                    if (notificationBuilder != null) {
                        notificationBuilder.setContentText(getString(R.string.downloading, progress + "%"));
                        notificationBuilder.setProgress(100, progress, false);
                    }
                    if (notificationManager != null) {
                        // lastProgress is updated only after the notification is posted, which
                        // lets the download thread stop sending the same percent.
                        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
                    }
                    lastProgress = progress;
                    break;
                case MSG_FAILED: //网络不好
                    Toast.makeText(getBaseContext(), "网络断开，请稍候再试", Toast.LENGTH_LONG).show();
                    // Removes the progress notification before the service stops.
                    stopForeground(true);
                    stopSelf();
                    break;
                case MSG_FINISHED://结束
                    //启动界面
                    Intent intent = new Intent(getApplicationContext(), InstallApkActivity.class);
                    intent.putExtra("filePath", APK_PATH);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    stopForeground(true);
                    stopSelf();
                    break;
            }
        }
    };

    /**
     * 创建一个通知
     *
     * @param notificationManager
     * @param title
     * @param text
     * @return
     */
    private NotificationCompat.Builder buildNotification(NotificationManager notificationManager, String title, String text) {
        // Notification channels exist from Android O on; creating one that already exists again
        // has no effect. Low importance with no lights, vibration or sound keeps progress updates
        // quiet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setBypassDnd(false);
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
        builder.build().flags = Notification.FLAG_ONGOING_EVENT;
        builder.setContentTitle(title);
        builder.setDefaults(Notification.FLAG_ONGOING_EVENT);
        builder.setContentText(text);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setAutoCancel(false);
        builder.setCategory(NotificationCompat.CATEGORY_PROGRESS);
        return builder;
    }

    /**
     * Same install steps as InstallApkActivity, using the base context with a new task because a
     * service has no task of its own.
     */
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
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //7.0以上需要通过Uri过度一下，照顾源码
            Uri contentUri = FileProvider.getUriForFile(getBaseContext(), "com.selnotra.jinshijiankang.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        getBaseContext().startActivity(intent);
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // The first notification is built and the service enters the foreground before any
        // download begins, so the progress notification exists for the handler to update.
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationBuilder =
                buildNotification(notificationManager, getString(R.string.version_upgrade), getString(R.string.downloading, "0%"));
        notificationBuilder.setProgress(100, 0, false);
        startForeground(NOTIFICATION_ID, notificationBuilder.build());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A system restart can deliver a null intent; apkUrl then keeps its current value, which
        // is null in a new instance.
        if (intent != null) {
            apkUrl = intent.getStringExtra("extra_down");
        }
        //开启下载
        downloadApk(apkUrl);
        return super.onStartCommand(intent, flags, startId);
    }
}
