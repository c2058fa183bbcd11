/*
 * Closes the add-entry dialog, then takes one of two paths. When the typed text is empty it resets
 * the spinner with a toast. Otherwise it inserts the text into the owner's reasons list, rebuilds
 * the adapter over that list and selects the new entry.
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
class AddItemConfirmListener implements View.OnClickListener {

    final SpinnerItemListener spinnerListener;
    final AlertDialog dialog;
    final EditText text;

    AddItemConfirmListener(SpinnerItemListener spinnerListener, AlertDialog dialog, EditText text) {
        this.spinnerListener = spinnerListener;
        this.dialog = dialog;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        String contentString = text.getText().toString();
        if (contentString.length() == 0) {
            spinnerListener.spinner.setSelection(0, true);
            Toast.makeText(spinnerListener.form.owner.context, "", Toast.LENGTH_SHORT).show();
        }
        if (contentString.length() > 0) {
            // Inserting at size()-1 keeps the current last entry last, so [A, B, X] becomes [A, B,
            // new, X]. On an empty list the index is -1, which List.add rejects.
            spinnerListener.form.owner.reasons.add(spinnerListener.form.owner.reasons.size() - 1, contentString);
            spinnerListener.form.owner.reasonAdapter = new ArrayAdapter<>(spinnerListener.form.owner.context, R.layout.spinner_item, spinnerListener.form.owner.reasons);
            spinnerListener.form.owner.reasonAdapter.setDropDownViewResource(R.layout.dropdown_stytle);
            spinnerListener.spinner.setAdapter(spinnerListener.form.owner.reasonAdapter);
            // After the insert, size()-2 is the new entry's index: in the example the size is 4,
            // so index 2 is selected.
            spinnerListener.spinner.setSelection(spinnerListener.form.owner.reasons.size() - 2, true);
        }
    }
}
