/*
 * Yes-button callback of the nested delete dialog, whose yes button carries the refusal label; it
 * only dismisses that dialog and leaves the event untouched.
 */
package app.customer;

import app.customer.EventListAdapter.DeleteClickListener;

import com.example.utx.derlog.SelfDialog;

class DeleteCancelListener implements SelfDialog.YesClickListener {
    final DeleteClickListener clickListener;

    DeleteCancelListener(DeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onYesClick() {
        clickListener.dialog.dismiss();
    }
}
