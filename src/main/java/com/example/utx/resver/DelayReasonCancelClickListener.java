/*
 * Handles the custom cancel view of the delay dialog by closing the dialog stored on the alarm
 * activity, which DelayReasonClickListener created and saved there before attaching this listener.
 */
package com.example.utx.resver;

import android.view.View;

/**
 * Dismisses the dialog only. The player, the vibration and the stored time are left as they are.
 */
class DelayReasonCancelClickListener implements View.OnClickListener {
    DelayReasonCancelClickListener(DelayReasonClickListener o) { super();
        outer = o;
    }

    @Override
    public void onClick(View view) {
        outer.activity.dialog.dismiss();
    }

    final DelayReasonClickListener outer;
}
