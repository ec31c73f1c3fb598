/*
 * Talks to the message endpoints for MessageListActivity. loadMessages pages ten at a time, and
 * pageNum records the last page it accepted. markRead, deleteMessage and requestLiveDetail each
 * post one id and report to the view, toasting the server message on failure. Every success path
 * checks getView(), because the reply can arrive after the screen has closed.
 */
package com.selnotra.jinshijiankang.modules.message.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selnotra.jinshijiankang.bean.MessageListBean;
import com.selnotra.jinshijiankang.manager.myhttp.HttpManager;
import com.selnotra.jinshijiankang.manager.myhttp.interceptor.HttpCallback;
import com.selnotra.jinshijiankang.modules.base.BasePresenter;
import com.selnotra.jinshijiankang.modules.message.view.activity.MessageListActivity;
import com.selnotra.jinshijiankang.utils.ToastUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The user's messages, newest first, ten a page; reading, deleting, and a live message's room. */
public class MessagePresenter extends BasePresenter<MessageListActivity> {

    /**
     * The last page accepted. It is committed only in the success callback.
     */
    private int pageNum = 1;

    /** true: the newest page, replacing the list; false: the next older page. */
    public void loadMessages(boolean refresh) {
        // The page is computed locally. pageNum is changed only once a response arrives, so a
        // failed load-more asks for the same page again next time.
        int page = refresh ? 1 : pageNum + 1;
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", "10");
        HttpManager.getInstance().post("message/list", params, new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                // A missing "rows" falls back to "[]", so Gson parses an empty list.
                List<MessageListBean> rows = new Gson().fromJson(response.optString("rows", "[]"),
                        new TypeToken<List<MessageListBean>>() {}.getType());
                // The check comes before pageNum is committed, so a reply to a closed screen does
                // not move the paging.
                if (getView() == null) {
                    return;
                }
                // A refresh always sets page 1. A load-more advances only when rows came back. For
                // example, with pageNum 3, an empty page 4 leaves it at 3, and the next load-more
                // asks for 4 again.
                if (refresh || rows != null && !rows.isEmpty()) {
                    pageNum = page;
                }
                // The view gets the rows even when they are empty and decides how the list
                // changes.
                getView().updateMessageList(rows, refresh);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getView() != null) {
                    getView().onRequestFailed();
                }
            }
        });
    }

    /** Marks one message read, or all of them for an empty id. */
    public void markRead(String messageId) {
        Map<String, String> params = new HashMap<>();
        params.put("messageId", messageId);
        HttpManager.getInstance().post("message/read", params, new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                if (getView() != null) {
                    // The first flag is true for an empty id, meaning every message was marked
                    // read.
                    getView().onMessageActionResult(messageId.isEmpty(), true);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    public void deleteMessage(String messageId) {
        Map<String, String> params = new HashMap<>();
        params.put("messageId", messageId);
        HttpManager.getInstance().post("message/delete", params, new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                if (getView() != null) {
                    // The id goes back to the view so it can drop that message from its list.
                    getView().onDeleteConfirmed(messageId, true);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /** The live room a message points to: its state picks the screen that opens. */
    public void requestLiveDetail(String articleId) {
        Map<String, String> params = new HashMap<>();
        params.put("articleId", articleId);
        HttpManager.getInstance().post("message/live", params, new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                if (getView() != null && data != null) {
                    // liveType is the empty string when absent (optString's default), and the view
                    // picks the screen from it.
                    getView().openLiveRoom(data.optString("liveType"), articleId);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }
}
