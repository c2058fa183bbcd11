/*
 * Dialog button callback that puts the spinner of the given SpinnerItemListener back on its first
 * entry and shows a short toast through the form owner's context.
 */
package app.customer;

import android.content.DialogInterface;
import android.widget.Toast;

class ResetSelectionListener implements DialogInterface.OnClickListener {
    final SpinnerItemListener spinnerItemListener;
    ResetSelectionListener(SpinnerItemListener spinnerItemListener) {
        this.spinnerItemListener = spinnerItemListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        spinnerItemListener.spinner.setSelection(0, true);
        Toast.makeText(spinnerItemListener.form.owner.context, "", Toast.LENGTH_SHORT).show();
    }
}
