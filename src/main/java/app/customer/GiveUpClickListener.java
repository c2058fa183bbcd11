package app.customer;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.utx.R;

import java.util.ArrayList;

class GiveUpClickListener implements View.OnClickListener {
    final TextView titleView;
    final String value;
    final ReminderAdapter adapter;
    GiveUpClickListener(ReminderAdapter adapter, TextView titleView, String value) {
        this.adapter = adapter;
        this.titleView=titleView;
        this.value=value;
    }
    @Override
    public void onClick(View v1) {
        View vs = View.inflate(adapter.context, R.layout.give_up, null);//显示弹窗口
        Spinner spinner = (Spinner)vs.findViewById(R.id.spinner2);
        TextView no = (TextView)vs.findViewById(R.id.giveup_no);
        TextView yes= (TextView)vs.findViewById(R.id.giveup_yes);
        //<<<<<<<<<<<<<<添加spinner选项>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
        adapter.labels = new ArrayList<>();
        adapter.labels.add("");
        adapter.labels.add("");
        adapter.labels.add("");
        adapter.labels.add("");
        adapter.labels.add("");
        adapter.spinnerAdapter = new ArrayAdapter<>(adapter.context,R.layout.spinner_item,adapter.labels);
        adapter.spinnerAdapter.setDropDownViewResource(R.layout.dropdown_stytle);
        spinner.setAdapter(adapter.spinnerAdapter);
        //<<<<<<<<<<<<<<<spinner选择触发动作回调函数>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
        spinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this ,spinner));
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);//声明弹窗
        builder.setView(vs);
        builder.setPositiveButton("",new ContentDeleteConfirmListener(this,spinner));//删除按钮
        builder.setNegativeButton("", null);
        AlertDialog dialog = builder.create();
        dialog.show();
        yes.setOnClickListener(new SendClickListener(this , spinner,dialog));
        no.setOnClickListener(new CancelClickListener(this,dialog));
    }
}
