/*
 * Takes no action when clicked, so a built-in AlertDialog button given this handler simply closes
 * the dialog as usual.
 */
package app.customer;

import android.content.DialogInterface;

/**
 * An empty dialog listener.
 */
class EmptyDialogListenerTwo implements DialogInterface.OnClickListener{

    final EventFormController form;

    EmptyDialogListenerTwo(EventFormController form) {
        this.form = form;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

}
