/*
 * Loads the list of problems a user can tick and sends the feedback form, both through the app's
 * HTTP manager. Results reach FeedbackActivity only while it is attached, and a failed submit
 * shows the server's message.
 */
package com.selnotra.jinshijiankang.modules.setting.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selnotra.jinshijiankang.bean.FeedbackBean;
import com.selnotra.jinshijiankang.manager.myhttp.HttpManager;
import com.selnotra.jinshijiankang.manager.myhttp.interceptor.HttpCallback;
import com.selnotra.jinshijiankang.modules.base.BasePresenter;
import com.selnotra.jinshijiankang.modules.setting.view.FeedbackActivity;
import com.selnotra.jinshijiankang.utils.ToastUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The feedback screen's problem list and its submit. */
public class FeedbackPresenter extends BasePresenter<FeedbackActivity> {

    public void loadProblems() {
        HttpManager.getInstance().post("feedback/problems", new HashMap<>(), new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                if (getView() != null) {
                    // data is read as a JSON string and parsed by Gson into a list; the TypeToken
                    // keeps FeedbackBean as the element type at run time.
                    getView().showProblems(new Gson().fromJson(response.optString("data"),
                            new TypeToken<List<FeedbackBean>>() { }.getType()));
                }
            }
        });
    }

    /** problemIds: the checked problems' ids joined by commas. */
    public void submitFeedback(String problemIds, String content, String phone) {
        // Each field is sent as given; e.g. problems 3 and 5 arrive as "3,5".
        Map<String, String> params = new HashMap<>();
        params.put("problemIds", problemIds);
        params.put("content", content);
        params.put("phone", phone);
        HttpManager.getInstance().post("feedback/submit", params, new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                if (getView() != null) {
                    // Only success reaches the view, which decides what follows a submit.
                    getView().onSubmitSuccess();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }
}
