/*
 * Shows a ConfirmDialog twice under the tag "delete" and watches the event bus. Cancelling the
 * first dialog posts nothing. Confirming the second posts one ActionEvent carrying
 * "delete_address" and removes the fragment from the manager.
 */
package com.selnotra.jinshijiankang.weight.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.utils.rx.rxbus.annotation.Subscribe;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import event.ActionEvent;
import event.EventBusHelper;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {

    /**
     * Every action received, in order; a fresh test instance starts it empty.
     */
    private final List<String> actions = new ArrayList<>();

    /**
     * Called through EventBusHelper for each ActionEvent while this instance is registered.
     */
    @Subscribe
    public void onMessageEvent(ActionEvent event) {
        actions.add(event.getAction());
    }

    @After
    public void tearDown() {
        // Unregisters so this instance stops receiving events once the test ends.
        EventBusHelper.unregister(this);
    }

    @Test
    public void confirmPostsTheActionAndClosesWhileCancelPostsNothing() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Registered before either dialog is shown, so both clicks are watched.
        EventBusHelper.register(this);

        // If cancel posted its action, actions would end with two entries and the check below
        // would fail.
        show(activity).getView().findViewById(R.id.tv_dialog_cancel).performClick();
        ConfirmDialog dialog = show(activity);
        TextView question = dialog.getView().findViewById(R.id.tv_dialog_content);
        assertEquals(activity.getString(R.string.str_confirm_delete_address), question.getText().toString());
        dialog.getView().findViewById(R.id.tv_dialog_confirm).performClick();
        // Runs the dismiss transaction so the tag lookup below sees the dialog gone.
        activity.getSupportFragmentManager().executePendingTransactions();

        assertEquals(Collections.singletonList("delete_address"), actions);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("delete"));
    }

    private static ConfirmDialog show(AppCompatActivity activity) {
        ConfirmDialog dialog = new ConfirmDialog("delete_address");
        dialog.show(activity.getSupportFragmentManager(), "delete");
        // Runs the show transaction at once so getView() already holds the dialog's view when it
        // is returned.
        activity.getSupportFragmentManager().executePendingTransactions();
        return dialog;
    }
}
