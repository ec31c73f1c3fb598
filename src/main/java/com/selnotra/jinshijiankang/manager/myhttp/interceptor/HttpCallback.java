/*
 * An abstract base whose every event is a no-op, so an anonymous subclass overrides only what it
 * needs; HttpManager calls onStart on the caller's thread and the rest on the main thread.
 */
package com.selnotra.jinshijiankang.manager.myhttp.interceptor;

import org.json.JSONObject;

/**
 * The result of a server call, on the main thread. A failure reaches both onError and onFailure,
 * the end of a call both onFinish and onComplete; callers override the ones they use.
 */
public abstract class HttpCallback {

    public void onStart() {
    }

    /** The whole reply; callers read its "data", "rows" and "total". */
    public void onSuccess(String msg, JSONObject response) {
    }

    public void onFailure(int code, String msg) {
    }

    public void onError(int code, String msg) {
    }

    public void onFinish() {
    }

    public void onComplete() {
    }
}
