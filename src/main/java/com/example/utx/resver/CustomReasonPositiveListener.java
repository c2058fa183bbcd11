/*
 * Dialog button handler that turns the text typed into input into a new reason on the parent's
 * spinner. The text is read once. Non-empty text goes into the activity's shared items list, a
 * fresh ArrayAdapter is built over that list and set on the spinner, and the new entry is
 * selected. Empty text resets the spinner to entry 0 instead.
 */
package com.example.utx.resver;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import com.example.utx.R;

class CustomReasonPositiveListener implements android.content.DialogInterface.OnClickListener
{

    final DelayReasonSpinnerListener parent;
    final EditText input;

    CustomReasonPositiveListener(DelayReasonSpinnerListener o, EditText edittext)
    {
        parent = o;
        input = edittext;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        String s = input.getText().toString();
        // An empty entry resets the spinner to 0 instead of adding a blank reason.
        if (s.length() == 0)
        {
            parent.spinner.setSelection(0, true);
            Toast.makeText(parent.outer.activity, "请重新选择原因！", Toast.LENGTH_SHORT).show();
        }
        // The two checks exclude each other, so exactly one branch runs for any text.
        if (s.length() > 0)
        {
            // The text is inserted before the last entry so the custom-reason entry stays last.
            // For example, 4 items become 5 with the text at index 3.
            parent.outer.activity.items.add(parent.outer.activity.items.size() - 1, s);
            // adapter is replaced on the activity as well, so later readers of activity.adapter
            // see the list with the added reason.
            parent.outer.activity.adapter = new ArrayAdapter<>(parent.outer.activity, R.layout.spinner_item, parent.outer.activity.items);
            parent.outer.activity.adapter.setDropDownViewResource(R.layout.dropdown_stytle);
            parent.spinner.setAdapter(parent.outer.activity.adapter);
            // size() - 2 is the index of the text just inserted.
            parent.spinner.setSelection(parent.outer.activity.items.size() - 2, true);
        }
    }

}
