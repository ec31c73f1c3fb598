/*
 * Drives the update download and install flow from start to finish. download() starts
 * UpdateService with a URL in the extra_down extra, and each test then polls with waitFor. The
 * tests check the bytes written under external storage, the toast shown on failure, and that the
 * service stops itself. The install part follows InstallApkActivity through its confirm dialog,
 * the unknown-sources settings round trip and the final VIEW intent with its content URI. @Before
 * resets the single APK path, so a file left by one test can never satisfy another.
 */
package com.selnotra.jinshijiankang.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.modules.mine.InstallApkActivity;
import com.selnotra.jinshijiankang.modules.mine.service.UpdateService;
import java.io.File;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class UpdateTest extends MineTestCase {

    /**
     * Made absolute so it equals the filePath extra the service sends. Its grandparent,
     * target/mine-external, becomes external storage, so the service writes to updateAPK/jsjk.apk
     * under that root.
     */
    private static final File APK = new File("target/mine-external/updateAPK/jsjk.apk").getAbsoluteFile();

    /** One external storage for every test: FileProvider keeps the roots it has read. */
    @Before
    public void useOneExternalStorage() {
        APK.getParentFile().mkdirs();
        // Deleting first means a failed download cannot pass by leaving an older copy in place for
        // the read in the first test.
        APK.delete();
        // The APK's grandparent becomes the storage root, which puts the file under the updateAPK
        // folder of that root.
        ShadowEnvironment.setExternalStorageDirectory(APK.getParentFile().getParentFile().toPath());
    }

    private ServiceController<UpdateService> download(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateService.class).putExtra("extra_down", url);
        // startCommand(0, 1) delivers the intent as start id 1 after create(). Callers poll for
        // its effects rather than asserting at once.
        return Robolectric.buildService(UpdateService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void downloadsTheUpdateAndInstallsItOnceAllowed() throws Exception {
        ServiceController<UpdateService> service = download(server.url() + "download/app.apk");
        // The install screen being started is the signal that the download has finished.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The server's download route serves this text as the body, so a match proves the bytes
        // reached the external path.
        assertEquals("PK local update package", new String(Files.readAllBytes(APK.toPath()), "UTF-8"));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());

        Intent install = nextStarted(InstallApkActivity.class);
        assertEquals(APK.getPath(), install.getStringExtra("filePath"));
        InstallApkActivity activity = Robolectric.buildActivity(InstallApkActivity.class, install).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Install permission is not granted here, so confirming sends the user to the
        // unknown-sources settings page instead of installing.
        dialog.findViewById(R.id.tv_install_confirm).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());

        // Even a result code of 0 from settings is followed by the install intent.
        shadowOf(activity).receiveResult(settings, 0, null);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/vnd.android.package-archive", view.getType());
        // The file is handed over through the app's FileProvider under the update_apk root, not as
        // a file URI.
        assertEquals("content://com.selnotra.jinshijiankang.fileprovider/update_apk/jsjk.apk", view.getDataString());
    }

    @Test
    public void installsAtOnceWhenAllowedAndClosesWhenRefused() throws Exception {
        // Both screens below start with no filePath extra, and the file is written at the path
        // they install from.
        Files.write(APK.toPath(), new byte[]{1});
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        InstallApkActivity allowed = Robolectric.setupActivity(InstallApkActivity.class);
        // With permission already granted, setup starts the VIEW intent at once, with no dialog.
        assertEquals(Intent.ACTION_VIEW, shadowOf(allowed).getNextStartedActivity().getAction());

        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(false);
        InstallApkActivity refused = Robolectric.setupActivity(InstallApkActivity.class);
        // Refusing in the dialog finishes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_install_cancel).performClick();
        assertTrue(refused.isFinishing());
    }

    @Test
    public void failedDownloadSaysSoAndStops() {
        // Nothing listens on port 1 of loopback, so the connection fails before any response
        // arrives.
        ServiceController<UpdateService> service = download("http://127.0.0.1:1/app.apk");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("网络断开，请稍候再试", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void aDownloadCutOffHalfwaySaysSoAndStops() {
        server.context("download/app.apk", exchange -> {
            // The response announces 100 bytes, sends 10 and closes. A short body must count as a
            // failed download, not a finished one.
            exchange.sendResponseHeaders(200, 100);
            exchange.getResponseBody().write(new byte[10]);
            exchange.close();
        });
        ServiceController<UpdateService> service = download(server.url() + "download/app.apk");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("网络断开，请稍候再试", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void aRefusedDownloadSaysSoAndOffersNoInstall() {
        server.context("download/app.apk", exchange -> {
            // A length of -1 means no body. A 404 must give the same toast and never start the
            // installer.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        ServiceController<UpdateService> service = download(server.url() + "download/app.apk");
        // Waiting for either outcome means a wrongly started installer fails the assertion below
        // instead of timing out.
        waitFor(() -> ShadowToast.getLatestToast() != null || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertEquals("网络断开，请稍候再试", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }
}
