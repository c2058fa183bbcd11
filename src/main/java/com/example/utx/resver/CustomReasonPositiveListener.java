package com.example.utx.resver;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import com.example.utx.R;

class CustomReasonPositiveListener implements android.content.DialogInterface.OnClickListener
{

    final DelayReasonSpinnerListener this$2;
    final EditText input;

    CustomReasonPositiveListener(DelayReasonSpinnerListener o, EditText edittext)
    {
        this$2 = o;
        input = edittext;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        String s = input.getText().toString();
        // An empty entry resets the spinner to 0 instead of adding a blank reason.
        if (s.length() == 0)
        {
            this$2.spinner.setSelection(0, true);
            Toast.makeText(this$2.this$1.this$0, "请重新选择原因！", 0).show();
        }
        if (s.length() > 0)
        {
            // The text is inserted before the last entry so the custom-reason entry stays last.
            // For example, 4 items become 5 with the text at index 3.
            this$2.this$1.this$0.items.add(this$2.this$1.this$0.items.size() - 1, s);
            this$2.this$1.this$0.adapter = new ArrayAdapter<>(this$2.this$1.this$0, R.layout.spinner_item, this$2.this$1.this$0.items);
            this$2.this$1.this$0.adapter.setDropDownViewResource(R.layout.dropdown_stytle);
            this$2.spinner.setAdapter(this$2.this$1.this$0.adapter);
            // size() - 2 is the index of the text just inserted.
            this$2.spinner.setSelection(this$2.this$1.this$0.items.size() - 2, true);
        }
    }

}
