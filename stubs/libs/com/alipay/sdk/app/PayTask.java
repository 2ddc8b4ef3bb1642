// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android), a billing service:
// the served 15.8.12 blocks payV2 on a fetch from Alipay's own gateway under Robolectric and can't
// pay here. payV2 keeps the order string it was handed and answers unpaid ("6001", the user left
// the payment); only a test may set another answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** The order string of the last payV2 call, i.e. what went to Alipay. */
    public static volatile String lastOrderInfo;
    /** The resultStatus payV2 answers; set by tests alone. */
    public static volatile String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        lastOrderInfo = orderInfo;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        return result;
    }
}
