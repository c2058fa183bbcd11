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
    final TextView eventText;
    final int position;
    final String userId;
    final ReminderAdapter2 adapter;

    EventLongClickListener(ReminderAdapter2 adapter, int position, TextView eventText, String userId) {
        this.adapter = adapter;
        this.position = position;
        this.eventText = eventText;
        this.userId = userId;
    }

    @Override
    public boolean onLongClick(View v) {
        //添加长按事件的逻辑，启动一个弹窗，弹窗中包含一个修改按钮和一个删除按钮
        //定义一个弹窗对象，然后通过监听，去定义跳转动作
        View popupView = LayoutInflater.from(adapter.context).inflate(R.layout.activity_popupwindow_down, null, false);
        TextView delet = popupView.findViewById(R.id.context_delet);
        TextView change = popupView.findViewById(R.id.context_change);
        delet.setOnClickListener(new DeleteClickListener(this));
        change.setOnClickListener(new EditEventClickListener(this));
        // 获取屏幕宽度和高度
        WindowManager wm = (WindowManager) ((Activity) adapter.context).getWindowManager();
        int width =  wm.getDefaultDisplay().getWidth()/3;
        int height =  wm.getDefaultDisplay().getHeight()/5;
        // 创建PopupWindow对象，绑定到你的布局容器
        adapter.popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 设置PopupWindow完全覆盖父视图
        adapter.popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        // 点击外部取消
        popupView.setOnTouchListener(new PopupTouchListener(this));
        return true;//返回 true 表示事件已处理完毕
    }

}
