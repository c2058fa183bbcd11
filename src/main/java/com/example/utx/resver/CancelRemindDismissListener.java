/*
 * Holds only the click listener, whose dialog field it reads when the button is pressed.
 */
package com.example.utx.resver;

import com.example.utx.derlog.SelfDialog;

/**
 * Attached as the yes listener, but the click handler puts it on the 否 button, so it only closes
 * the dialog.
 */
class CancelRemindDismissListener implements SelfDialog.YesClickListener
{
    final CancelRemindClickListener outer;
    
    CancelRemindDismissListener(CancelRemindClickListener o)
    {
        
        outer = o;
        
        
    }

    @Override
    public void onYesClick()
    {
        // Closes whichever dialog the click listener opened last.
        outer.dialog.dismiss();
    }
}
