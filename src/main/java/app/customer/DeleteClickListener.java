package app.customer;

import android.view.View;

import com.example.utx.derlog.SelfDialog;

class DeleteClickListener implements View.OnClickListener {
    SelfDialog dialog;
    final EventLongClickListener longClickListener;

    DeleteClickListener(EventLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public void onClick(View v) {
        longClickListener.adapter.popupWindow.dismiss();
        dialog = new SelfDialog(longClickListener.adapter.context);
        dialog.setTitleText("你确定删除该提醒吗？");
        dialog.setMessageText("点击是，删除这个提醒，以后不再提醒。");
        dialog.setYesButton("否", new DeleteCancelListener(this));
        dialog.setNoButton("是", new DeleteConfirmListener(this));
        dialog.show();
    }
}
