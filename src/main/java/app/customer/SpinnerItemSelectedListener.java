package app.customer;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.utx.R;

class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final GiveUpClickListener giveUpClickListener;// 放弃的监听
    final Spinner spinner;
    SpinnerItemSelectedListener(GiveUpClickListener giveUpClickListener,Spinner spinner) {
        this.giveUpClickListener = giveUpClickListener;
        this.spinner = spinner;

    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        //如果用户选择了最后一个，即自定义
        if (position==giveUpClickListener.adapter.labels.size()-1){//如果点到的position是数组最后一个，就自定义
            View textEntryView = View.inflate(giveUpClickListener.adapter.context, R.layout.myedittext, null);
            EditText editText =textEntryView.findViewById(R.id.title_content);//输入框
            TextView yes = textEntryView.findViewById(R.id.title_yes);
            TextView no = textEntryView.findViewById(R.id.title_no);
            AlertDialog.Builder builder = new AlertDialog.Builder(giveUpClickListener.adapter.context);//构造dialog
            builder.setView(textEntryView).setNegativeButton("", new CancelAddListener(this));//取消按钮监听
            builder.setPositiveButton("", new AddItemListener(this,editText));//确定按钮监听
            AlertDialog dialog=builder.create();
            dialog.show();
            yes.setOnClickListener(new AddConfirmClickListener(this,dialog,editText));
            no.setOnClickListener(new AddCancelClickListener(this,dialog));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
