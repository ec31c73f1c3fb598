/*
 * Serves LiveDetailActivity with three posts, each sending only the articleId. The private post
 * helper builds the params, drops replies once the view is detached and shows failures as a toast.
 * Each public method supplies only what to do with a successful response, as a Reply.
 */
package com.selnotra.jinshijiankang.modules.living.presenter;

import com.selnotra.jinshijiankang.bean.DetailBean;
import com.selnotra.jinshijiankang.manager.myhttp.HttpManager;
import com.selnotra.jinshijiankang.manager.myhttp.interceptor.HttpCallback;
import com.selnotra.jinshijiankang.modules.base.BasePresenter;
import com.selnotra.jinshijiankang.modules.living.view.activity.LiveDetailActivity;
import com.selnotra.jinshijiankang.utils.JsonUtils;
import com.selnotra.jinshijiankang.utils.ToastUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** A live's preview: its detail, the viewer's questions for it and the subscription. */
public class LiveDetailPresenter extends BasePresenter<LiveDetailActivity> {

    /**
     * Receives the attached view and the raw response, so callers never need to check for
     * detachment.
     */
    private interface Reply {
        void onReply(LiveDetailActivity view, JSONObject response);
    }

    public void loadDetail(String articleId) {
        // The whole response, not its data field, is parsed into DetailBean.
        post("live/detail", articleId, (view, response) ->
                view.bindDetail(JsonUtils.fromJson(response.toString(), DetailBean.class)));
    }

    /** data: status "1" when the viewer has asked, subContent the questions asked. */
    public void loadQuestions(String articleId) {
        post("live/questions", articleId, (view, response) -> {
            JSONObject data = response.optJSONObject("data");
            // status and subContent are passed on as strings, with the order swapped to match
            // updateDetailFragment.
            view.updateDetailFragment(data.optString("subContent"), data.optString("status"));
        });
    }

    /** Once subscribed, the viewer may ask a question. */
    public void subscribe(String articleId) {
        // On success the view is told to show the questions; nothing in the response is read.
        post("live/subscribe", articleId, (view, response) -> view.showQuestions());
    }

    private void post(String path, String articleId, Reply reply) {
        Map<String, String> params = new HashMap<>();
        params.put("articleId", articleId);
        HttpManager.getInstance().post(path, params, new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                if (getView() != null) {
                    reply.onReply(getView(), response);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }
}
