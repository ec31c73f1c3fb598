/*
 * Plays the uni-app host's part: builds an SDK instance and hands it to the plug-in module. It
 * then calls init, a login with a user, a login with empty values and logout, and every callback
 * prints its payload. Next it builds the web view component and sets its URL through the annotated
 * setter, as a page attribute would. It asserts nothing, and its printed output is the result.
 */
package com.selnotra.jinshijiankang.uniapp;

import static org.robolectric.Shadows.shadowOf;

import com.alibaba.fastjson.JSONObject;
import com.youzan.module.YouzanUniAppModule;
import com.youzan.module.YouzanWebview;
import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.ui.action.AbsComponentData;
import io.dcloud.feature.uniapp.ui.component.AbsVContainer;
import io.dcloud.feature.uniapp.ui.component.UniComponentProp;
import java.lang.reflect.Method;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays the uni-app host's part for the plug-ins and prints what they answer:
 * {@code mvn -q test -Dtest=UniAppHostExample}.
 */
@RunWith(RobolectricTestRunner.class)
public class UniAppHostExample {

    @Test
    public void run() throws Exception {
        UniSDKInstance instance = new UniSDKInstance(RuntimeEnvironment.getApplication());
        YouzanUniAppModule module = new YouzanUniAppModule();
        // Assigned before any module call, as the host does.
        module.mUniSDKInstance = instance;
        UniJSCallback toJs = data -> System.out.println("JS gets " + data);
        module.initYouzan("example-client", "example-key", toJs);
        module.login("user-1", "", "", "健康用户", "1", toJs);
        // Every value empty, so the printout shows the failure answer next to the success above
        // it.
        module.login("", "", "", "", "", toJs);
        module.logout();

        YouzanWebview component = new YouzanWebview(instance, new AbsVContainer(), new AbsComponentData());
        // urlEx is the attribute name a page uses, so setProp finds the setter by its annotation
        // and not by its Java name.
        setProp(component, "urlEx", "https://shop.example/home");
        System.out.println("urlEx loads " + shadowOf(component.getHostView()).getLastLoadedUrl());
        // show takes a JSON object as the JS side sends it, here with a url and an openUserId.
        component.show(new JSONObject().fluentPut("url", "https://shop.example/goods").fluentPut("openUserId", "user-1"));
        System.out.println("show loads " + shadowOf(component.getHostView()).getLastLoadedUrl());
    }

    /** As the host sets a page attribute: through the setter that carries its name. */
    private static void setProp(Object component, String name, Object value) throws Exception {
        // Every public method whose annotation carries the given name is invoked. If none matches,
        // nothing happens and no error is raised.
        for (Method method : component.getClass().getMethods()) {
            UniComponentProp prop = method.getAnnotation(UniComponentProp.class);
            if (prop != null && prop.name().equals(name)) {
                method.invoke(component, value);
            }
        }
    }
}
