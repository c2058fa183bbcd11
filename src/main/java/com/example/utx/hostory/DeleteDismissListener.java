package com.example.utx.hostory;

import com.example.utx.derlog.SelfDialog;

/**
 * Closes the delete dialog without sending anything.
 */
class DeleteDismissListener implements SelfDialog.YesClickListener {
    final DeleteClickListener clickListener;

    DeleteDismissListener(DeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onYesClick() {
        clickListener.dialog.dismiss();
    }
}
