/*
 * Loads the doctor-ask list from ask/list page by page and hands each page's rows to the attached
 * activity with its page number. pageNumber is the next page to ask for and moves forward only
 * when a reply succeeds.
 */
package com.selnotra.jinshijiankang.modules.ask.presenter.activity;

import com.selnotra.jinshijiankang.bean.InformationFlowBean;
import com.selnotra.jinshijiankang.manager.myhttp.HttpManager;
import com.selnotra.jinshijiankang.manager.myhttp.interceptor.HttpCallback;
import com.selnotra.jinshijiankang.modules.ask.view.activity.DoctorAskListActivity;
import com.selnotra.jinshijiankang.modules.base.BasePresenter;
import com.selnotra.jinshijiankang.utils.JsonUtils;
import com.selnotra.jinshijiankang.utils.ToastUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** The doctor-ask rows, in pages of 10; a refresh starts again from the first page. */
public class DoctorAskListPresenter extends BasePresenter<DoctorAskListActivity> {

    private int pageNumber = 1;

    public void loadData(boolean refresh) {
        if (refresh) {
            pageNumber = 1;
        }
        // Captured before the call so the reply knows which page it answers; a refresh asks for
        // page 1, and its success sets pageNumber to 2 and tells the view page 1.
        int page = pageNumber;
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", "10");
        HttpManager.getInstance().post("ask/list", params, new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                pageNumber = page + 1;
                // The counter has already advanced even when the view is gone and the rows are
                // dropped.
                if (getView() != null) {
                    getView().updateList(refresh, JsonUtils.fromJson(response.toString(), InformationFlowBean.class).getRows(), page);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure leaves pageNumber unchanged, so the next load asks for the same page
                // again.
                ToastUtils.show(msg);
            }
        });
    }
}
