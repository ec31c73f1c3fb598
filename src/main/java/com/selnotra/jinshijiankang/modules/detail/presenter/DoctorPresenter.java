/*
 * Fetches one doctor's profile from the "doctor/get" operation and hands the parsed data object to
 * the attached DoctorDetailActivity. The request is asynchronous, so the result arrives in the
 * callback after loadDoctor has returned.
 */
package com.selnotra.jinshijiankang.modules.detail.presenter;

import com.selnotra.jinshijiankang.bean.DoctorNewModel;
import com.selnotra.jinshijiankang.manager.myhttp.HttpManager;
import com.selnotra.jinshijiankang.manager.myhttp.interceptor.HttpCallback;
import com.selnotra.jinshijiankang.modules.base.BasePresenter;
import com.selnotra.jinshijiankang.modules.detail.view.activity.DoctorDetailActivity;
import com.selnotra.jinshijiankang.utils.JsonUtils;
import com.selnotra.jinshijiankang.utils.ToastUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** A doctor's profile. */
public class DoctorPresenter extends BasePresenter<DoctorDetailActivity> {

    public void loadDoctor(String doctorId) {
        Map<String, String> params = new HashMap<>();
        params.put("doctorId", doctorId);
        HttpManager.getInstance().post("doctor/get", params, new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                // The view may have detached while the request was in flight; without this check a
                // closed screen would be handed the doctor.
                if (getView() != null) {
                    getView().showDoctor(JsonUtils.fromJson(response.optJSONObject("data").toString(), DoctorNewModel.class));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failures show the server's message as a toast whether or not a view is still
                // attached.
                ToastUtils.show(msg);
            }
        });
    }
}
