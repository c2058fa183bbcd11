/*
 * Cancel handler of the reminder dialog: it only closes the dialog, assigned by
 * FriendReminderClickListener before showing it, so nothing is stored or sent.
 */
package com.example.utx.dsina.friends;

import com.example.utx.derlog.SelfDialog;

class ReminderDismissListener implements SelfDialog.YesClickListener {
    final FriendReminderClickListener clickListener;

    ReminderDismissListener(FriendReminderClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onYesClick() {
        // 关闭对话框
        clickListener.dialog.dismiss();
    }
}
