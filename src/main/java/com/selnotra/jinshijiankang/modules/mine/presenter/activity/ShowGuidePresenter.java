/*
 * Fetches the banners of one user-guide page, chosen by fromPath and no, and hands them to
 * ShowGuideActivity. Unlike the profile calls, it parses the whole response, not its data object,
 * into BannerListBean.
 */
package com.selnotra.jinshijiankang.modules.mine.presenter.activity;

import com.selnotra.jinshijiankang.bean.BannerListBean;
import com.selnotra.jinshijiankang.manager.myhttp.HttpManager;
import com.selnotra.jinshijiankang.manager.myhttp.interceptor.HttpCallback;
import com.selnotra.jinshijiankang.modules.base.BasePresenter;
import com.selnotra.jinshijiankang.modules.mine.view.activity.ShowGuideActivity;
import com.selnotra.jinshijiankang.utils.JsonUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** The pages of one user guide: the banners numbered no. */
public class ShowGuidePresenter extends BasePresenter<ShowGuideActivity> {

    public void loadBanners(String fromPath, String no) {
        Map<String, String> params = new HashMap<>();
        params.put("fromPath", fromPath);
        params.put("no", no);
        // A reply that arrives after the activity has detached is dropped.
        HttpManager.getInstance().post("guide/banners", params, new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                if (getView() != null) {
                    getView().showBanners(JsonUtils.fromJson(response.toString(), BannerListBean.class));
                }
            }
        });
    }
}
