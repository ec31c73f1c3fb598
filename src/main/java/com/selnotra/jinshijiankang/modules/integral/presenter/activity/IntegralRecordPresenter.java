/*
 * Loads IntegralDetailActivity's records ten per page, with pageNum holding the last page that
 * loaded.
 */
package com.selnotra.jinshijiankang.modules.integral.presenter.activity;

import com.selnotra.jinshijiankang.bean.integral.IntegralRecordsBean;
import com.selnotra.jinshijiankang.manager.myhttp.HttpManager;
import com.selnotra.jinshijiankang.manager.myhttp.interceptor.HttpCallback;
import com.selnotra.jinshijiankang.modules.base.BasePresenter;
import com.selnotra.jinshijiankang.modules.integral.view.IntegralDetailActivity;
import com.selnotra.jinshijiankang.utils.JsonUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** The points records, newest first, ten a page. */
public class IntegralRecordPresenter extends BasePresenter<IntegralDetailActivity> {

    private int pageNum = 1;

    public void loadRecords(boolean refresh) {
        // A refresh asks for page 1; otherwise it asks for the next page, for example 3 after page
        // 2 has loaded.
        int page = refresh ? 1 : pageNum + 1;
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", "10");
        HttpManager.getInstance().post("integral/records", params, new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                IntegralRecordsBean bean = JsonUtils.fromJson(response.optString("data"), IntegralRecordsBean.class);
                if (getView() != null && bean != null) {
                    // pageNum moves only on success, so if loading page 3 fails it stays at 2 and
                    // the next call asks for page 3 again.
                    pageNum = page;
                    // refresh is passed on so the view knows whether this reply is page 1.
                    getView().showRecords(bean.getRecords(), refresh, bean.getTotal());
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
}
