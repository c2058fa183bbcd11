/*
 * When the selected position is the last index of the owner's reasons list, this inflates a layout
 * holding a text field and custom yes and no views and builds an AlertDialog on it.
 * ResetSelectionListener and AddItemOkListener go on the built-in buttons, and
 * AddItemConfirmListener and AddItemCancelListener go on the custom views. Any other position
 * leaves the spinner as it is.
 */
package app.customer;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.utx.R;

/**
 * Spinner listener that opens a dialog for adding a new entry when the last item is selected.
 */
class SpinnerItemListener implements AdapterView.OnItemSelectedListener {

    final Spinner spinner;
    final EventFormController form;

    SpinnerItemListener(EventFormController form, Spinner spinner) {
        this.form = form;
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // With three reasons, only position 2 opens the dialog; after an entry is added and
        // selected at size() - 2, this check fails, so no second dialog opens.
        if (position == form.owner.reasons.size() - 1) {
            View myView = android.view.View.inflate(form.owner.context, R.layout.myedittext, null);
            EditText editContent = (EditText) myView.findViewById(R.id.title_content);
            TextView yesTV = (TextView) myView.findViewById(R.id.title_yes);
            TextView noTV = (TextView) myView.findViewById(R.id.title_no);

            AlertDialog.Builder mecat = new AlertDialog.Builder(form.owner.context);

            mecat.setView(myView).setNegativeButton("", new ResetSelectionListener(this));
            mecat.setPositiveButton("", new AddItemOkListener(this, editContent));

            AlertDialog dialog = mecat.create();
            dialog.show();
            // The custom-view handlers need the created dialog in order to dismiss it, so they are
            // attached after create().
            yesTV.setOnClickListener(new AddItemConfirmListener(this, dialog, editContent));
            noTV.setOnClickListener(new AddItemCancelListener(this, dialog));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

}
