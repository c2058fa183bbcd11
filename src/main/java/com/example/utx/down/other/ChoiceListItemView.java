/*
 * A list row that inflates R.layout.item_list into itself and hands the Checkable calls to its
 * inner CheckBox, so a ListView in choice mode can check, uncheck and toggle the row while setName
 * fills its text.
 */
package com.example.utx.down.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.utx.R;

public class ChoiceListItemView extends LinearLayout implements Checkable {
    private TextView authorView;
    private CheckBox checkBox;

    public ChoiceListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With this as root and attachToRoot true, inflate returns this row, so both lookups
        // search the row's own children.
        View childView = LayoutInflater.from(context).inflate(R.layout.item_list, this,true);
        authorView = (TextView) childView.findViewById(R.id.author);
        checkBox = (CheckBox) childView.findViewById(R.id.radio);
    }
    public void setName(String name){
       authorView.setText(name);
    }
    @Override
    public boolean isChecked() {
        return checkBox.isChecked();
    }

    @Override
    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);

    }

    @Override
    public void toggle() {

        checkBox.toggle();
    }
}
