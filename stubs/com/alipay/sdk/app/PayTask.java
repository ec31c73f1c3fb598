/*
 * Stand-in for the Alipay SDK's PayTask (the SDK is not served). There is no Alipay app or server
 * here, so payV2 answers unpaid (resultStatus "6001", cancelled by the user) unless a test's own
 * call to answerPaid() set the next answer to paid ("9000").
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static boolean nextPaid;

    public PayTask(Activity activity) {
    }

    /** For tests: the next payV2 call answers paid. */
    public static synchronized void answerPaid() {
        nextPaid = true;
    }

    /**
     * Ignores orderInfo and showLoading; the real payV2 blocks while Alipay handles the order.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        boolean paid;
        synchronized (PayTask.class) {
            paid = nextPaid;
            nextPaid = false;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", paid ? "" : "用户中途取消");
        return result;
    }
}
