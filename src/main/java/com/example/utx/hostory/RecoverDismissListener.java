/*
 * Handles the dialog's no button by closing the dialog held by the click listener, without sending
 * any request.
 */
package com.example.utx.hostory;

import com.example.utx.derlog.SelfDialog;

class RecoverDismissListener implements SelfDialog.NoClickListener {
    final RecoverClickListener clickListener;

    RecoverDismissListener(RecoverClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onNoClick() {
        clickListener.dialog.dismiss();
    }
}
