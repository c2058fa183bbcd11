package app.customer;

import android.content.DialogInterface;
import android.widget.Toast;

class ExtraSpinnerResetListener implements DialogInterface.OnClickListener {
    final SpinnerItemSelectListener selectListener;

    ExtraSpinnerResetListener(SpinnerItemSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        selectListener.spinner.setSelection(0, true);
        Toast.makeText(selectListener.activity.adapter.context, "", Toast.LENGTH_SHORT).show();
    }
}
