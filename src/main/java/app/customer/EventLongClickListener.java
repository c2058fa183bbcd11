package app.customer;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.utx.R;

class EventLongClickListener implements View.OnLongClickListener {
    final ReminderAdapter adapter;
    final int position;
    final TextView contentView;
    final String userId;
    PopupWindow popupWindow;

    EventLongClickListener(ReminderAdapter adapter, int position, TextView contentView, String userId) {
        this.adapter = adapter;
        this.position = position;
        this.contentView = contentView;
        this.userId = userId;
    }

    @Override
    public boolean onLongClick(View view) {
        View contentView = LayoutInflater.from(adapter.context).inflate(R.layout.activity_popupwindow_down, null);
        TextView tv_deleteP = (TextView) contentView.findViewById(R.id.context_delet);
        TextView tv_editP = (TextView) contentView.findViewById(R.id.context_change);
        tv_deleteP.setOnClickListener(new DeleteEventClickListener(EventLongClickListener.this));
        tv_editP.setOnClickListener(new EditEventClickListener(EventLongClickListener.this));
        WindowManager manager = ((Activity) adapter.context).getWindowManager();
        int width = manager.getDefaultDisplay().getWidth() / 3;
        int height = manager.getDefaultDisplay().getHeight() / 5;
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.MyDialog);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        contentView.setOnTouchListener(new PopupDismissTouchListener(EventLongClickListener.this));
        return true;
    }
}
