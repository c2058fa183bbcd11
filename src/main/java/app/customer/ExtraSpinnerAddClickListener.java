package app.customer;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import com.example.utx.R;

class ExtraSpinnerAddClickListener implements View.OnClickListener {
    final SpinnerItemSelectListener selectListener;
    final AlertDialog dialog;
    final EditText text;

    ExtraSpinnerAddClickListener(SpinnerItemSelectListener selectListener, AlertDialog dialog, EditText text) {
        this.selectListener = selectListener;
        this.dialog = dialog;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        String name = text.getText().toString();
        if (name.length() == 0) {
            selectListener.spinner.setSelection(0, true);
            Toast.makeText(selectListener.activity.adapter.context, "", Toast.LENGTH_SHORT).show();
        }
        if (name.length() > 0) {
            selectListener.activity.adapter.labels.add(selectListener.activity.adapter.labels.size() - 1, name);
            selectListener.activity.adapter.spinnerAdapter = new ArrayAdapter<>(selectListener.activity.adapter.context, R.layout.spinner_item, selectListener.activity.adapter.labels);
            selectListener.activity.adapter.spinnerAdapter.setDropDownViewResource(R.layout.dropdown_stytle);
            selectListener.spinner.setAdapter(selectListener.activity.adapter.spinnerAdapter);
            selectListener.spinner.setSelection(selectListener.activity.adapter.labels.size() - 2, true);
        }
    }
}
