package app.customer;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.example.utx.other.Other;

class EditEventClickListener implements View.OnClickListener {
    final EventLongClickListener eventLongClickListener;
    EditEventClickListener(EventLongClickListener eventLongClickListener) {
        this.eventLongClickListener = eventLongClickListener;
    }

    @Override
    public void onClick(View v) {
        eventLongClickListener.adapter.popupWindow.dismiss();
        Intent intent=new Intent(eventLongClickListener.adapter.context, Other.class);//会触发onActivityResult();
        intent.putExtra("user_id", eventLongClickListener.userId);
        intent.putExtra("id",eventLongClickListener.eventText.getText().toString());
        ((FragmentActivity)eventLongClickListener.adapter.context).startActivityForResult(intent,1);
    }
}
