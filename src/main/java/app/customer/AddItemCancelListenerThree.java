/*
 * Handles the custom "no" view of the add-entry dialog from SpinnerItemListenerTwo by moving the
 * spinner back to its first entry, showing a short toast and closing the dialog.
 */
package app.customer;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

/**
 * The "Cancel" button in the dialog for adding a new spinner entry.
 */
class AddItemCancelListenerThree implements View.OnClickListener {

    final SpinnerItemListenerTwo spinnerListenerTwo;
    final AlertDialog dialog;

    AddItemCancelListenerThree(SpinnerItemListenerTwo spinnerListenerTwo, AlertDialog dialog) {
        this.spinnerListenerTwo = spinnerListenerTwo;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        spinnerListenerTwo.spinner.setSelection(0, true);
        Toast.makeText(spinnerListenerTwo.form.owner.context, "", Toast.LENGTH_SHORT).show();
        // A click on a custom view inside an AlertDialog does not close it, so the dialog is
        // dismissed here.
        dialog.dismiss();
    }
}
