/*
 * View click handler for a custom confirm button in the reason-entry dialog. It closes dialog,
 * then either adds the text from input to the activity's reason list and selects it on the
 * parent's spinner, or resets the spinner to entry 0 when the text is empty. It mirrors
 * CustomReasonPositiveListener step for step, so a change to how reasons are added belongs in both
 * classes.
 */
package com.example.utx.resver;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import com.example.utx.R;

class CustomReasonYesClickListener implements android.view.View.OnClickListener
{

    final DelayReasonSpinnerListener parent;
    final AlertDialog dialog;
    final EditText input;

    CustomReasonYesClickListener(DelayReasonSpinnerListener o, AlertDialog alertdialog, EditText edittext)
    {
        parent = o;
        dialog = alertdialog;
        input = edittext;
    }

    /**
     * This runs the same steps as the positive button, but it dismisses the dialog first.
     */
    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
        String s = input.getText().toString();
        if (s.length() == 0)
        {
            parent.spinner.setSelection(0, true);
            Toast.makeText(parent.outer.activity, "请重新选择原因！", Toast.LENGTH_SHORT).show();
        }
        if (s.length() > 0)
        {
            // For example, [a, b, custom] becomes [a, b, text, custom]. Then size() - 2 = 2
            // selects the new text, and the custom entry stays last.
            parent.outer.activity.items.add(parent.outer.activity.items.size() - 1, s);
            parent.outer.activity.adapter = new ArrayAdapter<>(parent.outer.activity, R.layout.spinner_item, parent.outer.activity.items);
            parent.outer.activity.adapter.setDropDownViewResource(R.layout.dropdown_stytle);
            // The spinner gets the new adapter before the selection, so size() - 2 indexes the
            // refreshed list and not the old one.
            parent.spinner.setAdapter(parent.outer.activity.adapter);
            parent.spinner.setSelection(parent.outer.activity.items.size() - 2, true);
        }
    }

}
