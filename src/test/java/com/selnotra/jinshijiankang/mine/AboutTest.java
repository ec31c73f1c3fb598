/*
 * Robolectric tests of the About screen. They set the app's CHANNEL meta-data first, then open the
 * agreements from the text's click spans and delete the account through a tagged confirm dialog. A
 * third path reveals a hidden page after five quick taps on the card. The channel code is written
 * into the package info before the screen is created, because it decides what the screen shows.
 */
package com.selnotra.jinshijiankang.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.modules.h5.WebviewActivity;
import com.selnotra.jinshijiankang.modules.login.view.activity.WelcomeActivity;
import com.selnotra.jinshijiankang.modules.mine.HiddenActivity;
import com.selnotra.jinshijiankang.modules.mine.view.activity.AboutUsActivity;
import com.selnotra.jinshijiankang.utils.UserManager;
import com.selnotra.jinshijiankang.weight.spanny.ClickSpan;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AboutTest extends MineTestCase {

    private static void channelCode(String code) {
        Bundle metaData = new Bundle();
        metaData.putString("CHANNEL", code);
        // This replaces the whole meta-data bundle in the package info that Robolectric keeps, so
        // CHANNEL is the only key.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .applicationInfo.metaData = metaData;
    }

    private static Dialog deleteDialog(AboutUsActivity about) {
        about.findViewById(R.id.tv_delete).performClick();
        // Idling the main looper lets the dialog fragment be added, so it can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) about.getSupportFragmentManager().findFragmentByTag("delete_account")).getDialog();
    }

    @Test
    public void opensTheAgreementsAndDeletesTheAccount() {
        channelCode("1118");
        AboutUsActivity about = (AboutUsActivity) launch(openMineRow(openHome(new Intent()), R.string.mine_about_us));
        // The screen is reached the way a user reaches it, through the mine tab's About row.
        assertEquals("V1.5.2", ((TextView) about.findViewById(R.id.tv_version_code)).getText().toString());

        TextView agreement = about.findViewById(R.id.tv_agreement);
        ClickSpan[] links = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickSpan.class);
        // The spans are in text order: the first opens agreement type 1 titled as the privacy
        // policy, and the second opens type 2.
        links[0].onClick(agreement);
        Intent privacy = nextStarted(WebviewActivity.class);
        assertEquals(server.url() + "agreement?type=1", privacy.getStringExtra("extra_url"));
        assertEquals(about.getString(R.string.mine_privacy_policy), privacy.getStringExtra("extra_title"));
        links[1].onClick(agreement);
        assertEquals(server.url() + "agreement?type=2", nextStarted(WebviewActivity.class).getStringExtra("extra_url"));

        deleteDialog(about).findViewById(R.id.tv_dialog_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancelling leaves the session token in place.
        assertEquals("token-1", UserManager.getInstance().getToken());
        deleteDialog(about).findViewById(R.id.tv_dialog_confirm).performClick();
        // Confirming clears the token at once, finishes the screen and starts the welcome screen.
        // The server removes user 1 later, hence the wait.
        assertEquals("", UserManager.getInstance().getToken());
        assertTrue(about.isFinishing());
        nextStarted(WelcomeActivity.class);
        waitFor(() -> server.store.find("users", "id", "1") == null);
    }

    @Test
    public void fiveQuickTapsOnTheCardRevealTheHiddenPage() {
        channelCode("");
        AboutUsActivity about = started(AboutUsActivity.class, new Intent(RuntimeEnvironment.getApplication(), AboutUsActivity.class));
        // With an empty channel code the delete button is gone.
        assertEquals(View.GONE, about.findViewById(R.id.tv_delete).getVisibility());
        View card = about.findViewById(R.id.view_card);
        // The clicks come with no time between them, so they count as quick taps. Four are not
        // enough to show the channel label.
        for (int i = 0; i < 4; i++) {
            card.performClick();
        }
        assertEquals(View.GONE, about.findViewById(R.id.tv_channal).getVisibility());
        card.performClick();
        assertEquals(View.VISIBLE, about.findViewById(R.id.tv_channal).getVisibility());
        about.findViewById(R.id.tv_channal).performClick();
        nextStarted(HiddenActivity.class);
        // Only the hidden page was started.
        assertNull(shadowOf(about).getNextStartedActivity());
    }
}
