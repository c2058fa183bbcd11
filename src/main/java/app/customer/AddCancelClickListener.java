/*
 * Handles the cancel button of the add-option dialog: it puts the spinner back on its first entry,
 * shows a short toast through the adapter's context and closes the dialog.
 */
package app.customer;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

class AddCancelClickListener implements View.OnClickListener {
    final SpinnerItemSelectedListener spinnerItemSelectedListener;
    final AlertDialog dialog;
    AddCancelClickListener(SpinnerItemSelectedListener spinnerItemSelectedListener,AlertDialog dialog) {
        this.spinnerItemSelectedListener = spinnerItemSelectedListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Position 0 is the default entry, so cancelling leaves no new option chosen.
        spinnerItemSelectedListener.spinner.setSelection(0, true);
        Toast.makeText(spinnerItemSelectedListener.giveUpClickListener.adapter.context, "", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }
}
