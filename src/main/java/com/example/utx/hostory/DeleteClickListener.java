/*
 * Opens a yes/no dialog asking to confirm deletion of one history row. The dialog is kept in a
 * field, and the confirm and dismiss listeners receive this object so they can close it.
 */
package com.example.utx.hostory;

import android.view.View;
import android.widget.TextView;

import com.example.utx.derlog.SelfDialog;

class DeleteClickListener implements View.OnClickListener {
    final HistoryAdapter adapter;
    final TextView eventIdView;
    final int position;
    /**
     * This is replaced on each click, and both button listeners dismiss whichever dialog it holds
     * at that moment.
     */
    SelfDialog dialog;

    DeleteClickListener(HistoryAdapter adapter, TextView eventIdView, int position) {
        this.adapter = adapter;
        this.eventIdView = eventIdView;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        dialog=new SelfDialog(adapter.context);
        dialog.setTitleText("你确定删除该事件吗？");
        dialog.setMessageText("点击是，删除这个提醒，以后不再显示。");
        dialog.setNoButton("否", new DeleteDismissListener(this));
        dialog.setYesButton("是", new DeleteConfirmListener(this));
        dialog.show();
    }
}
