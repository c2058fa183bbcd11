/*
 * Submits the chosen event for a record when its view is clicked. If a network is available and a
 * remind time is set, it shows a cancelable loading dialog, stores the spinner's selected text and
 * queues a Volley POST. EventSubmitRequest reads that POST's parameters back from this listener
 * and the owner, and the response and error listeners close both dialogs. If no remind time is
 * set, only a toast is shown and the dialog stays open. If no network is available, the dialog
 * closes and a toast is shown.
 */
package app.customer;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.example.utx.Networks.NetworkUtils;
import com.example.utx.derlog.LoadingDialogFactory;

class EventSubmitClickListener implements View.OnClickListener {

    final EventFormController form;
    final Spinner spinner;
    final AlertDialog dialog;
    /**
     * This is set just before the request is queued because EventSubmitRequest.getParams reads it
     * when the request is sent.
     */
    String selectedItem;

    EventSubmitClickListener(EventFormController form, Spinner spinner, AlertDialog dialog) {
        this.form = form;
        this.spinner = spinner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.isNetworkAvailable(form.owner.context)) {
            if (form.owner.remindTime == null) {
                Toast.makeText(form.owner.context,
                        "\u5ef6\u8fdf\u540e\u7684\u65f6\u95f4\u4e0d\u80fd\u4e3a\u7a7a,\u8bf7\u91cd\u65b0\u9009\u62e9\uff01",
                        Toast.LENGTH_LONG).show();
            } else {
                // Stored on the owner so that the response and error listeners can dismiss this
                // same loading dialog.
                form.owner.loadingDialog = LoadingDialogFactory.create(form.owner.context, "");
                form.owner.loadingDialog.setCancelable(true);
                form.owner.loadingDialog.show();
                selectedItem = spinner.getSelectedItem().toString();

                Volley.newRequestQueue(form.owner.context.getApplicationContext()).add(new EventSubmitRequest(this, Request.Method.POST, "http://app.service.example/index.php/Home/Main/ycevent",
                        new EventSubmitResponseListener(this), new EventSubmitErrorListener(this)));
            }
        } else {
            dialog.dismiss();
            Toast.makeText(form.owner.context,
                    "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u914d\u7f6e\uff01",
                    Toast.LENGTH_SHORT).show();
        }
    }

}
