/*
 * Loads the subscribed accounts with an empty request. It gives MySubscribeActivity either the
 * parsed list or a failure call, so the screen hears back in both cases. Replies that arrive after
 * the view has gone are dropped.
 */
package com.selnotra.jinshijiankang.modules.mine.presenter.activity;

import com.selnotra.jinshijiankang.bean.SubscribeBean;
import com.selnotra.jinshijiankang.manager.myhttp.HttpManager;
import com.selnotra.jinshijiankang.manager.myhttp.interceptor.HttpCallback;
import com.selnotra.jinshijiankang.modules.base.BasePresenter;
import com.selnotra.jinshijiankang.modules.mine.view.activity.MySubscribeActivity;
import com.selnotra.jinshijiankang.utils.JsonUtils;

import org.json.JSONObject;

import java.util.HashMap;

/** The clubs (service accounts) the user subscribes to. */
public class SubscribePresenter extends BasePresenter<MySubscribeActivity> {

    public void loadSubscribes() {
        HttpManager.getInstance().post("subscribe/list", new HashMap<>(), new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                if (getView() != null) {
                    // The whole response is parsed into SubscribeBean, and only its data list goes
                    // to the view.
                    getView().showSubscribes(JsonUtils.fromJson(response.toString(), SubscribeBean.class).getData());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // No message is passed on; the view decides what a failure shows.
                if (getView() != null) {
                    getView().onRequestFailed();
                }
            }
        });
    }
}
