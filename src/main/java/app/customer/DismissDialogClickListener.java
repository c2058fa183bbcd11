/*
 * Closes the AlertDialog it was built with whenever the view it is registered on is clicked.
 */
package app.customer;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final DelayReminderActivity activity;
    final AlertDialog dialog;

    /**
     * Both references are stored exactly as passed in, with no null check.
     */
    DismissDialogClickListener(DelayReminderActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

    }
}
