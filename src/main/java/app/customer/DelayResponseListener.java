/*
 * Success callback of the delay request: the raw body is cast to String, passed through
 * ResponseParser and printed. A success toast appears only when the parsed value equals exactly 1;
 * any other value is silent.
 */
package app.customer;

import android.widget.Toast;

import com.android.volley.Response;
import com.example.utx.ResponseParser;

class DelayResponseListener implements Response.Listener {
    final DelayDialogListener dialogListener;

    DelayResponseListener(DelayDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void onResponse(Object arg0) {
        handleResponse((String) arg0);
    }

    public void handleResponse(String s) {
        System.out.println("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX延迟事件" + ResponseParser.parse(s));
        if (ResponseParser.parse(s).equals("1")) {
            Toast.makeText(dialogListener.clickListener.adapter.context, "延迟成功！", 0).show();
        }
    }
}
