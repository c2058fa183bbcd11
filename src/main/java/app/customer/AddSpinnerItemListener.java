package app.customer;

import app.customer.DelayReminderActivity.SpinnerItemSelectedListener;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import com.example.utx.R;

class AddSpinnerItemListener implements DialogInterface.OnClickListener {
    final SpinnerItemSelectedListener itemListener;
    final EditText text;

    AddSpinnerItemListener(SpinnerItemSelectedListener itemListener, EditText text) {
        this.itemListener = itemListener;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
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
