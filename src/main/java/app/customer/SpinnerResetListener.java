package app.customer;

import app.customer.DelayReminderActivity.SpinnerItemSelectedListener;

import android.content.DialogInterface;
import android.widget.Toast;

class SpinnerResetListener implements DialogInterface.OnClickListener {
    final SpinnerItemSelectedListener itemListener;

    SpinnerResetListener(SpinnerItemSelectedListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        itemListener.spinner.setSelection(0, true);
        Toast.makeText(itemListener.activity.adapter.context, "", Toast.LENGTH_SHORT).show();
    }
}
