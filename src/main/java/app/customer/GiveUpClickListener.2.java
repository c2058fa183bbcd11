package app.customer;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.utx.R;

import java.util.ArrayList;

class GiveUpClickListener implements View.OnClickListener {
    final EventListAdapter adapter;
    final TextView idView;
    final String userId;

    GiveUpClickListener(EventListAdapter adapter, TextView idView, String userId) {
        this.adapter = adapter;
        this.idView = idView;
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {
        View view = View.inflate(adapter.context, R.layout.give_up, null);
        Spinner spinner = (Spinner) view.findViewById(R.id.spinner2);
        adapter.reasons = new ArrayList<>();
        adapter.reasons.add("无");
        adapter.reasons.add("堵车");
        adapter.reasons.add("延迟");
        adapter.reasons.add("家里有事");
        adapter.reasons.add("[自定义...]");
        adapter.reasonAdapter = new ArrayAdapter<>(adapter.context, R.layout.spinner_item, adapter.reasons);
        adapter.reasonAdapter.setDropDownViewResource(R.layout.dropdown_stytle);
        spinner.setAdapter(adapter.reasonAdapter);
        spinner.setOnItemSelectedListener(new GiveUpSpinnerListener(this, spinner));
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context, R.style.AlertDialog);
        builder.setTitle("请选择");
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setView(view);
        builder.setPositiveButton("确定", new GiveUpDialogListener(this, spinner));
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }
}
