/*
 * Checks the mine tab of the home page. Signed in, the user header and every row open their
 * screens in the order SCREENS lists them. Signed out, the header and the first row open the
 * login, while the last row still opens its own screen. rows switches to the tab and returns the
 * row container for both tests.
 */
package com.selnotra.jinshijiankang.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.modules.homepage.view.activity.HomepageActivity;
import com.selnotra.jinshijiankang.modules.integral.view.InviteFriendActivity;
import com.selnotra.jinshijiankang.modules.integral.view.MyIntegralActivity;
import com.selnotra.jinshijiankang.modules.login.view.activity.LoginActivity;
import com.selnotra.jinshijiankang.modules.market.view.activity.GoodsCollectActivity;
import com.selnotra.jinshijiankang.modules.market.view.activity.GoodsListActivtiy;
import com.selnotra.jinshijiankang.modules.market.view.activity.ManagerAddressActivity;
import com.selnotra.jinshijiankang.modules.market.view.activity.MineOrderActivity;
import com.selnotra.jinshijiankang.modules.message.view.activity.MessageListActivity;
import com.selnotra.jinshijiankang.modules.mine.view.activity.AboutUsActivity;
import com.selnotra.jinshijiankang.modules.mine.view.activity.BrowseHistoryActivity;
import com.selnotra.jinshijiankang.modules.mine.view.activity.CustomerActivity;
import com.selnotra.jinshijiankang.modules.mine.view.activity.MyNoteActivity;
import com.selnotra.jinshijiankang.modules.mine.view.activity.MyProfileActivity;
import com.selnotra.jinshijiankang.modules.mine.view.activity.MySubscribeActivity;
import com.selnotra.jinshijiankang.modules.mine.view.activity.SettingActivity;
import com.selnotra.jinshijiankang.modules.setting.view.FeedbackActivity;
import com.selnotra.jinshijiankang.modules.setting.view.UseGuideActivity;
import com.selnotra.jinshijiankang.utils.UserManager;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MineFragmentTest extends HomeTestCase {

    /**
     * One entry per row in display order; BrowseHistoryActivity appears twice because two rows
     * open it with different browse types.
     */
    private static final Class<?>[] SCREENS = {MyNoteActivity.class, MySubscribeActivity.class, BrowseHistoryActivity.class,
            BrowseHistoryActivity.class, MyIntegralActivity.class, InviteFriendActivity.class, MessageListActivity.class,
            GoodsListActivtiy.class, MineOrderActivity.class, GoodsCollectActivity.class, ManagerAddressActivity.class,
            CustomerActivity.class, UseGuideActivity.class, FeedbackActivity.class, SettingActivity.class, AboutUsActivity.class};

    private static LinearLayout rows(HomepageActivity home) {
        // Tapping the fifth tab creates the mine tab, so the rows can only be found after it.
        home.findViewById(R.id.ll_fifth).performClick();
        return home.findViewById(R.id.ll_mine_rows);
    }

    @Test
    public void theUserAndTheRowsOpenTheirScreens() {
        HomepageActivity home = openHome(new Intent());
        LinearLayout rows = rows(home);
        home.findViewById(R.id.ll_mine_user).performClick();
        nextStarted(MyProfileActivity.class);
        // Equal counts make the loop below open every row and only those.
        assertEquals(SCREENS.length, rows.getChildCount());
        int[] browseTypes = new int[SCREENS.length];
        for (int i = 0; i < SCREENS.length; i++) {
            rows.getChildAt(i).performClick();
            // Each click's intent is popped and must target the screen listed for that row; a
            // missing browse extra reads as 0.
            browseTypes[i] = nextStarted(SCREENS[i]).getIntExtra("extra_intent_browse", 0);
        }
        // 5 is the browse history, any other type the collections.
        assertEquals(5, browseTypes[2]);
        assertNotEquals(5, browseTypes[3]);
    }

    @Test
    public void signedOutTheUsersRowsOpenTheLogin() {
        // Marking the club as chosen keeps the club chooser from starting; with no login the user
        // is signed out.
        UserManager.getInstance().setClubChosen(true);
        HomepageActivity home = (HomepageActivity) launch(new Intent(RuntimeEnvironment.getApplication(), HomepageActivity.class));
        LinearLayout rows = rows(home);
        assertEquals("登录/注册", ((TextView) home.findViewById(R.id.tv_mine_name)).getText().toString());
        home.findViewById(R.id.ll_mine_user).performClick();
        nextStarted(LoginActivity.class);
        // The first row needs a signed-in user, so it opens the login.
        rows.getChildAt(0).performClick();
        nextStarted(LoginActivity.class);
        // The last row opens its own screen even when signed out.
        rows.getChildAt(SCREENS.length - 1).performClick();
        nextStarted(AboutUsActivity.class);
    }
}
