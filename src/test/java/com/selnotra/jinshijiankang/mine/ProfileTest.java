/*
 * Walks the profile screen through each editable row against the test server. Gender, birthday and
 * area are changed in picker dialogs reached through ShadowDialog. Each choice must show on the
 * screen and reach the users record with id 1. The avatar is set by feeding back an image-selector
 * result, and logout clears the token. text, user and pick read the profile field, so they work
 * only after the test has started MyProfileActivity.
 */
package com.selnotra.jinshijiankang.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selnotra.base.utils.CacheUtils;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.modules.mine.view.activity.MyProfileActivity;
import com.selnotra.jinshijiankang.utils.UserManager;
import com.donkingliang.imageselector.ImageSelectorActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ProfileTest extends MineTestCase {

    /**
     * Set by the test when it starts the screen; null before that, so the helpers must not run
     * earlier.
     */
    private MyProfileActivity profile;

    private String text(int id) {
        return ((TextView) profile.findViewById(id)).getText().toString();
    }

    private JsonObject user() {
        return server.store.find("users", "id", "1");
    }

    /** Opens a row's picker, lets choose turn its wheels and presses finish. */
    private void pick(int row, java.util.function.Consumer<Dialog> choose) {
        profile.findViewById(row).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        choose.accept(picker);
        picker.findViewById(R.id.tv_finish).performClick();
    }

    /**
     * Collects matching views depth first in child order; once a view matches, its children are
     * not searched, so a NumberPicker inside a matched DatePicker is never returned.
     */
    private static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    @Test
    public void editsGenderBirthdayAreaAndAvatarThenLogsOut() throws Exception {
        login();
        UserManager.getInstance().setPhone("13800000001");
        MyProfileActivity.launch(host());
        profile = started(MyProfileActivity.class);
        waitFor(() -> text(R.id.tv_gender).equals("男"));
        // The phone is masked in the middle: 13800000001 shows as 138****0001.
        assertEquals("138****0001", text(R.id.tv_phone));
        assertEquals("1960-05-01", text(R.id.tv_birth));
        assertEquals("北京 北京", text(R.id.tv_area));

        // Setting the only wheel to value 1 must show 女 and store gender "2" on the server and in
        // the SpHelper cache.
        pick(R.id.rl_gender, dialog -> find(dialog.getWindow().getDecorView(), NumberPicker.class).get(0).setValue(1));
        assertEquals("女", text(R.id.tv_gender));
        waitFor(() -> "2".equals(user().get("gender").getAsString()));
        assertEquals("2", CacheUtils.SpHelper.getString("gender"));

        // DatePicker months count from zero, so updateDate(1970, 0, 2) is 2 January, shown and
        // stored as 1970-01-02.
        pick(R.id.rl_birth, dialog -> find(dialog.getWindow().getDecorView(), DatePicker.class).get(0).updateDate(1970, 0, 2));
        assertEquals("1970-01-02", text(R.id.tv_birth));
        waitFor(() -> "1970-01-02".equals(user().get("birthday").getAsString()));

        pick(R.id.rl_area, dialog -> {
            List<NumberPicker> wheels = find(dialog.getWindow().getDecorView(), NumberPicker.class);
            wheels.get(0).setValue(2);
            wheels.get(0).setValue(2);
        });
        // Only the first wheel is turned; the test expects the untouched second wheel to give 广州
        // once the first shows 广东.
        assertEquals("广东 广州", text(R.id.tv_area));
        waitFor(() -> "广东".equals(user().get("province").getAsString()) && "广州".equals(user().get("city").getAsString()));
        // Saving the area must keep the gender saved two steps earlier.
        assertEquals("2", user().get("gender").getAsString());

        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 0, 37, 120});
        // The storage permission is granted before the click so that the click reaches the image
        // selector.
        shadowOf(profile.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        profile.findViewById(R.id.rl_avatar).performClick();
        Intent select = nextStarted(ImageSelectorActivity.class);
        ArrayList<String> chosen = new ArrayList<>(List.of(picture.getPath()));
        // The selector's result is fed back by hand, with the file path in the select_result list.
        shadowOf(profile).receiveResult(select, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
        waitFor(() -> !UserManager.getInstance().getAvatar().isEmpty());
        String avatar = UserManager.getInstance().getAvatar();
        // The stored avatar URL must sit under the test server's bucket/images path and end in
        // .png; the message argument prints the URL if the check fails.
        assertTrue(avatar, avatar.startsWith(server.url() + "bucket/images/") && avatar.endsWith(".png"));
        assertEquals(avatar, user().get("avatarUrl").getAsString());
        // The uploaded file is fetched back over HTTP and compared byte for byte with what was
        // written.
        try (Response served = new OkHttpClient().newCall(new Request.Builder().url(avatar).build()).execute()) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), served.body().bytes());
        }

        // Logout empties the token, resets the cached gender to "0" and starts a screen asked to
        // hide its back button.
        profile.findViewById(R.id.tv_logout).performClick();
        assertEquals("", UserManager.getInstance().getToken());
        assertEquals("0", CacheUtils.SpHelper.getString("gender"));
        assertTrue(shadowOf(profile.getApplication()).getNextStartedActivity().getBooleanExtra("need_HIDE_back", false));
    }
}
