/*
 * OK button of the custom-reason input dialog in the give-up flow. Empty text behaves like cancel.
 * Non-empty text is inserted into the adapter's shared reasons list, a new ArrayAdapter is built
 * over it, and the spinner selects the new entry.
 */
package app.customer;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import com.example.utx.R;

class GiveUpConfirmListener implements DialogInterface.OnClickListener {
    final GiveUpSpinnerListener spinnerListener;
    final EditText text;

    GiveUpConfirmListener(GiveUpSpinnerListener spinnerListener, EditText text) {
        this.spinnerListener = spinnerListener;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String input = text.getText().toString();
        if (input.length() == 0) {
            spinnerListener.spinner.setSelection(0, true);
            Toast.makeText(spinnerListener.clickListener.adapter.context, "请重新选择原因！", 0).show();
        }
        if (input.length() > 0) {
            // Inserting at size()-1 keeps the custom item last. With five defaults the text lands
            // at index 4, the list grows to six, and size()-2 = 4 selects it.
            spinnerListener.clickListener.adapter.reasons.add(spinnerListener.clickListener.adapter.reasons.size() - 1, input);
            spinnerListener.clickListener.adapter.reasonAdapter = new ArrayAdapter<>(spinnerListener.clickListener.adapter.context,
                R.layout.spinner_item, spinnerListener.clickListener.adapter.reasons);
            spinnerListener.clickListener.adapter.reasonAdapter.setDropDownViewResource(R.layout.dropdown_stytle);
            spinnerListener.spinner.setAdapter(spinnerListener.clickListener.adapter.reasonAdapter);
            spinnerListener.spinner.setSelection(spinnerListener.clickListener.adapter.reasons.size() - 2, true);
        }
    }
}
