/*
 * Fetches the profile and saves edits to it through the app's HTTP manager. It also uploads a new
 * avatar in two steps: requestOssConfig gets an upload policy from the server and hands it to the
 * view, and uploadAvatar sends the file with that policy's fields. Every save goes through update,
 * which always adds the gender code, so each caller passes the gender currently shown. Results
 * reach MyProfileActivity only while getView() is non-null. The upload's callbacks arrive on
 * OkHttp's own thread and are moved to the main thread through the shared handler.
 */
package com.selnotra.jinshijiankang.modules.mine.presenter.activity;

import android.os.Handler;
import android.os.Looper;

import com.selnotra.jinshijiankang.bean.OssBean;
import com.selnotra.jinshijiankang.bean.UserInfoBean;
import com.selnotra.jinshijiankang.manager.myhttp.HttpManager;
import com.selnotra.jinshijiankang.manager.myhttp.interceptor.HttpCallback;
import com.selnotra.jinshijiankang.modules.base.BasePresenter;
import com.selnotra.jinshijiankang.modules.mine.view.activity.MyProfileActivity;
import com.selnotra.jinshijiankang.utils.JsonUtils;
import com.selnotra.jinshijiankang.utils.ToastUtils;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The profile: reads it, saves gender, birthday and area (each save sends the gender shown too),
 * and uploads a new avatar to the object storage the server's policy names.
 */
public class ProfilePresenter extends BasePresenter<MyProfileActivity> {

    /**
     * Main-looper handler. OkHttp's enqueue calls back on a background thread, so the upload's
     * results are posted here before they touch a toast or call update.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void loadUserInfo() {
        // Sends an empty body; the server's profile comes back in data and is parsed into
        // UserInfoBean.
        HttpManager.getInstance().post("user/info", new HashMap<>(), new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                // The view may have been detached while the request was in flight; the result is
                // dropped then.
                if (getView() != null) {
                    getView().fillUserInfo(JsonUtils.fromJson(response.optJSONObject("data").toString(), UserInfoBean.class));
                }
            }
        });
    }

    public void updateGender(String genderText) {
        // Starts from an empty map, and update adds only the gender, so this save carries just the
        // gender.
        update(new HashMap<>(), genderText, null);
    }

    /**
     * genderText is the gender currently shown, passed so that the gender field update always adds
     * keeps its value instead of resetting it.
     */
    public void updateBirthday(String birthday, String genderText) {
        Map<String, String> params = new HashMap<>();
        params.put("birthday", birthday);
        update(params, genderText, null);
    }

    public void updateArea(String province, String city, String genderText) {
        Map<String, String> params = new HashMap<>();
        params.put("province", province);
        params.put("city", city);
        update(params, genderText, null);
    }

    /**
     * Step one of an avatar change: asks the server for an upload policy and gives the parsed
     * OssBean to the view. A failure only shows the server's message.
     */
    public void requestOssConfig() {
        HttpManager.getInstance().post("oss/policy", new HashMap<>(), new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                if (getView() != null) {
                    getView().uploadAvatar(JsonUtils.fromJson(response.optJSONObject("data").toString(), OssBean.class));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /** Posts the picture as a form upload to aLiYunHost; once stored, it is host/objectKey. */
    public void uploadAvatar(String aLiYunHost, String accessId, String accessKey, String policy, String signature,
                             String objectKey, String localPath, String host, String genderText) {
        // The form follows a POST-policy upload: key names the stored object, policy and signature
        // come from requestOssConfig, and success_action_status 200 asks for a plain 200 reply.
        // The file part is always labelled image/png, whatever the picture's format.
        File file = new File(localPath);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("key", objectKey)
                .addFormDataPart("OSSAccessKeyId", accessId)
                .addFormDataPart("policy", policy)
                .addFormDataPart("Signature", signature)
                .addFormDataPart("success_action_status", "200")
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/png"), file))
                .build();
        // A separate client is used, not HttpManager, so the request goes straight to aLiYunHost
        // rather than through the app's server calls.
        new OkHttpClient().newCall(new Request.Builder().url(aLiYunHost).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures such as no connection or a timeout show the exception's message
                // on the main thread.
                handler.post(() -> ToastUtils.show(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The status is read before the body is closed, because only this boolean and the
                // status code are used afterwards; closing releases the connection.
                boolean stored = response.isSuccessful();
                response.close();
                handler.post(() -> {
                    if (!stored) {
                        // A rejected upload shows only the HTTP status code, e.g. 403, and saves
                        // nothing.
                        ToastUtils.show(String.valueOf(response.code()));
                        return;
                    }
                    // Example: host h and objectKey avatar/42.png give h/avatar/42.png. A host
                    // ending in a slash would produce a double slash.
                    String url = host + "/" + objectKey;
                    Map<String, String> params = new HashMap<>();
                    params.put("avatarUrl", url);
                    // Passing the URL makes update hand it to the view only after the server has
                    // saved it.
                    update(params, genderText, url);
                });
            }
        });
    }

    /** Saves the fields with the gender's code (男 1, 女 2, other 0); a new avatar url goes to the view once saved. */
    private void update(Map<String, String> params, String genderText, String avatarUrl) {
        // Writes into the caller's map, so every save also sends gender again. A null genderText
        // is sent as 0, because equals is called on the literal.
        params.put("gender", "男".equals(genderText) ? "1" : "女".equals(genderText) ? "2" : "0");
        HttpManager.getInstance().post("user/update", params, new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                // avatarUrl is null for gender, birthday and area saves, so only the avatar flow
                // updates the view here.
                if (avatarUrl != null && getView() != null) {
                    getView().saveAvatar(avatarUrl);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }
}
