/*
 * Delete entry of the long-press popup: it closes the adapter's popup and shows a SelfDialog with
 * a fixed message. The yes button goes to HideReminderYesListener and the no button to
 * DeleteConfirmListener, which reads confirmDialog back through this object.
 */
package app.customer;

import android.view.View;

import com.example.utx.derlog.SelfDialog;

class DeleteClickListener implements View.OnClickListener {
    final EventLongClickListener eventLongClickListener;
    SelfDialog confirmDialog ;// 定义一个 SelfDialog 对象
    DeleteClickListener(EventLongClickListener eventLongClickListener) {
        this.eventLongClickListener = eventLongClickListener;
    }

    @Override
    public void onClick(View v) {
        eventLongClickListener.adapter.popupWindow.dismiss();
        // 创建一个 SelfDialog 实例，并设置相关属性
        confirmDialog = new SelfDialog(eventLongClickListener.adapter.context);
        confirmDialog.setTitleText("");
        confirmDialog.setMessageText("点击是，删除这个提醒，以后不再提醒。");
        // 设置按钮点击监听器
        confirmDialog.setYesButton("", new HideReminderYesListener(this));
        confirmDialog.setNoButton("", new DeleteConfirmListener(this));
        // 显示 SelfDialog
        confirmDialog.show();
    }
}
