package app.customer;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.utx.R;

class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final GiveUpClickListener giveUp;
    final Spinner spinner;

    SpinnerItemSelectedListener(final GiveUpClickListener giveUp0, final Spinner spinner0) {
        super();
        giveUp = giveUp0;
        spinner = spinner0;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
        // the last item opens a dialog for entering a custom value
        if (position == giveUp.owner.spinnerItems.size() - 1) {
            View linearLayout = View.inflate(giveUp.owner.context, R.layout.myedittext, null);
            final EditText text = (EditText) linearLayout.findViewById(R.id.title_content);
            final TextView yes = linearLayout.findViewById(R.id.title_yes);
            final TextView no = linearLayout.findViewById(R.id.title_no);
            AlertDialog.Builder customizeDialog0 = new AlertDialog.Builder(giveUp.owner.context);
            customizeDialog0.setView(linearLayout)
                    .setNegativeButton("", new CancelSelectionListener(SpinnerItemSelectedListener.this));
            customizeDialog0.setPositiveButton("",new AddItemPositiveListener(SpinnerItemSelectedListener.this,text));
            final AlertDialog dialog = customizeDialog0.create();

            dialog.show();

            yes.setOnClickListener(new AddItemConfirmListener(SpinnerItemSelectedListener.this,dialog,text));
            no.setOnClickListener(new AddItemCancelListener(SpinnerItemSelectedListener.this,dialog));

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
