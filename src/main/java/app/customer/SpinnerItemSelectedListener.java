package app.customer;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.utx.R;

class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final DelayReminderActivity activity;
    final Spinner spinner;

    SpinnerItemSelectedListener(DelayReminderActivity activity, Spinner spinner) {
        this.activity = activity;
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // 选中最后一项时弹出输入框添加新类别
        if (position == activity.adapter.labels.size() - 1) {
            final View view1 = View.inflate(activity.adapter.context, R.layout.myedittext, null);
            EditText text = (EditText) view1.findViewById(R.id.title_content);
            TextView tv_yes = (TextView) view1.findViewById(R.id.title_yes);
            TextView tv_no = (TextView) view1.findViewById(R.id.title_no);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity.adapter.context);
            builder.setView(view1).setNegativeButton("", new SpinnerResetListener(SpinnerItemSelectedListener.this));
            builder.setPositiveButton("", new AddSpinnerItemListener(SpinnerItemSelectedListener.this, text));
            AlertDialog dialog = builder.create();
            dialog.show();
            tv_yes.setOnClickListener(new AddSpinnerItemClickListener(SpinnerItemSelectedListener.this, dialog, text));
            tv_no.setOnClickListener(new CancelSpinnerClickListener(SpinnerItemSelectedListener.this, dialog));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
