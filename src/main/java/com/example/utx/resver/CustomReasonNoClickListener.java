package com.example.utx.resver;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

class CustomReasonNoClickListener implements android.view.View.OnClickListener
{

    final DelayReasonSpinnerListener this$2;
    final AlertDialog dialog;

    CustomReasonNoClickListener(DelayReasonSpinnerListener o, AlertDialog alertdialog)
    {
        this$2 = o;
        dialog = alertdialog;
    }

    @Override
    public void onClick(View view)
    {
        this$2.spinner.setSelection(0, true);
        Toast.makeText(this$2.this$1.this$0, "请重新选择原因！", 0).show();
        dialog.dismiss();
    }

}
