/*
 * Posts an article id to live/replay and hands the whole reply, parsed into a DetailBean, to the
 * attached LiveReplayActivity through handleDetail. The presenter keeps no state of its own, so
 * the view must be attached through BasePresenter before the reply arrives for the result to be
 * shown.
 */
package com.selnotra.jinshijiankang.modules.living.presenter;

import com.selnotra.jinshijiankang.bean.DetailBean;
import com.selnotra.jinshijiankang.manager.myhttp.HttpManager;
import com.selnotra.jinshijiankang.manager.myhttp.interceptor.HttpCallback;
import com.selnotra.jinshijiankang.modules.base.BasePresenter;
import com.selnotra.jinshijiankang.modules.living.view.activity.LiveReplayActivity;
import com.selnotra.jinshijiankang.utils.JsonUtils;
import com.selnotra.jinshijiankang.utils.ToastUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** The recording of a live that has ended. */
public class LiveReplayPresenter extends BasePresenter<LiveReplayActivity> {

    public void loadDetail(String articleId) {
        Map<String, String> params = new HashMap<>();
        params.put("articleId", articleId);
        HttpManager.getInstance().post("live/replay", params, new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                // The reply can come after the view was detached, so it is delivered only while
                // getView() still returns a view.
                if (getView() != null) {
                    getView().handleDetail(JsonUtils.fromJson(response.toString(), DetailBean.class));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure is only toasted with the server's message, and the view is not told.
                ToastUtils.show(msg);
            }
        });
    }
}
