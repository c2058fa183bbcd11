/*
 * Cancel handler for the delete dialog: it only closes the dialog, which FriendDeleteClickListener
 * has assigned before showing it, so nothing is deleted or stored.
 */
package com.example.utx.dsina.friends;

import com.example.utx.derlog.SelfDialog;

class DialogDismissListener implements SelfDialog.YesClickListener {
    final FriendDeleteClickListener clickListener;

    DialogDismissListener(FriendDeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onYesClick() {
        // 关闭对话框
        clickListener.dialog.dismiss();
    }
}
