/*
 * Failure callback of the delay request; it only prints the Volley error to standard output, so
 * the user sees no message.
 */
package app.customer;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DelayErrorListener implements Response.ErrorListener {
    final DelayDialogListener dialogListener;

    DelayErrorListener(DelayDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + error);
    }
}
