// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app): there is no Alipay here, so every payment
// answers unpaid (resultStatus "4000"); only a test's own call to answerNext may set another result.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayTask {

    /** The order strings handed to payV2, oldest first. */
    public static final List<String> ORDERS = Collections.synchronizedList(new ArrayList<String>());
    private static String nextStatus;

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus the next payV2 answers. */
    public static synchronized void answerNext(String resultStatus) {
        nextStatus = resultStatus;
    }

    /** Pays an order; the answer has resultStatus ("9000" paid), result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        ORDERS.add(orderInfo);
        String status;
        synchronized (PayTask.class) {
            status = nextStatus == null ? "4000" : nextStatus;
            nextStatus = null;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", "9000".equals(status) ? "" : "not paid (stand-in)");
        return result;
    }
}
