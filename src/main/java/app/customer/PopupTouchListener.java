package app.customer;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener {
    final EventLongClickListener longClickListener;

    PopupTouchListener(EventLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (longClickListener.adapter.popupWindow != null && longClickListener.adapter.popupWindow.isShowing()) {
            longClickListener.adapter.popupWindow.dismiss();
            longClickListener.adapter.popupWindow = null;
        }
        return false;
    }
}
