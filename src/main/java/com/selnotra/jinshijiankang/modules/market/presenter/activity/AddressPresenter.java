/*
 * Saves and deletes a delivery address for the edit screen. addAddress and editAddress build the
 * same seven form fields through fields() and send them through post(). post() parses the reply's
 * "data" object into a ManagerAddressBean and closes the screen in one of two ways, chosen by the
 * edit flag. deleteAddress sends only placeSid and closes the screen through
 * clearDefaultAndFinish. Any failure shows the server's message as a toast, and every success
 * first checks that the view is still attached.
 */
package com.selnotra.jinshijiankang.modules.market.presenter.activity;

import com.selnotra.jinshijiankang.bean.market.ManagerAddressBean;
import com.selnotra.jinshijiankang.manager.myhttp.HttpManager;
import com.selnotra.jinshijiankang.manager.myhttp.interceptor.HttpCallback;
import com.selnotra.jinshijiankang.modules.base.BasePresenter;
import com.selnotra.jinshijiankang.modules.market.view.activity.EditAddressActivity;
import com.selnotra.jinshijiankang.utils.JsonUtils;
import com.selnotra.jinshijiankang.utils.ToastUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** Adds, edits and deletes a delivery address. */
public class AddressPresenter extends BasePresenter<EditAddressActivity> {

    public void addAddress(String province, String city, String area, String detailAddress, String isDefault,
                           String receiveName, String receivePhone) {
        // A new address carries no placeSid, and edit false sends the result to finishAfterSave.
        post("market/address/add", fields(province, city, area, detailAddress, isDefault, receiveName, receivePhone), false);
    }

    public void editAddress(String placeSid, String province, String city, String area, String detailAddress,
                            String isDefault, String receiveName, String receivePhone) {
        // An edit sends the same fields plus placeSid, and edit true sends the result to
        // finishWithDefaultSaved.
        Map<String, String> params = fields(province, city, area, detailAddress, isDefault, receiveName, receivePhone);
        params.put("placeSid", placeSid);
        post("market/address/edit", params, true);
    }

    public void deleteAddress(String placeSid) {
        Map<String, String> params = new HashMap<>();
        params.put("placeSid", placeSid);
        HttpManager.getInstance().post("market/address/delete", params, new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                if (getView() != null) {
                    getView().clearDefaultAndFinish();
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    private Map<String, String> fields(String province, String city, String area, String detailAddress, String isDefault,
                                       String receiveName, String receivePhone) {
        // Values go in exactly as given, including nulls. isDefault is whatever string the caller
        // chose.
        Map<String, String> params = new HashMap<>();
        params.put("province", province);
        params.put("city", city);
        params.put("area", area);
        params.put("detailAddress", detailAddress);
        params.put("isDefault", isDefault);
        params.put("receiveName", receiveName);
        params.put("receivePhone", receivePhone);
        return params;
    }

    private void post(String path, Map<String, String> params, boolean edit) {
        HttpManager.getInstance().post(path, params, new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                // The reply is parsed before the view check. A missing "data" object reaches
                // JsonUtils as the text "null", and the result is passed on as JsonUtils returns
                // it.
                ManagerAddressBean address = JsonUtils.fromJson(String.valueOf(response.optJSONObject("data")), ManagerAddressBean.class);
                if (getView() == null) {
                    return;
                }
                if (edit) {
                    getView().finishWithDefaultSaved(address);
                } else {
                    getView().finishAfterSave(address);
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }
}
