/*
 * Handles the built-in negative button of the add-entry dialog from SpinnerItemListenerTwo by
 * moving the spinner back to its first entry and showing a short toast.
 */
package app.customer;

import android.content.DialogInterface;
import android.widget.Toast;

/**
 * The negative button of the dialog for adding a new spinner entry.
 */
class AddItemCancelListenerTwo implements DialogInterface.OnClickListener {

    final SpinnerItemListenerTwo spinnerListenerTwo;

    AddItemCancelListenerTwo(SpinnerItemListenerTwo spinnerListenerTwo) {
        this.spinnerListenerTwo = spinnerListenerTwo;
    }

    /**
     * There is no dismiss call because AlertDialog closes itself after a built-in button's handler
     * runs.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        spinnerListenerTwo.spinner.setSelection(0, true);
        Toast.makeText(spinnerListenerTwo.form.owner.context, "", Toast.LENGTH_SHORT).show();
    }
}
