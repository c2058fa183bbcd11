/*
 * Closes the dialog it was given when the view is clicked, without sending anything or touching
 * the spinner.
 */
package app.customer;

import android.app.AlertDialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final AlertDialog dialog;
    final GiveUpClickListener giveUpClickListener;// 放弃的监听

    DismissClickListener(GiveUpClickListener giveUpClickListener, AlertDialog dialog) {
        this.giveUpClickListener = giveUpClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
