/*
 * Negative-button handler for a dialog raised by DelayReasonSpinnerListener: it moves that
 * listener's spinner back to its first entry and shows a toast asking for a new choice.
 */
package com.example.utx.resver;

import android.content.DialogInterface;
import android.widget.Toast;

class CustomReasonNegativeListener implements android.content.DialogInterface.OnClickListener
{
    final DelayReasonSpinnerListener parent;
    
    CustomReasonNegativeListener(DelayReasonSpinnerListener o)
    {
        
        parent = o;
        
        
    }

    /**
     * Going back to entry 0 keeps the custom-reason entry from staying selected.
     */
    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        // The second argument, true, animates the change of selection.
        parent.spinner.setSelection(0, true);
        Toast.makeText(parent.outer.activity, "请重新选择原因！", Toast.LENGTH_SHORT).show();
    }
}
