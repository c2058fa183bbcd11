package app.customer;

import com.example.utx.derlog.SelfDialog;

class ReminderDismissListener implements SelfDialog.YesClickListener {
    final DeleteEventClickListener deleteListener;

    ReminderDismissListener(DeleteEventClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void onYesClick() {
        deleteListener.dialog.dismiss();
    }
}
