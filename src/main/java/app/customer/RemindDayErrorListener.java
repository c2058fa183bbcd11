/*
 * Volley error callback for the request queued by the one-day branch. It closes the adapter's
 * loading dialog and the delay dialog, shows a toast and prints the error, leaving local data
 * unchanged.
 */
package app.customer;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RemindDayErrorListener implements Response.ErrorListener {
    final DelayClickListener clickListener;

    RemindDayErrorListener(DelayClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        clickListener.controller.adapter.loadingDialog.dismiss();
        clickListener.dialog.dismiss();
        Toast.makeText(clickListener.controller.adapter.context, "", Toast.LENGTH_LONG).show();
        System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + volleyError);
    }
}
