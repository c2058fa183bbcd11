/*
 * On a failed give-up request, closes the shared loading dialog and the confirm dialog, then
 * prints the error to standard output; no local data changes.
 */
package app.customer;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ConfirmErrorListener implements Response.ErrorListener {
    final ConfirmClickListener confirmClickListener;

    ConfirmErrorListener(ConfirmClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        confirmClickListener.giveUpClickListener.adapter.dialog.dismiss();
        confirmClickListener.dialog.dismiss();
        System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>"+error);
    }
}
