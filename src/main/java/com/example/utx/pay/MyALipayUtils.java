/*
 * Built through ALiPayBuilder, which carries no settings, so every instance behaves the same;
 * toALiPay starts one worker thread per call and posts the result back through a main-looper
 * Handler.
 */
package com.example.utx.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Pays an Alipay order string (signed by the server) through the Alipay SDK. PayTask blocks, so
 * it runs on its own thread; its answer (resultStatus "9000" = paid, memo) comes back on the main
 * thread, where the memo is shown.
 */
public class MyALipayUtils {

    private MyALipayUtils(ALiPayBuilder builder) {
    }

    public void toALiPay(final Activity context, final String orderInfo) {
        // The Handler is bound to the main looper, so the Toast runs on the UI thread whichever
        // thread calls toALiPay.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(context).payV2(orderInfo, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        String memo = result.get("memo");
                        // Only a non-empty memo is shown; resultStatus is not read here, so paid
                        // and unpaid answers are handled alike.
                        if (memo != null && !memo.isEmpty()) {
                            Toast.makeText(context, memo, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }

    public static class ALiPayBuilder {
        public MyALipayUtils build() {
            return new MyALipayUtils(this);
        }
    }
}
