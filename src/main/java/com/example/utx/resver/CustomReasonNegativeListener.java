package com.example.utx.resver;

import android.content.DialogInterface;
import android.widget.Toast;

class CustomReasonNegativeListener implements android.content.DialogInterface.OnClickListener
{
    final DelayReasonSpinnerListener this$2;
    
    CustomReasonNegativeListener(DelayReasonSpinnerListener o)
    {
        
        this$2 = o;
        
        
    }

    /**
     * Going back to entry 0 keeps the custom-reason entry from staying selected.
     */
    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        this$2.spinner.setSelection(0, true);
        Toast.makeText(this$2.this$1.this$0, "请重新选择原因！", 0).show();
    }
}
