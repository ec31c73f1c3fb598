/*
 * Opens the text size screen from settings, picks a size and confirms it, then checks that the
 * index and its scale are stored, that the screen finishes, and that home is started again.
 */
package com.selnotra.jinshijiankang.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.selnotra.base.widget.FontSizeAdjustView;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.modules.homepage.view.activity.HomepageActivity;
import com.selnotra.jinshijiankang.modules.mine.view.activity.SettingActivity;
import com.selnotra.jinshijiankang.modules.setting.TextsizeAdjustActivity;
import com.selnotra.jinshijiankang.utils.UserManager;
import org.junit.Test;

public class TextsizeAdjustTest extends HomeTestCase {

    @Test
    public void savesTheSizeChosenFromTheSettingsAndStartsAgainFromTheHomePage() {
        HomepageActivity home = openHome(new Intent());
        SettingActivity setting = (SettingActivity) launch(openMineRow(home, R.string.str_setting));
        setting.findViewById(R.id.tv_scale_text).performClick();
        TextsizeAdjustActivity activity = (TextsizeAdjustActivity) launch(nextStarted(TextsizeAdjustActivity.class));
        ((FontSizeAdjustView) activity.findViewById(R.id.view_fontsize)).setChooseInit(3);
        activity.findViewById(R.id.base_tv_confirm).performClick();
        assertEquals(3, UserManager.getInstance().getFontIndex());
        assertEquals(1.2f, UserManager.getInstance().getFontScale(), 0.001f);
        assertTrue(activity.isFinishing());
        nextStarted(HomepageActivity.class);
    }
}
