/*
 * Closes the AlertDialog given to the constructor when the view this listener is attached to is
 * clicked, since custom views don't close it themselves.
 */
package app.customer;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {

    final EventFormController form;
    final AlertDialog dialog;

    DismissDialogListener(EventFormController form, AlertDialog dialog) {
        this.form = form;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
