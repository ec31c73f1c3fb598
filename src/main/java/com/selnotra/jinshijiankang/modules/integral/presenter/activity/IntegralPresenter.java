/*
 * Drives MyIntegralActivity with three separate posts: "integral/mine" for the header data,
 * "integral/rules" for one kind of rule, and "integral/sign" to sign in. Each reply is delivered
 * only while a view is attached, because a reply can outlive the screen. Signing in does not
 * update the page itself; it asks the view to refreshPage, so the new points come from a fresh
 * load.
 */
package com.selnotra.jinshijiankang.modules.integral.presenter.activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selnotra.jinshijiankang.bean.integral.IntegralListBean;
import com.selnotra.jinshijiankang.bean.integral.IntegralRuleBean;
import com.selnotra.jinshijiankang.manager.myhttp.HttpManager;
import com.selnotra.jinshijiankang.manager.myhttp.interceptor.HttpCallback;
import com.selnotra.jinshijiankang.modules.base.BasePresenter;
import com.selnotra.jinshijiankang.modules.integral.view.MyIntegralActivity;
import com.selnotra.jinshijiankang.utils.JsonUtils;
import com.selnotra.jinshijiankang.utils.ToastUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The points page: the user's points and sign-ins, the task and score rules, and signing in. */
public class IntegralPresenter extends BasePresenter<MyIntegralActivity> {

    public void loadData() {
        HttpManager.getInstance().post("integral/mine", new HashMap<>(), new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                // The data field is parsed from its string form; if the result is null, the page
                // is left unchanged.
                IntegralListBean bean = JsonUtils.fromJson(response.optString("data"), IntegralListBean.class);
                if (getView() != null && bean != null) {
                    getView().showIntegralData(bean);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getView() != null) {
                    getView().onRequestFailed();
                }
            }
        });
    }

    /** true: the task rules, false: the score rules. */
    public void loadRules(boolean task) {
        Map<String, String> params = new HashMap<>();
        params.put("type", task ? "task" : "score");
        HttpManager.getInstance().post("integral/rules", params, new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                // The TypeToken keeps the element type, so Gson builds IntegralRuleBean objects
                // rather than maps.
                List<IntegralRuleBean> rules = new Gson().fromJson(response.optString("data"),
                        new TypeToken<List<IntegralRuleBean>>() {}.getType());
                if (getView() == null) {
                    return;
                }
                // task is captured from the call, so each reply goes to the list it was requested
                // for, even when both requests are in flight.
                if (task) {
                    getView().addTaskRules(rules);
                } else {
                    getView().addScoreRules(rules);
                }
            }
        });
    }

    /** Signs in for today, then the page reloads and shows the points it earned. */
    public void refreshAfterSignIn() {
        HttpManager.getInstance().post("integral/sign", new HashMap<>(), new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                if (getView() != null) {
                    getView().refreshPage();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed sign-in only shows the server's message; the page is not reloaded.
                ToastUtils.show(msg);
            }
        });
    }
}
