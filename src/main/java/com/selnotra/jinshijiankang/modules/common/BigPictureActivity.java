/*
 * Shows one image full-screen in a zoomable PhotoView and lets the user pass it on. The image path
 * arrives as the "cover_path" intent extra, which initView reads and hands to ImageLoader. Tapping
 * the download icon asks for both storage permissions through RxPermissions. A grant hands the
 * same path to PictureOpener.share, while a permanent denial sends the user to the system
 * application settings screen.
 */
package com.selnotra.jinshijiankang.modules.common;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.PhotoView;
import com.selnotra.base.utils.PictureOpener;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.modules.base.BaseActivity;
import com.selnotra.jinshijiankang.utils.StatusBarUtils;
import com.selnotra.jinshijiankang.utils.ImageLoader;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BigPictureActivity extends BaseActivity {

    private ImageView backButton;
    private PhotoView contentView;

    private ImageView downloadButton;

    /**
     * Path or URL of the picture, read once from the "cover_path" extra; it stays null when the
     * activity is started without extras.
     */
    private String coverPath;

    @Override
    public void initView() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            coverPath = extras.getString("cover_path");
        }
        backButton = findViewById(R.id.iv_back);
        contentView = findViewById(R.id.iv_content);
        contentView.setEnabled(true);
        downloadButton = findViewById(R.id.iv_download);
        // Listeners are attached before the empty-path check, so the back button works even when
        // there is no picture to load.
        backButton.setOnClickListener(v -> onBackClicked(v));
        downloadButton.setOnClickListener(v -> onDownloadClicked(v));
        if (TextUtils.isEmpty(coverPath)) {
            return;
        }
        ImageLoader.load(getBaseContext(), coverPath, contentView);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onDownloadClicked(View view) {
        // requestEach emits one Permission result per requested permission, so
        // onStoragePermissionResult runs separately for the write permission and for the read
        // permission.
        new RxPermissions(this)
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    onStoragePermissionResult(permission);
                });
    }

    private void onStoragePermissionResult(Permission permission) throws Exception {
        if (permission.granted) {
            shareFile(coverPath, "pictures");
        } else {
            // A denied permission for which the system would still show a rationale falls through
            // and does nothing, so the next tap asks again.
            if (!permission.shouldShowRequestPermissionRationale) {
                // 如果被完全拒绝，跳转至设置界面
                startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
            }
        }
    }

    /**
     * Copies fromFile to toFile in 1024-byte chunks until read returns no more data. Any exception
     * is printed and not rethrown, and the finally block closes whichever streams were opened,
     * whether or not the copy finished.
     */
    public void copyFile(File fromFile, File toFile) {
        FileInputStream ins = null;
        FileOutputStream out = null;
        try {
            ins = new FileInputStream(fromFile);
            out = new FileOutputStream(toFile);
            byte[] b = new byte[1024];
            int length;
            while ((length = ins.read(b)) > 0) {
                out.write(b, 0, length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (ins != null) {
                    ins.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void saveImageToGallery(File file) {
        Long timestamp = System.currentTimeMillis();
        String timeStr = new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date(timestamp));
        String fileName = String.format("jsjk_%s.png", timeStr);

        Bitmap bmp = BitmapFactory.decodeFile(file.getPath());

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "京视健康");
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, timestamp / 1000);
        values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, timestamp / 1000);
        values.put(MediaStore.Images.ImageColumns.DATE_EXPIRES, (timestamp + DateUtils.DAY_IN_MILLIS) / 1000);
        values.put(MediaStore.Images.ImageColumns.IS_PENDING, 1);

        ContentResolver resolver = getBaseContext().getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        try {
            // First, write the image data
            try (OutputStream out = resolver.openOutputStream(uri)) {
                if (!bmp.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    throw new IOException("Failed to compress");
                }
            }

            // Everything went well above, publish it!
            values.clear();
            values.put(MediaStore.Images.ImageColumns.IS_PENDING, 0);
            values.putNull(MediaStore.Images.ImageColumns.DATE_EXPIRES);
            resolver.update(uri, values, null, null);
        } catch (IOException e) {
            resolver.delete(uri, null);
            Log.d("Exception", e.toString());
        }
    }

    private void shareFile(String path, String type) {
        PictureOpener.getInstance().share(getBaseContext(), path);
    }

    @Override
    public void initLayout() {
        // The views that initView looks up come from this layout.
        setContentView(R.layout.activity_bigpicture_preview);
        StatusBarUtils.setStatusBar(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
