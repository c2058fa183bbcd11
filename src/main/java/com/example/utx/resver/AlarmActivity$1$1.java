package com.example.utx.resver;

import com.example.utx.derlog.SelfDialog;

/**
 * Attached as the yes listener, but the click handler puts it on the 否 button, so it only closes
 * the dialog.
 */
class AlarmActivity$1$1 implements SelfDialog.YesClickListener
{
    final AlarmActivity$1 this$1;
    
    AlarmActivity$1$1(AlarmActivity$1 alarmactivity$1)
    {
        
        this$1 = alarmactivity$1;
        
        
    }

    @Override
    public void onYesClick()
    {
        this$1.dialog.dismiss();
    }
}
