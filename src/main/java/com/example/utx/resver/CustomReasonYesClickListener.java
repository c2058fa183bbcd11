package com.example.utx.resver;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import com.example.utx.R;

class CustomReasonYesClickListener implements android.view.View.OnClickListener
{

    final DelayReasonSpinnerListener this$2;
    final AlertDialog dialog;
    final EditText input;

    CustomReasonYesClickListener(DelayReasonSpinnerListener o, AlertDialog alertdialog, EditText edittext)
    {
        this$2 = o;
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
            this$2.spinner.setSelection(0, true);
            Toast.makeText(this$2.this$1.this$0, "请重新选择原因！", 0).show();
        }
        if (s.length() > 0)
        {
            // For example, [a, b, custom] becomes [a, b, text, custom]. Then size() - 2 = 2
            // selects the new text, and the custom entry stays last.
            this$2.this$1.this$0.items.add(this$2.this$1.this$0.items.size() - 1, s);
            this$2.this$1.this$0.adapter = new ArrayAdapter<>(this$2.this$1.this$0, R.layout.spinner_item, this$2.this$1.this$0.items);
            this$2.this$1.this$0.adapter.setDropDownViewResource(R.layout.dropdown_stytle);
            this$2.spinner.setAdapter(this$2.this$1.this$0.adapter);
            this$2.spinner.setSelection(this$2.this$1.this$0.items.size() - 2, true);
        }
    }

}
