/*
 * Opens a give-up dialog for one task. It inflates a layout holding a spinner and yes/no labels,
 * and fills the spinner from a fresh label list stored on the shared adapter. It then wires the
 * dialog button and both labels to listeners that share this object, the spinner and the dialog.
 */
package app.customer;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.utx.R;

import java.util.ArrayList;

class GiveUpClickListener implements View.OnClickListener {
    final TextView anchorView;
    final String userId;
    final ReminderAdapter2 adapter;

    GiveUpClickListener(ReminderAdapter2 adapter, TextView anchorView, String userId) {
        this.adapter = adapter;
        this.anchorView = anchorView;
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {
        View ll = View.inflate(adapter.context, R.layout.give_up, null);//ll中装着spinner,下面还有yes,no
        Spinner spinner =ll.findViewById(R.id.spinner2);//下拉菜单
        TextView give_up_no =ll.findViewById(R.id.giveup_no);
        TextView give_up_yes = ll.findViewById(R.id.giveup_yes);
        //全局的labels,每点击一个任务清一次
        adapter.labels = new ArrayList<String>();
        // Five entries are added, so the spinner always offers five positions.
        adapter.labels.add("");
        adapter.labels.add("");
        adapter.labels.add("");
        adapter.labels.add("");
        adapter.labels.add("");
        //声明数据适配器，用于存放数组数据
        adapter.stringAdapter=new ArrayAdapter<String>(adapter.context,R.layout.spinner_item,adapter.labels);
        adapter.stringAdapter.setDropDownViewResource(R.layout.dropdown_stytle);
        spinner.setAdapter(adapter.stringAdapter);
        spinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this,spinner));
        //构造一个Builder来创建dialog
        AlertDialog.Builder givup_b = new AlertDialog.Builder(adapter.context);
        givup_b.setView(ll);//方法中传入一个View，该View会填充到对话框中间部分
        // The dialog's own positive button and the yes label in the layout get different
        // listeners; a null negative listener means AlertDialog just closes the dialog on that
        // button.
        givup_b.setPositiveButton("", new UploadClickListener(this, spinner));
        givup_b.setNegativeButton("", null);
        // The dialog is created before the yes and no labels get their listeners, because both
        // listeners are handed this dialog instance.
        AlertDialog give_up_dialog = givup_b.create();
        give_up_dialog.show();
        give_up_yes.setOnClickListener(new ConfirmClickListener(this,spinner,give_up_dialog));
        give_up_no.setOnClickListener(new DismissClickListener(this,give_up_dialog));
    }
}
