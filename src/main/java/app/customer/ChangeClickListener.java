/*
 * Responds to the change entry of the long-press popup: it closes the adapter's shared popup, then
 * starts the Other activity for a result with request code 1. It passes the row's user id and the
 * event id shown in the row's hidden id label.
 */
package app.customer;

import app.customer.EventListAdapter.EventLongClickListener;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.example.utx.other.Other;

class ChangeClickListener implements View.OnClickListener {
    final EventLongClickListener longClickListener;

    ChangeClickListener(EventLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public void onClick(View v) {
        longClickListener.adapter.popupWindow.dismiss();
        Intent intent = new Intent(longClickListener.adapter.context, Other.class);
        intent.putExtra("user_id", longClickListener.userId);
        intent.putExtra("id", longClickListener.idView.getText().toString());
        ((FragmentActivity) longClickListener.adapter.context).startActivityForResult(intent, 1);
    }
}
