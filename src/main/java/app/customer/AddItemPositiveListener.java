/*
 * Runs the same add-entry flow as a dialog button callback, working on giveUp.owner.labels and its
 * spinnerAdapter. Empty input resets the spinner to position 0 with a toast; any other input is
 * inserted into the list and selected.
 */
package app.customer;

import app.customer.ReminderAdapter.SpinnerItemSelectedListener;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import com.example.utx.R;

class AddItemPositiveListener implements DialogInterface.OnClickListener {
    final SpinnerItemSelectedListener spinnerListener;
    final EditText text;

    AddItemPositiveListener(final SpinnerItemSelectedListener spinnerListener0, final EditText text0) {
        super();
        spinnerListener = spinnerListener0;
        text = text0;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String input = text.getText().toString();
        if (input.length() == 0) {
            spinnerListener.spinner.setSelection(0, true);
            Toast.makeText(spinnerListener.giveUp.owner.context, "", Toast.LENGTH_SHORT).show();
        }

        if (input.length() > 0) {
            // Inserting before the last label keeps that label last, so with [A, X] the new text
            // lands at index 1. The list must not be empty.
            spinnerListener.giveUp.owner.labels.add(spinnerListener.giveUp.owner.labels.size() - 1, input);
            spinnerListener.giveUp.owner.spinnerAdapter = new ArrayAdapter<>(spinnerListener.giveUp.owner.context, R.layout.spinner_item, spinnerListener.giveUp.owner.labels);
            spinnerListener.giveUp.owner.spinnerAdapter.setDropDownViewResource(R.layout.dropdown_stytle);
            spinnerListener.spinner.setAdapter(spinnerListener.giveUp.owner.spinnerAdapter);
            // size()-2 is the index just inserted at; in the example that is 3-2 = 1.
            spinnerListener.spinner.setSelection(spinnerListener.giveUp.owner.labels.size() - 2, true);
        }
    }
}
