/*
 * Cancel button of the custom-reason input dialog in the delay flow: it moves the reason spinner
 * back to entry 0 and shows a toast asking for a reason again.
 */
package app.customer;

import android.content.DialogInterface;
import android.widget.Toast;

class DelayCancelListener implements DialogInterface.OnClickListener {
    final DelaySpinnerListener spinnerListener;

    DelayCancelListener(DelaySpinnerListener spinnerListener) {
        this.spinnerListener = spinnerListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        spinnerListener.spinner.setSelection(0, true);
        Toast.makeText(spinnerListener.clickListener.adapter.context, "请重新选择原因！", 0).show();
    }
}
