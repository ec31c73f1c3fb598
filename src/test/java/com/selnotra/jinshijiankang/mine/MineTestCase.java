/*
 * Base for the mine-screen tests, which start screens through the app's own static starters. host
 * supplies an activity to pass to those starters. started takes the intent the app last started
 * for a type and runs that activity through setup with Robolectric.
 */
package com.selnotra.jinshijiankang.mine;

import android.app.Activity;
import android.content.Intent;

import com.selnotra.jinshijiankang.home.HomeTestCase;
import com.selnotra.jinshijiankang.modules.base.BaseActivity;
import com.selnotra.jinshijiankang.modules.common.EmptyActivity;
import org.robolectric.Robolectric;

/** Mine screens are started the way their starters start them, from a screen of the app. */
public abstract class MineTestCase extends HomeTestCase {

    /** A screen to call the static starters from. */
    protected static BaseActivity host() {
        return Robolectric.setupActivity(EmptyActivity.class);
    }

    /** Runs the screen the app started last. */
    protected static <T extends Activity> T started(Class<T> type) {
        return started(type, nextStarted(type));
    }

    protected static <T extends Activity> T started(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
