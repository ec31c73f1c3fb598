/*
 * WeChat opens this activity with a result intent. It has the SDK decode the intent and call
 * onResp, stores the code of a pay response as a string, and closes. onDestroy then posts the
 * stored code, so nothing is posted for intents that carry no pay response.
 */
package com.selnotra.jinshijiankang.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import event.EventBusHelper;
import event.PayCallbackEvent;

/**
 * WeChat hands the result of a pay request (PayReq) to this activity, by its fixed name
 * "<package>.wxapi.WXPayEntryActivity". The result goes out on the bus as a PayCallbackEvent
 * (errCode "0" paid, "-1" failed, "-2" cancelled) once this activity is gone, so that the screen
 * that started the payment is on top again when it gets it.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;
    private String payResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent decodes the intent and calls onReq or onResp on this handler.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // If the intent is not one the SDK can handle, the activity closes at once; payResult
        // stays null, so no event is posted.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this new intent and not the one the
        // activity was created with.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are stored. A response of any other type still closes the activity,
        // but posts nothing.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // The int code becomes a string: a cancel, -2, is posted as "-2".
            payResult = String.valueOf(resp.errCode);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // null means no pay response arrived, so nothing is sent on the bus.
        if (payResult != null) {
            EventBusHelper.post(new PayCallbackEvent(payResult));
        }
    }
}
