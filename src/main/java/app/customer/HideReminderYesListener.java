/*
 * Answers the yes button of a SelfDialog by dismissing the confirm dialog held by the given
 * DeleteClickListener, with no other effect.
 */
package app.customer;

import com.example.utx.derlog.SelfDialog;

class HideReminderYesListener implements SelfDialog.YesClickListener {
    final DeleteClickListener deleteClickListener;
    HideReminderYesListener(DeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    @Override
    public void onYesClick() {
        deleteClickListener.confirmDialog.dismiss();
    }
}
