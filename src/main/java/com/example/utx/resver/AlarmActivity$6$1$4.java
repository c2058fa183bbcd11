package com.example.utx.resver;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

class AlarmActivity$6$1$4 implements android.view.View.OnClickListener
{

    final AlarmActivity$6$1 this$2;
    final AlertDialog dialog;

    AlarmActivity$6$1$4(AlarmActivity$6$1 alarmactivity$6$1, AlertDialog alertdialog)
    {
        this$2 = alarmactivity$6$1;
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
