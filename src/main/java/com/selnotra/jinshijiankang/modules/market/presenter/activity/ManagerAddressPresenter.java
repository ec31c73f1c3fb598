/*
 * Fetches all delivery addresses in one request with no paging. The reply's "data" array is parsed
 * into ManagerAddressBean, and the whole list goes to the address screen. A null parse result is
 * passed on as null. No error handler is set, so a failure reaches the view as nothing at all.
 */
package com.selnotra.jinshijiankang.modules.market.presenter.activity;

import com.selnotra.jinshijiankang.bean.market.ManagerAddressBean;
import com.selnotra.jinshijiankang.manager.myhttp.HttpManager;
import com.selnotra.jinshijiankang.manager.myhttp.interceptor.HttpCallback;
import com.selnotra.jinshijiankang.modules.base.BasePresenter;
import com.selnotra.jinshijiankang.modules.market.view.activity.ManagerAddressActivity;
import com.selnotra.jinshijiankang.utils.JsonUtils;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;

/** The user's delivery addresses (one list, no pages). */
public class ManagerAddressPresenter extends BasePresenter<ManagerAddressActivity> {

    public void loadAddresses(boolean refresh) {
        HttpManager.getInstance().post("market/address/list", new HashMap<>(), new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                ManagerAddressBean[] addresses = JsonUtils.fromJson(String.valueOf(response.optJSONArray("data")), ManagerAddressBean[].class);
                if (getView() != null) {
                    getView().showAddresses(addresses == null ? null : Arrays.asList(addresses));
                }
            }
        });
    }
}
