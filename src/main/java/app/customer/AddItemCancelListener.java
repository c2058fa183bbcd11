/*
 * Handles the cancel button of the add-entry dialog by putting the shared spinner back on its
 * first entry, showing a short toast and then closing the dialog.
 */
package app.customer;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

/**
 * The "Cancel" button in the dialog for adding a new spinner entry.
 */
class AddItemCancelListener implements View.OnClickListener {

    /**
     * Supplies the spinner to reset and, through form.owner, the context for the toast.
     */
    final SpinnerItemListener spinnerListener;
    final AlertDialog dialog;

    AddItemCancelListener(SpinnerItemListener spinnerListener, AlertDialog dialog) {
        this.spinnerListener = spinnerListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        spinnerListener.spinner.setSelection(0, true);
        Toast.makeText(spinnerListener.form.owner.context, "", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }
}
