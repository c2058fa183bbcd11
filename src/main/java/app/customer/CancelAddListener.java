/*
 * Dialog button callback for cancelling an added option: it selects the spinner's first entry
 * again and shows a short toast using the adapter's context.
 */
package app.customer;

import android.content.DialogInterface;
import android.widget.Toast;

class CancelAddListener implements DialogInterface.OnClickListener {
    final SpinnerItemSelectedListener spinnerItemSelectedListener;
    CancelAddListener(SpinnerItemSelectedListener spinnerItemSelectedListener) {
        this.spinnerItemSelectedListener = spinnerItemSelectedListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 点击取消按钮时的处理
        spinnerItemSelectedListener.spinner.setSelection(0, true);
        // The context comes from the adapter held by the give-up listener.
        Toast.makeText(spinnerItemSelectedListener.giveUpClickListener.adapter.context, "", Toast.LENGTH_SHORT).show();
    }
}
