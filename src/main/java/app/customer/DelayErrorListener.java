/*
 * Reports a failed delay request with a long toast asking the user to check the network, reaching
 * the context through the dialog listener's adapter, and prints the error.
 */
package app.customer;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DelayErrorListener implements Response.ErrorListener {
    final DelayDialogListener dialogListener;

    DelayErrorListener(DelayDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(dialogListener.clickListener.adapter.context, "延迟失败，请检查网络配置！", Toast.LENGTH_LONG).show();
        System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + error);
    }
}
