/*
 * Watches the reason spinner of the give-up dialog. When the last entry, the custom item, is
 * chosen, it opens an input dialog with an EditText whose buttons are GiveUpCancelListener and
 * GiveUpConfirmListener.
 */
package app.customer;

import app.customer.EventListAdapter.GiveUpClickListener;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import com.example.utx.R;

class GiveUpSpinnerListener implements AdapterView.OnItemSelectedListener {
    final GiveUpClickListener clickListener;
    final Spinner spinner;

    GiveUpSpinnerListener(GiveUpClickListener clickListener, Spinner spinner) {
        this.clickListener = clickListener;
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The custom item is always the last element of reasons, index size()-1: 4 with the five
        // defaults, 5 after one custom reason has been added.
        if (position == clickListener.adapter.reasons.size() - 1) {
            EditText editText = new EditText(clickListener.adapter.context);
            AlertDialog.Builder builder = new AlertDialog.Builder(clickListener.adapter.context, R.style.AlertDialog);
            builder.setTitle("请输入原因：").setIcon(android.R.drawable.ic_dialog_info).setView(editText)
                .setNegativeButton("取消", new GiveUpCancelListener(this));
            builder.setPositiveButton("确定", new GiveUpConfirmListener(this, editText));
            builder.show();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
