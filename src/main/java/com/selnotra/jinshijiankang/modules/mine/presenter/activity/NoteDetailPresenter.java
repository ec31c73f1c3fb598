/*
 * Loads one note's detail and toggles whether it is collected. Both calls send only articleId,
 * built by params(). The detail is parsed from the whole response, while the collect result is
 * parsed from its "data" object. Failures are toasted and change nothing else.
 */
package com.selnotra.jinshijiankang.modules.mine.presenter.activity;

import com.selnotra.jinshijiankang.bean.CollectBean;
import com.selnotra.jinshijiankang.bean.DetailBean;
import com.selnotra.jinshijiankang.manager.myhttp.HttpManager;
import com.selnotra.jinshijiankang.manager.myhttp.interceptor.HttpCallback;
import com.selnotra.jinshijiankang.modules.base.BasePresenter;
import com.selnotra.jinshijiankang.modules.mine.view.activity.NoteDetailActivity;
import com.selnotra.jinshijiankang.utils.JsonUtils;
import com.selnotra.jinshijiankang.utils.ToastUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** One note: its detail, and collecting or uncollecting it. */
public class NoteDetailPresenter extends BasePresenter<NoteDetailActivity> {

    public void loadDetail(String articleId) {
        HttpManager.getInstance().post("note/detail", params(articleId), new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                if (getView() != null) {
                    // The whole response body is parsed as DetailBean, not its "data" object.
                    getView().bindDetail(JsonUtils.fromJson(response.toString(), DetailBean.class));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * The same call is used both ways; the server's reply holds the new state, and the view shows
     * it.
     */
    public void toggleCollect(String articleId) {
        HttpManager.getInstance().post("note/collect", params(articleId), new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                if (getView() != null) {
                    // This needs the response to carry a "data" object: optJSONObject returns null
                    // without one, and toString would then throw.
                    getView().updateCollectState(JsonUtils.fromJson(response.optJSONObject("data").toString(), CollectBean.class));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Builds the single-parameter map that both endpoints take.
     */
    private static Map<String, String> params(String articleId) {
        Map<String, String> params = new HashMap<>();
        params.put("articleId", articleId);
        return params;
    }
}
