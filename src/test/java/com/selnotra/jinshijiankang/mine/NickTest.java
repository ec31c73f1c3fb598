/*
 * Follows a nickname edit from the profile to the edit screen and back. The profile passes the
 * current nick in its intent. The edit screen rejects empty input with a toast, cuts typed text to
 * six characters while toasting, and, for an accepted nick, saves it to the server and finishes.
 * The profile shows the new nick once the result is handed to it.
 */
package com.selnotra.jinshijiankang.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.modules.mine.view.activity.EditNickActivity;
import com.selnotra.jinshijiankang.modules.mine.view.activity.MyProfileActivity;
import com.selnotra.jinshijiankang.utils.UserManager;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class NickTest extends MineTestCase {

    @Test
    public void refusesEmptyOrLongNicksAndShowsTheSavedOneInTheProfile() {
        login();
        UserManager.getInstance().setNickname("健康用户");
        MyProfileActivity.launch(host());
        MyProfileActivity profile = started(MyProfileActivity.class);
        profile.findViewById(R.id.rl_nickname).performClick();
        Intent editIntent = shadowOf(profile).getNextStartedActivity();
        assertEquals("健康用户", editIntent.getStringExtra("extra_setup_nick"));

        EditNickActivity edit = started(EditNickActivity.class, editIntent);
        EditText input = edit.findViewById(R.id.et_input_nick);
        input.setText("");
        edit.findViewById(R.id.tv_save).performClick();
        assertEquals(edit.getString(R.string.str_toast_input_nick_not_null), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        input.setText("一二三四五六七");
        // Seven characters typed leave six in the field, so the limit applies as the text changes,
        // before any save.
        assertEquals("一二三四五六", input.getText().toString());
        assertEquals(edit.getString(R.string.str_nick_too_long), ShadowToast.getTextOfLatestToast());

        input.setText("老王");
        edit.findViewById(R.id.tv_save).performClick();
        waitFor(edit::isFinishing);
        // The store row with id 1 is the user that login() signs in, the same row ProfileTest
        // reads.
        assertEquals("老王", server.store.find("users", "id", "1").get("nickName").getAsString());

        // Robolectric does not carry results between activities by itself, so the edit screen's
        // result code and intent are delivered to the profile here; the profile text and
        // UserManager update only after this.
        shadowOf(profile).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("老王", ((TextView) profile.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("老王", UserManager.getInstance().getNickname());
    }
}
