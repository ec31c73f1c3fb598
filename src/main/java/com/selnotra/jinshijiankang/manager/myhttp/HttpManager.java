/*
 * Sends every server call as a form POST and turns the reply into callback events on the main
 * thread. post builds the body and a token header, calls onStart on the caller's thread, and
 * queues the call on a client whose dispatcher has a single thread. The network result is posted
 * to the main-thread handler, where deliver parses the JSON and either reports success or routes
 * to fail; both paths end in finish, which calls onFinish and then onComplete.
 */
package com.selnotra.jinshijiankang.manager.myhttp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.selnotra.jinshijiankang.AppApplication;
import com.selnotra.jinshijiankang.manager.myhttp.interceptor.HttpCallback;
import com.selnotra.jinshijiankang.utils.UserManager;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts form requests to the app's server at ApiUrls.baseUrl with the user's token and hands the
 * JSON reply {code, msg, data | total, rows} to an HttpCallback on the main thread, in the order
 * the requests were made. Code 200 is success.
 */
public class HttpManager {

    public static final int CODE_SUCCESS = 200;
    /**
     * Reported both for a transport failure and for a reply that can't be parsed or handled, with
     * the exception's message as msg.
     */
    public static final int CODE_NETWORK = -1;

    /**
     * Created lazily under the class lock in getInstance; every caller shares one client and so
     * one ordered queue.
     */
    private static HttpManager instance;

    // One dispatching thread: the replies are handed on in the order the app asked for them.
    private final OkHttpClient client = new OkHttpClient.Builder()
            .dispatcher(new Dispatcher(Executors.newSingleThreadExecutor())).build();
    /**
     * Bound to the main looper, so every callback after onStart runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) AppApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void post(String path, Map<String, String> params, HttpCallback callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // A null value is sent as an empty field rather than dropped, so the server gets every
            // key the caller put.
            body.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        Request request = new Request.Builder()
                .url(ApiUrls.baseUrl + path)
                .header("token", UserManager.getInstance().getToken())
                .post(body.build())
                .build();
        // Runs on the caller's thread before the request is queued, unlike every later callback.
        callback.onStart();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> fail(callback, CODE_NETWORK, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the dispatcher thread and only the finished string crosses
                // to the main thread; any HTTP status with a readable body goes to deliver, where
                // only the JSON code decides success.
                String text = response.body().string();
                handler.post(() -> deliver(callback, text));
            }
        });
    }

    private void deliver(HttpCallback callback, String text) {
        try {
            JSONObject json = new JSONObject(text);
            // A missing or non-numeric code reads as 0, which is not 200, so the reply fails with
            // its msg.
            int code = json.optInt("code");
            if (code == CODE_SUCCESS) {
                // The whole JSON object is passed, not just data, because paged replies carry rows
                // and total at the top level.
                callback.onSuccess(json.optString("msg"), json);
                finish(callback);
            } else {
                fail(callback, code, json.optString("msg"));
            }
        } catch (Exception e) {
            fail(callback, CODE_NETWORK, e.getMessage());
        }
    }

    private void fail(HttpCallback callback, int code, String msg) {
        // onError runs before onFailure, and both before the onFinish and onComplete pair.
        callback.onError(code, msg);
        callback.onFailure(code, msg);
        finish(callback);
    }

    private void finish(HttpCallback callback) {
        callback.onFinish();
        callback.onComplete();
    }
}
