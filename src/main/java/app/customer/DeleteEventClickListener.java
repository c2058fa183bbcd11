package app.customer;

import app.customer.ReminderAdapter.EventLongClickListener;

import android.view.View;

import com.example.utx.derlog.SelfDialog;

class DeleteEventClickListener implements View.OnClickListener {
    final EventLongClickListener longListener;
    SelfDialog dialog;

    DeleteEventClickListener(EventLongClickListener longListener) {
        this.longListener = longListener;
    }

    @Override
    public void onClick(View v) {
        longListener.popupWindow.dismiss();
        dialog = new SelfDialog(longListener.adapter.context);
        dialog.setTitleText("");
        dialog.setMessageText("点击是，删除这个提醒，以后不再提醒。");
        dialog.setYesButton("", new ReminderDismissListener(DeleteEventClickListener.this));
        dialog.setNoButton("", new DeleteEventNoListener(DeleteEventClickListener.this));
        dialog.show();
    }
}
