/*
 * Loads one doctor-ask's detail and its paged comments, both keyed by the articleId fixed at
 * construction. Each load goes through post, which drops a success when no view is attached and
 * shows a toast on failure. Comments keep a next-page counter that a refresh resets to 1 and a
 * success moves past the page it asked for.
 */
package com.selnotra.jinshijiankang.modules.ask.presenter.activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selnotra.jinshijiankang.bean.CommentPlusBean;
import com.selnotra.jinshijiankang.bean.DetailBean;
import com.selnotra.jinshijiankang.manager.myhttp.HttpManager;
import com.selnotra.jinshijiankang.manager.myhttp.interceptor.HttpCallback;
import com.selnotra.jinshijiankang.modules.ask.view.activity.DoctorAskPublishActivity;
import com.selnotra.jinshijiankang.modules.base.BasePresenter;
import com.selnotra.jinshijiankang.utils.ToastUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One doctor-ask: its detail, then its questions with the doctor's replies in pages of 10. */
public class DoctorAskPublishPresenter extends BasePresenter<DoctorAskPublishActivity> {

    private final String articleId;
    private int pageNumber = 1;

    public DoctorAskPublishPresenter(String articleId) {
        this.articleId = articleId;
    }

    public void loadDetail() {
        // Parses the whole reply with Gson into DetailBean; the view gets it only while still
        // attached.
        post("ask/detail", params(), response -> getView().onDetailLoaded(
                new Gson().fromJson(response.toString(), DetailBean.class)));
    }

    public void loadComments(boolean refresh) {
        if (refresh) {
            pageNumber = 1;
        }
        int page = pageNumber;
        Map<String, String> params = params();
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", "10");
        post("ask/comments", params, response -> {
            // Set from the captured page, not incremented, so two replies for the same page leave
            // the counter at that page plus one.
            pageNumber = page + 1;
            // rows is read from the top level of the reply and parsed as a list of CommentPlusBean
            // through a TypeToken, because the element type is generic.
            List<CommentPlusBean> rows = new Gson().fromJson(response.optJSONArray("rows").toString(),
                    new TypeToken<List<CommentPlusBean>>() {}.getType());
            getView().onCommentsLoaded(rows, refresh);
        });
    }

    /**
     * A fresh map each call, so the page fields added by loadComments never reach a detail
     * request.
     */
    private Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        params.put("articleId", articleId);
        return params;
    }

    private void post(String path, Map<String, String> params, Reply reply) {
        HttpManager.getInstance().post(path, params, new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                if (getView() != null) {
                    reply.on(response);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Lets each load say what to do with a successful reply; post calls it only while a view is
     * attached.
     */
    private interface Reply {
        void on(JSONObject response);
    }
}
