/*
 * Fetches the goods categories once, with no parameters, and hands them to the list screen as
 * tabs. The reply's "data" array is parsed into GoodsTabBean.
 */
package com.selnotra.jinshijiankang.modules.market.presenter.activity;

import com.selnotra.jinshijiankang.bean.market.GoodsTabBean;
import com.selnotra.jinshijiankang.manager.myhttp.HttpManager;
import com.selnotra.jinshijiankang.manager.myhttp.interceptor.HttpCallback;
import com.selnotra.jinshijiankang.modules.base.BasePresenter;
import com.selnotra.jinshijiankang.modules.market.view.activity.GoodsListActivtiy;
import com.selnotra.jinshijiankang.utils.JsonUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/** The goods categories shown as tabs. */
public class GoodsListPresenter extends BasePresenter<GoodsListActivtiy> {

    public void loadCategories() {
        HttpManager.getInstance().post("market/categories", new HashMap<>(), new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                GoodsTabBean[] tabs = JsonUtils.fromJson(String.valueOf(response.optJSONArray("data")), GoodsTabBean[].class);
                if (getView() != null) {
                    // Unlike the paged presenters, this never hands the view null: a failed parse
                    // gives an empty list. With no error handler, a failed request adds no tabs.
                    getView().addCategories(tabs == null ? new ArrayList<>() : Arrays.asList(tabs));
                }
            }
        });
    }
}
