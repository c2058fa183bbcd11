package app.customer;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import com.example.utx.R;

class AddItemConfirmListener implements View.OnClickListener {
    final SpinnerItemSelectedListener spinnerListener;
    final AlertDialog dialog;
    final EditText text;

    AddItemConfirmListener(final SpinnerItemSelectedListener spinnerListener0, final AlertDialog dialog0, final EditText text0) {
        super();
        spinnerListener = spinnerListener0;
        dialog = dialog0;
        text = text0;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        String input = text.getText().toString();
        if (input.length() == 0) {
            spinnerListener.spinner.setSelection(0, true);
            Toast.makeText(spinnerListener.giveUp.owner.context, "", Toast.LENGTH_SHORT).show();
        }

        if (input.length() > 0) {
            spinnerListener.giveUp.owner.spinnerItems.add(spinnerListener.giveUp.owner.spinnerItems.size() - 1, input);
            spinnerListener.giveUp.owner.spinnerAdapter = new ArrayAdapter<>(spinnerListener.giveUp.owner.context, R.layout.spinner_item, spinnerListener.giveUp.owner.spinnerItems);
            spinnerListener.giveUp.owner.spinnerAdapter.setDropDownViewResource(R.layout.dropdown_stytle);
            spinnerListener.spinner.setAdapter(spinnerListener.giveUp.owner.spinnerAdapter);
            spinnerListener.spinner.setSelection(spinnerListener.giveUp.owner.spinnerItems.size() - 2, true);
        }
    }
}
