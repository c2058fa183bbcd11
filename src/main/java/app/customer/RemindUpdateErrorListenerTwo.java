/*
 * If a request tied to a DelayClickListener fails, this dismisses the owner's loading dialog and
 * that listener's dialog, shows a long toast and writes the error to standard output.
 */
package app.customer;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RemindUpdateErrorListenerTwo implements Response.ErrorListener {

    final DelayClickListener clickListener;

    RemindUpdateErrorListenerTwo(DelayClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        clickListener.form.owner.loadingDialog.dismiss();
        clickListener.dialog.dismiss();
        Toast.makeText(clickListener.form.owner.context,"", Toast.LENGTH_LONG).show();
        System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + error);
    }

}
