/*
 * Click handler that backs out of entering a reason: it resets the parent's reason spinner to
 * entry 0, shows a toast asking the user to choose again, and dismisses the dialog it was given.
 */
package com.example.utx.resver;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

class CustomReasonNoClickListener implements android.view.View.OnClickListener
{

    final DelayReasonSpinnerListener parent;
    final AlertDialog dialog;

    CustomReasonNoClickListener(DelayReasonSpinnerListener o, AlertDialog alertdialog)
    {
        parent = o;
        dialog = alertdialog;
    }

    @Override
    public void onClick(View view)
    {
        parent.spinner.setSelection(0, true);
        Toast.makeText(parent.outer.activity, "请重新选择原因！", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }

}
