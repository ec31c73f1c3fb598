/*
 * Writes a real PNG to the cache directory and opens BigPictureActivity on that path. It waits for
 * the image to decode into the ImageView, then grants storage permissions. It then checks that the
 * download button opens a share chooser and that back finishes the screen.
 */
package com.selnotra.jinshijiankang.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.selnotra.jinshijiankang.AppTestCase;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.modules.common.BigPictureActivity;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class BigPictureTest extends AppTestCase {

    @Test
    public void showsThePictureAndSharesItWhenAllowed() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // The screen decodes the file, so it must be a valid image. An empty 20 by 20 ARGB
            // bitmap compressed as PNG is enough.
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BigPictureActivity.class)
                .putExtra("cover_path", picture.getPath());
        Activity activity = Robolectric.buildActivity(BigPictureActivity.class, intent).setup().get();
        ImageView content = activity.findViewById(R.id.iv_content);
        // The picture loads asynchronously, so the drawable is polled rather than checked right
        // after setup.
        waitFor(() -> content.getDrawable() != null);

        // Both storage permissions are granted before the click, so the chooser, not a permission
        // request, is the next started activity.
        shadowOf(activity.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.findViewById(R.id.iv_download).performClick();
        // Read from the application's shadow, where activities started during the test are
        // recorded.
        Intent chooser = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
