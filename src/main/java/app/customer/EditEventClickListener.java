package app.customer;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.example.utx.other.Other;

class EditEventClickListener implements View.OnClickListener {
    final EventLongClickListener longListener;

    EditEventClickListener(EventLongClickListener longListener) {
        this.longListener = longListener;
    }

    @Override
    public void onClick(View v) {
        longListener.popupWindow.dismiss();
        Intent intent = new Intent(longListener.adapter.context, Other.class);
        intent.putExtra("user_id", longListener.userId);
        intent.putExtra("", longListener.contentView.getText().toString());
        ((FragmentActivity) longListener.adapter.context).startActivityForResult(intent, 1);
    }
}
