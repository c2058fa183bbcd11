package app.customer;

import app.customer.DelayReminderActivity.SpinnerItemSelectedListener;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import com.example.utx.R;

class AddSpinnerItemClickListener implements View.OnClickListener {
    final SpinnerItemSelectedListener itemListener;
    final AlertDialog dialog;
    final EditText text;

    AddSpinnerItemClickListener(SpinnerItemSelectedListener itemListener, AlertDialog dialog, EditText text) {
        this.itemListener = itemListener;
        this.dialog = dialog;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        String name = text.getText().toString();
        if (name.length() == 0) {
            itemListener.spinner.setSelection(0, true);
            Toast.makeText(itemListener.activity.adapter.context, "", Toast.LENGTH_SHORT).show();
        }
        if (name.length() > 0) {
            itemListener.activity.adapter.labels.add(itemListener.activity.adapter.labels.size() - 1, name);
            itemListener.activity.adapter.spinnerAdapter = new ArrayAdapter<>(itemListener.activity.adapter.context, R.layout.spinner_item, itemListener.activity.adapter.labels);
            itemListener.activity.adapter.spinnerAdapter.setDropDownViewResource(R.layout.dropdown_stytle);
            itemListener.spinner.setAdapter(itemListener.activity.adapter.spinnerAdapter);
            itemListener.spinner.setSelection(itemListener.activity.adapter.labels.size() - 2, true);
        }
    }
}
