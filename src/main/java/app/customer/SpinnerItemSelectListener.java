/*
 * Watches a spinner and, when its final entry is chosen, opens a dialog built from the myedittext
 * layout so a new entry can be typed in. The layout's own yes and no text views act as the
 * dialog's controls, and their listeners receive this listener, the shown dialog and the text
 * field.
 */
package app.customer;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.utx.R;

class SpinnerItemSelectListener implements AdapterView.OnItemSelectedListener {
    final DelayReminderActivity activity;
    final Spinner spinner;

    SpinnerItemSelectListener(DelayReminderActivity activity, Spinner spinner) {
        this.activity = activity;
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Other positions need no action here.
        if (position == activity.outer.labels.size() - 1) {   //选中最后一项时弹出输入对话框
            View layout = View.inflate(activity.outer.context, R.layout.myedittext, null);
            EditText edtAdd = layout.findViewById(R.id.title_content);
            TextView tvYes = layout.findViewById(R.id.title_yes);
            TextView tvNo = layout.findViewById(R.id.title_no);

            AlertDialog.Builder builder = new AlertDialog.Builder(activity.outer.context);
            // The built-in buttons get empty titles, but their listeners still receive this
            // listener and, for the positive button, the text field.
            builder.setView(layout).setNegativeButton("", new ExtraSpinnerResetListener(this));
            builder.setPositiveButton("", new ExtraSpinnerAddListener(this, edtAdd));

            AlertDialog dialog = builder.create();
            dialog.show();

            // These listeners are attached after show() because they need the created dialog
            // instance.
            tvYes.setOnClickListener(new ExtraSpinnerAddClickListener(this, dialog, edtAdd));
            tvNo.setOnClickListener(new ExtraSpinnerCancelListener(this, dialog));
        }
    }

    /**
     * Clearing the selection needs no action.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
