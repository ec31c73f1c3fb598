/*
 * Sends the home page's requests and passes each reply to a HomepageActivity method. Every call
 * goes through post, which wraps a Reply in an HttpCallback. The Reply runs only while a view is
 * attached and its activity is not finishing, and failures are not handled here. Each public
 * method builds its params, names the operation and maps the reply, usually its data field, into a
 * bean or value.
 */
package com.selnotra.jinshijiankang.modules.homepage.presenter.activity;

import android.content.Context;
import android.os.Build;

import com.selnotra.jinshijiankang.BuildConfig;
import com.selnotra.jinshijiankang.bean.BannerListBean;
import com.selnotra.jinshijiankang.bean.DictionaryListBean;
import com.selnotra.jinshijiankang.bean.VersionBean;
import com.selnotra.jinshijiankang.bean.club.ClubThemeDataBean;
import com.selnotra.jinshijiankang.getui.config.GetuiConfig;
import com.selnotra.jinshijiankang.manager.myhttp.HttpManager;
import com.selnotra.jinshijiankang.manager.myhttp.interceptor.HttpCallback;
import com.selnotra.jinshijiankang.modules.base.BasePresenter;
import com.selnotra.jinshijiankang.modules.homepage.view.activity.HomepageActivity;
import com.selnotra.jinshijiankang.utils.ChannelUtils;
import com.selnotra.jinshijiankang.utils.JsonUtils;
import com.selnotra.jinshijiankang.utils.UserManager;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** The home page's server calls: clubs, dictionary, version, splash banners, device and push, live status, goods url. */
public class HomepagePresenter extends BasePresenter<HomepageActivity> {

    /**
     * Lets each request state only what to do with a reply; it receives the already checked view,
     * so handlers do not fetch it again.
     */
    private interface Reply {
        void handle(HomepageActivity view, JSONObject response);
    }

    private void post(String path, Map<String, String> params, Reply reply) {
        HttpManager.getInstance().post(path, params, new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                // Replies can arrive after the screen has closed; skipping them then keeps
                // handlers away from a finishing or detached activity.
                if (getView() != null && !getView().isFinishing()) {
                    reply.handle(getView(), response);
                }
            }
        });
    }

    /** The user's subscribed clubs decide whether the club picker opens. */
    public void requestInitData() {
        post("home/clubTheme", new HashMap<>(), (view, response) ->
                view.handleClubTheme(JsonUtils.fromJson(response.optString("data"), ClubThemeDataBean.class)));
    }

    public void requestVersion() {
        Map<String, String> params = new HashMap<>();
        params.put("phoneSystem", "android");
        post("home/version", params, (view, response) ->
                view.checkVersionUpdate(JsonUtils.fromJson(response.optString("data"), VersionBean.class)));
    }

    /**
     * The data field is parsed as an array and wrapped with Arrays.asList, giving a fixed-size
     * list backed by that array.
     */
    public void requestDictionary() {
        post("home/dictionary", new HashMap<>(), (view, response) -> view.applyDictionaryConfig(
                Arrays.asList(JsonUtils.fromJson(response.optString("data"), DictionaryListBean[].class))));
    }

    /** The splash banners, whose pictures the home page keeps for the next start. */
    public void preloadData() {
        // Unlike the other calls, the whole response is parsed into BannerListBean, not just its
        // data field.
        post("home/banners", new HashMap<>(), (view, response) ->
                view.cacheBannerImages(JsonUtils.fromJson(response.toString(), BannerListBean.class)));
    }

    public void reportDevice(Context context) {
        // The user id is read when the request is sent, so the reported flag is stored for that
        // user even if the login changes before the reply.
        String userId = UserManager.getInstance().getUserId();
        Map<String, String> params = new HashMap<>();
        params.put("deviceModel", Build.MODEL);
        params.put("systemVersion", Build.VERSION.RELEASE);
        params.put("appVersion", BuildConfig.VERSION_NAME);
        params.put("channel", ChannelUtils.getChannel(context));
        post("home/device", params, (view, response) ->
                UserManager.getInstance().setFlag("device_reported_" + userId, true));
    }

    public void bindPushClient() {
        Map<String, String> params = new HashMap<>();
        // GetuiConfig.clientId is read when this method is called, so it must already be set by
        // then.
        params.put("clientId", GetuiConfig.clientId);
        post("home/pushBind", params, (view, response) -> {
        });
    }

    public void requestLiveStatus(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("articleId", id);
        post("home/liveStatus", params, (view, response) ->
                view.openLiveDetail(response.optJSONObject("data").optString("roomStatus"), id));
    }

    public void requestGoodsUrl(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("goodsId", id);
        // The data field itself is the url string handed to openMallUrl.
        post("home/goodsUrl", params, (view, response) -> view.openMallUrl(response.optString("data")));
    }
}
