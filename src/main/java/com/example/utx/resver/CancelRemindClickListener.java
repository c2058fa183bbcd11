/*
 * Click handler behind the cancel-reminder action of AlarmActivity: each click builds a SelfDialog
 * whose two buttons get listeners. Those listeners reach back through this object to the activity,
 * the event id and the open dialog.
 */
package com.example.utx.resver;

import android.view.View;

import com.example.utx.derlog.SelfDialog;

/**
 * Opens the confirm dialog for one event. eventId is fixed at construction, so every dialog it
 * opens acts on that event.
 */
class CancelRemindClickListener implements android.view.View.OnClickListener
{
    /**
     * The last dialog opened; CancelRemindDismissListener closes it through this field.
     */
    SelfDialog dialog;
    
    final AlarmActivity activity;
    
    final String eventId;
    
    CancelRemindClickListener(AlarmActivity alarmactivity, String s)
    {
        
        activity = alarmactivity;
        eventId = s;
        
        
    }

    @Override
    public void onClick(View paramView)
    {
        // A new dialog is made on each click and replaces the one the 否 listener dismisses.
        dialog = new SelfDialog(activity);
        dialog.setTitleText("你确定这个提醒完成吗？");
        dialog.setMessageText("点击是，完成这个提醒，该时段不再提醒。");
        dialog.setYesButton("否", new CancelRemindDismissListener(this));
        dialog.setNoButton("是", new CancelRemindConfirmListener(this));
        dialog.show();
    }
}
