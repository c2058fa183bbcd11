package com.example.utx.hostory;

import com.example.utx.derlog.SelfDialog;

/**
 * Closes the recover dialog without sending anything.
 */
class RecoverDismissListener implements SelfDialog.YesClickListener {
    final RecoverClickListener clickListener;

    RecoverDismissListener(RecoverClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onYesClick() {
        clickListener.dialog.dismiss();
    }
}
