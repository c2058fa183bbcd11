/*
 * Handles the OK button of the delay dialog: records the chosen reason in eventType and queues a
 * POST to ycevent, built by DelayRequest, on the app-wide Volley queue.
 */
package app.customer;

import app.customer.EventListAdapter.DelayClickListener;

import android.content.DialogInterface;
import android.widget.Spinner;

import com.android.volley.Request;
import com.example.utx.Application.Myapplication;

class DelayDialogListener implements DialogInterface.OnClickListener {
    final DelayClickListener clickListener;
    final Spinner spinner;
    String eventType;

    DelayDialogListener(DelayClickListener clickListener, Spinner spinner) {
        this.clickListener = clickListener;
        this.spinner = spinner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The spinner holds the five reasons set by DelayClickListener, so there is a selected
        // item to read.
        eventType = spinner.getSelectedItem().toString();
        DelayRequest request = new DelayRequest(this, Request.Method.POST, "http://app.example/index.php/Home/Main/ycevent",
            new DelayResponseListener(this), new DelayErrorListener(this));
        Myapplication.getRequestQueue().add(request);
    }
}
