package app.customer;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

class ExtraSpinnerCancelListener implements View.OnClickListener {
    final SpinnerItemSelectListener selectListener;
    final AlertDialog dialog;

    ExtraSpinnerCancelListener(SpinnerItemSelectListener selectListener, AlertDialog dialog) {
        this.selectListener = selectListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        selectListener.spinner.setSelection(0, true);
        Toast.makeText(selectListener.activity.adapter.context, "", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }
}
