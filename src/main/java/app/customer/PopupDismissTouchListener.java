package app.customer;

import app.customer.ReminderAdapter.EventLongClickListener;

import android.view.MotionEvent;
import android.view.View;

class PopupDismissTouchListener implements View.OnTouchListener {
    final EventLongClickListener longListener;

    PopupDismissTouchListener(EventLongClickListener longListener) {
        this.longListener = longListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (longListener.popupWindow != null && longListener.popupWindow.isShowing()) {
            longListener.popupWindow.dismiss();
            longListener.popupWindow = null;
        }
        return false;
    }
}
