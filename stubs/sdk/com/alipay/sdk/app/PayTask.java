package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask: the billing service can't be reached here, so an order
 * is never paid. {@link #payV2} answers resultStatus "6001" (not paid), unless a test has first
 * called {@link #setNextResult}, whose answer is given to the next payV2 call only.
 * The answer is a HashMap, which the callers cast it to.
 */
public class PayTask {
    private static Map<String, String> nextResult;

    /**
     * The activity is ignored here; in the Alipay SDK it hosts the payment screen.
     */
    public PayTask(Activity activity) {
    }

    /** For tests: the answer of the next payV2 call (afterwards it is "not paid" again). */
    public static synchronized void setNextResult(Map<String, String> result) {
        nextResult = result;
    }

    private static synchronized Map<String, String> takeNextResult() {
        Map<String, String> result = nextResult;
        nextResult = null;
        return result;
    }

    /** Blocking in the SDK, so callers run it on a worker thread; here it returns at once. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> next = takeNextResult();
        HashMap<String, String> result = new HashMap<>();
        if (next != null) {
            result.putAll(next);
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "未支付：这里没有支付宝服务");
        }
        return result;
    }
}
