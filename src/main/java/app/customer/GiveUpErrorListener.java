/*
 * Failure callback of the give-up request; it only prints the Volley error to standard output, and
 * the user sees no message.
 */
package app.customer;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class GiveUpErrorListener implements Response.ErrorListener {
    final GiveUpDialogListener dialogListener;

    GiveUpErrorListener(GiveUpDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + error);
    }
}
