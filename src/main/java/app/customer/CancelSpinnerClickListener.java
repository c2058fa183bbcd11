package app.customer;

import app.customer.DelayReminderActivity.SpinnerItemSelectedListener;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

class CancelSpinnerClickListener implements View.OnClickListener {
    final SpinnerItemSelectedListener itemListener;
    final AlertDialog dialog;

    CancelSpinnerClickListener(SpinnerItemSelectedListener itemListener, AlertDialog dialog) {
        this.itemListener = itemListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        itemListener.spinner.setSelection(0, true);
                                Toast.makeText(itemListener.activity.adapter.context, "", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
    }
}
