/*
 * Dialog button callback that returns the spinner held by the given SpinnerItemSelectedListener to
 * position 0 and shows a short toast through giveUp.owner's context.
 */
package app.customer;

import app.customer.ReminderAdapter.SpinnerItemSelectedListener;

import android.content.DialogInterface;
import android.widget.Toast;

class CancelSelectionListener implements DialogInterface.OnClickListener {
    final SpinnerItemSelectedListener spinnerListener;

    CancelSelectionListener(final SpinnerItemSelectedListener spinnerListener0) {
        super();
        spinnerListener = spinnerListener0;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        spinnerListener.spinner.setSelection(0, true);
        Toast.makeText(spinnerListener.giveUp.owner.context, "", Toast.LENGTH_SHORT).show();
    }
}
