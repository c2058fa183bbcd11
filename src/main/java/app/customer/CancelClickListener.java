/*
 * Click handler that only closes the dialog it was built with.
 */
package app.customer;

import app.customer.ReminderAdapter.GiveUpClickListener;

import android.app.AlertDialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final GiveUpClickListener giveUp;
    final AlertDialog dialog;
    CancelClickListener(GiveUpClickListener giveUp, AlertDialog dialog) {
        this.giveUp = giveUp;this.dialog=dialog;
    }
    @Override
    public void onClick(View v) {
        // No request or database change happens on this path.
        dialog.dismiss();
    }
}
