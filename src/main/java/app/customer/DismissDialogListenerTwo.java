/*
 * Dismisses the AlertDialog passed in at construction when its view is clicked, because custom
 * views inside a dialog do not close it on their own.
 */
package app.customer;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogListenerTwo implements View.OnClickListener {

    final EventFormController form;
    final AlertDialog dialog;

    DismissDialogListenerTwo(EventFormController form, AlertDialog dialog) {
        this.form = form;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
