/*
 * Posts "live/finish" with the articleId and, while a view is attached, hands the data object,
 * parsed as a LiveInitBean, to LiveFinishActivity; failures show the server's message as a toast.
 */
package com.selnotra.jinshijiankang.modules.living.presenter;

import com.selnotra.jinshijiankang.bean.live.LiveInitBean;
import com.selnotra.jinshijiankang.manager.myhttp.HttpManager;
import com.selnotra.jinshijiankang.manager.myhttp.interceptor.HttpCallback;
import com.selnotra.jinshijiankang.modules.base.BasePresenter;
import com.selnotra.jinshijiankang.modules.living.view.activity.LiveFinishActivity;
import com.selnotra.jinshijiankang.utils.JsonUtils;
import com.selnotra.jinshijiankang.utils.ToastUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** The figures of a live that has ended. */
public class LiveFinishPresenter extends BasePresenter<LiveFinishActivity> {

    public void loadInfo(String articleId) {
        Map<String, String> params = new HashMap<>();
        params.put("articleId", articleId);
        HttpManager.getInstance().post("live/finish", params, new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                if (getView() != null) {
                    // The ended live's figures are read into the same LiveInitBean type that
                    // live/init uses.
                    getView().showLiveInfo(JsonUtils.fromJson(response.optJSONObject("data").toString(), LiveInitBean.class));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }
}
