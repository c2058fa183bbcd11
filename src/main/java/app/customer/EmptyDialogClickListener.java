package app.customer;

import android.content.DialogInterface;

/**
 * Dialog button listener that does nothing; the button keeps its default closing behaviour.
 */
class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    final DelayReminderActivity activity;

    EmptyDialogClickListener(DelayReminderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 不做任何处理
    }
}
