package com.selnotra.jinshijiankang.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selnotra.jinshijiankang.AppTestCase;
import com.selnotra.jinshijiankang.modules.base.BaseActivity;
import com.selnotra.jinshijiankang.modules.common.EmptyActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Mine screens are started the way their starters start them, from a screen of the app. */
public abstract class MineTestCase extends AppTestCase {

    /** A screen to call the static starters from. */
    protected static BaseActivity host() {
        return Robolectric.setupActivity(EmptyActivity.class);
    }

    /** The intent the app started last, which must be for type. */
    protected static Intent nextStarted(Class<?> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Runs the screen the app started last. */
    protected static <T extends Activity> T started(Class<T> type) {
        return started(type, nextStarted(type));
    }

    protected static <T extends Activity> T started(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
