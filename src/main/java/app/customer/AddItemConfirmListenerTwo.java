/*
 * Handles the custom "yes" view of the add-entry dialog from SpinnerItemListenerTwo. It closes the
 * dialog first. If the typed text is empty, it resets the spinner to its first entry. Otherwise it
 * inserts the text into the owner's shared reasons list, rebuilds the spinner adapter and selects
 * the new entry.
 */
package app.customer;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import com.example.utx.R;

/**
 * The "Yes" button in the dialog for adding a new spinner entry.
 */
class AddItemConfirmListenerTwo implements View.OnClickListener {

    final SpinnerItemListenerTwo spinnerListenerTwo;
    final AlertDialog dialog;
    final EditText text;

    AddItemConfirmListenerTwo(SpinnerItemListenerTwo spinnerListenerTwo, AlertDialog dialog, EditText text) {
        this.spinnerListenerTwo = spinnerListenerTwo;
        this.dialog = dialog;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        String contentString = text.getText().toString();
        // Only the length is checked, so text made only of spaces still counts as an entry.
        if (contentString.length() == 0) {
            spinnerListenerTwo.spinner.setSelection(0, true);
            Toast.makeText(spinnerListenerTwo.form.owner.context, "", Toast.LENGTH_SHORT).show();
        }
        if (contentString.length() > 0) {
            // Inserting at size() - 1 keeps the entry that opens this dialog in last place, so [A,
            // B, Add] becomes [A, B, text, Add].
            spinnerListenerTwo.form.owner.reasons.add(spinnerListenerTwo.form.owner.reasons.size() - 1, contentString);
            spinnerListenerTwo.form.owner.reasonAdapter = new ArrayAdapter<String>(spinnerListenerTwo.form.owner.context, R.layout.spinner_item, spinnerListenerTwo.form.owner.reasons);
            spinnerListenerTwo.form.owner.reasonAdapter.setDropDownViewResource(R.layout.dropdown_stytle);
            spinnerListenerTwo.spinner.setAdapter(spinnerListenerTwo.form.owner.reasonAdapter);
            // After the insert, size() - 2 is the new entry's index, 4 - 2 = 2 in that example;
            // because it is below the last position, selecting it does not reopen the dialog.
            spinnerListenerTwo.spinner.setSelection(spinnerListenerTwo.form.owner.reasons.size() - 2, true);
        }
    }
}
