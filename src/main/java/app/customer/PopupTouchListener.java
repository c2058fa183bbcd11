/*
 * Dismisses the adapter's shared popup when a touch reaches its root view and clears the slot, so
 * a later check finds null instead of a dismissed window.
 */
package app.customer;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener {
    final EventLongClickListener eventLongClickListener;
    PopupTouchListener(EventLongClickListener eventLongClickListener) {
        this.eventLongClickListener = eventLongClickListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (eventLongClickListener.adapter.popupWindow != null && eventLongClickListener.adapter.popupWindow.isShowing()) {//可以实现点击除了弹窗本身以外的位置，弹窗消失
            eventLongClickListener.adapter.popupWindow.dismiss();
            eventLongClickListener.adapter.popupWindow = null;
        }
        // Returning false leaves the touch event unconsumed.
        return false;
    }
}
