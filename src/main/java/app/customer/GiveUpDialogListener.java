/*
 * OK button of the give-up dialog: it records the spinner's selected text as the reason, then
 * queues a GiveUpRequest on a new Volley queue. GiveUpResponseListener and GiveUpErrorListener
 * handle the outcome.
 */
package app.customer;

import app.customer.EventListAdapter.GiveUpClickListener;

import android.content.DialogInterface;
import android.widget.Spinner;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

class GiveUpDialogListener implements DialogInterface.OnClickListener {
    final GiveUpClickListener clickListener;
    final Spinner spinner;
    String reason;

    GiveUpDialogListener(GiveUpClickListener clickListener, Spinner spinner) {
        this.clickListener = clickListener;
        this.spinner = spinner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Set before queuing because GiveUpRequest.getParams reads reason when the body is built.
        reason = spinner.getSelectedItem().toString();
        GiveUpRequest request = new GiveUpRequest(this, Request.Method.POST, "http://app.example/index.php/Home/Main/qxevent",
            new GiveUpResponseListener(this), new GiveUpErrorListener(this));
        Volley.newRequestQueue(clickListener.adapter.context.getApplicationContext()).add(request);
        System.out.println("<<<<<<<<>>>>>>>>>>>>" + reason);
    }
}
