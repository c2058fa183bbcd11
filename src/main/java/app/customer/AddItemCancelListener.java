package app.customer;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

class AddItemCancelListener implements View.OnClickListener {
    final SpinnerItemSelectedListener spinnerListener;
    final AlertDialog dialog;

    AddItemCancelListener(final SpinnerItemSelectedListener spinnerListener0, final AlertDialog dialog0) {
        super();
        spinnerListener = spinnerListener0;
        dialog = dialog0;
    }

    @Override
    public void onClick(View v) {
        spinnerListener.spinner.setSelection(0, true);
        Toast.makeText(spinnerListener.giveUp.owner.context, "", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }
}
