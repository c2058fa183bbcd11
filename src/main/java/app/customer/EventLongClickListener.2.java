package app.customer;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.utx.R;

class EventLongClickListener implements View.OnLongClickListener {
    final EventListAdapter adapter;
    final int position;
    final TextView idView;
    final String userId;

    EventLongClickListener(EventListAdapter adapter, int position, TextView idView, String userId) {
        this.adapter = adapter;
        this.position = position;
        this.idView = idView;
        this.userId = userId;
    }

    @Override
    public boolean onLongClick(View view) {
        View popView = LayoutInflater.from(adapter.context).inflate(R.layout.activity_popupwindow_down, null, false);
        TextView deletTextView = (TextView) popView.findViewById(R.id.context_delet);
        TextView changeTextView = (TextView) popView.findViewById(R.id.context_change);
        deletTextView.setOnClickListener(new DeleteClickListener(this));
        changeTextView.setOnClickListener(new ChangeClickListener(this));
        WindowManager wm = ((Activity) adapter.context).getWindowManager();
        int window_width = wm.getDefaultDisplay().getWidth() / 3;
        int window_height = wm.getDefaultDisplay().getHeight() / 5;
        adapter.popupWindow = new PopupWindow(popView, WindowManager.LayoutParams.FILL_PARENT,
                WindowManager.LayoutParams.FILL_PARENT, true);
        adapter.popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        popView.setOnTouchListener(new PopupTouchListener(this));
        return true;
    }
}
