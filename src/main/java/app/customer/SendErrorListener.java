/*
 * Volley error callback for the event request. It closes the loading dialog and the listener's
 * dialog, then prints the error to standard output, with no local data change.
 */
package app.customer;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SendErrorListener implements Response.ErrorListener {
    final SendClickListener sendClick;
    SendErrorListener(SendClickListener sendClick) {
        this.sendClick = sendClick;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        sendClick.giveUp.adapter.pickerDialog.dismiss();
        sendClick.dialog.dismiss();
        System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>"+error);
    }
}
