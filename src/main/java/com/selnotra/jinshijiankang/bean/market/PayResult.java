/*
 * Copies the two keys out of the given map when it is built; a missing key leaves its field null,
 * and a null map throws NullPointerException.
 */
package com.selnotra.jinshijiankang.bean.market;

import java.util.Map;

/** Alipay's answer as a map: resultStatus ("9000" paid) and result. */
public class PayResult {

    private final String resultStatus;
    private final String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
