/*
 * Does nothing on click, so a built-in dialog button that uses it only closes the AlertDialog by
 * default.
 */
package app.customer;

import android.content.DialogInterface;

/**
 * An empty dialog listener.
 */
class EmptyDialogListener implements DialogInterface.OnClickListener {

    final EventFormController form;

    EmptyDialogListener(EventFormController form) {
        this.form = form;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

}
