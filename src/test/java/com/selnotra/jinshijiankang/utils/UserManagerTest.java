/*
 * Exercises the rules of the UserManager singleton: the token and login state, a club choice kept
 * per user and the overlay permission flag. It also checks a saved font scale that new
 * BaseActivity screens pick up, and that ActivityStack.finishAll closes them together.
 */
package com.selnotra.jinshijiankang.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import com.selnotra.base.utils.ActivityStack;
import com.selnotra.jinshijiankang.modules.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {
    private final UserManager user = UserManager.getInstance();

    @Test
    public void loginStateFollowsTheToken() {
        // No token is stored before the first set.
        assertTrue(TextUtils.isEmpty(user.getToken()));
        user.setToken("token-1");
        user.setUserId("1");
        assertEquals("token-1", user.getToken());
        // Marking the user logged out hides the token but keeps the user id. Only clearUserInfo
        // empties the id.
        user.setLoggedIn(false);
        assertTrue(TextUtils.isEmpty(user.getToken()));
        assertEquals("1", user.getUserId());
        UserManager.clearUserInfo();
        assertEquals("", user.getUserId());
    }

    @Test
    public void clubChoiceIsKeptPerUser() {
        user.setUserId("7");
        assertFalse(user.hasChosenClub("7"));
        // getCurrentKey names the flag for the current user id, 7 here. The flag set under it
        // answers for user 7 but not for user 8.
        user.setFlag(user.getCurrentKey(), true);
        assertTrue(user.hasChosenClub("7"));
        assertFalse(user.hasChosenClub("8"));
    }

    @Test
    public void overlayPermissionIsAskedAgainAfterARequest() {
        assertFalse(user.isOverlayPermissionAsked());
        // Recording a grant marks the permission as asked, and requesting it again clears the
        // mark.
        user.setOverlayPermissionGranted(true);
        assertTrue(user.isOverlayPermissionAsked());
        user.requestOverlayPermission();
        assertFalse(user.isOverlayPermissionAsked());
    }

    @Test
    public void savedFontScaleAppliesToNewScreensAndFinishAllClosesThem() {
        assertEquals(1.0f, user.getFontScale(), 0f);
        // The scale is saved before the screens are built, so both apply 1.2 when they are
        // created.
        user.saveFontScale(1.2f);
        BaseActivity first = Robolectric.buildActivity(BaseActivity.class).setup().get();
        BaseActivity second = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // Compared with a 0.001 tolerance because the scale is carried as a float in the
        // configuration.
        assertEquals(1.2f, second.getResources().getConfiguration().fontScale, 0.001f);
        // Both activities are on ActivityStack after setup, so one finishAll reaches both.
        ActivityStack.getInstance().finishAll();
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
    }
}
