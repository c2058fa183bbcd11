// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app): there is no Alipay here, so every payment
// answers unpaid (resultStatus "4000").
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

    public PayTask(Activity activity) {
    }

    /** Pays an order; the answer has resultStatus ("9000" paid), result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        // Records the order and answers "4000" at once; Alipay's payV2 blocks while the user pays.
        ORDERS.add(orderInfo);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "not paid (stand-in)");
        return result;
    }
}
