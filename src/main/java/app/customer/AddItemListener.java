/*
 * Does the same add-option work as AddConfirmClickListener, but as a dialog button callback, so it
 * does not dismiss any dialog itself. Empty text resets the spinner to its first entry with a
 * toast. Other text is inserted before the last label, a fresh ArrayAdapter over the labels is set
 * on the spinner, and the new entry is selected.
 */
package app.customer;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import com.example.utx.R;

class AddItemListener implements DialogInterface.OnClickListener {
    final SpinnerItemSelectedListener spinnerItemSelectedListener;
    final EditText editText;
    AddItemListener(SpinnerItemSelectedListener spinnerItemSelectedListener, EditText editText) {
        this.spinnerItemSelectedListener = spinnerItemSelectedListener;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String txt = editText.getText().toString();
        if (txt.length()==0){//如果选项是空的
            spinnerItemSelectedListener.spinner.setSelection(0, true);
            Toast.makeText(spinnerItemSelectedListener.giveUpClickListener.adapter.context, "", Toast.LENGTH_SHORT).show();//写上提示
        }
        if (txt.length()>0){//不是空的
            // Needs a non-empty labels list: with [A, Add], text X goes to index 2-1 = 1, giving
            // [A, X, Add].
            spinnerItemSelectedListener.giveUpClickListener.adapter.labels.add(spinnerItemSelectedListener.giveUpClickListener.adapter.labels.size()-1,txt);//在最后一个元素之前加上输入的选项
            spinnerItemSelectedListener.giveUpClickListener.adapter.stringAdapter=new ArrayAdapter<String>(spinnerItemSelectedListener.giveUpClickListener.adapter.context,R.layout.spinner_item,spinnerItemSelectedListener.giveUpClickListener.adapter.labels);//更新数据集
            spinnerItemSelectedListener.giveUpClickListener.adapter.stringAdapter.setDropDownViewResource(R.layout.dropdown_stytle);//更新样式
            spinnerItemSelectedListener.spinner.setAdapter(spinnerItemSelectedListener.giveUpClickListener.adapter.stringAdapter);
            // The new size is 3, so size()-2 = 1, the index of X.
            spinnerItemSelectedListener.spinner.setSelection(spinnerItemSelectedListener.giveUpClickListener.adapter.labels.size()-2,true);//将选择的位置向前移一位，即获取刚添加的数据项的位置
        }
    }
}
