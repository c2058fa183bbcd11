/*
 * Subclasses NumberPicker so that every addView overload passes the new child to styleEditText,
 * which gives any EditText child white 16-unit text and leaves other children unchanged; a private
 * reflection helper can also replace the picker's selection divider drawable.
 */
package com.example.utx.QNumberPicker;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import java.lang.reflect.Field;

/**
 * 说明：在NumbberPicker控件的基础上修改了分割线的颜色，以及字体等添加了功能
 */
public class QNumberPicker extends NumberPicker {


	public QNumberPicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public QNumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public QNumberPicker(Context context) {
		super(context);
	}

	/**
	 * Each overload styles the child right after the framework attaches it, so the picker's inner
	 * text field is styled as it is added.
	 */
	@Override
	public void addView(View child) {
		super.addView(child);
		styleEditText(child);
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		super.addView(child, index, params);
		styleEditText(child);
	}

	@Override
	public void addView(View child, ViewGroup.LayoutParams params) {
		super.addView(child, params);
		styleEditText(child);
	}

	public void styleEditText(View editText) {
		// setTextSize(float) uses scaled-pixel units.
		if (editText instanceof EditText) {
			((EditText) editText).setTextColor(Color.parseColor("#ffffff"));
			((EditText) editText).setTextSize(16);


		}
	}
	private void setNumberPickerDividerColor(NumberPicker number_picker){
		NumberPicker picker = number_picker ;

		// mSelectionDivider is a private NumberPicker field, so it is found by name and made
		// accessible; the loop stops at the first match, and if no field has that name nothing
		// changes.
		Field[] pickerFields = NumberPicker.class.getDeclaredFields();
		for (Field pf : pickerFields) {
			if (pf.getName().equals("mSelectionDivider")) {
				pf.setAccessible(true);

				// Any of the caught exceptions is only printed, and the divider keeps its previous
				// drawable.
				try {
					pf.set(picker, new ColorDrawable(getResources().getColor(Color.parseColor("#1f2020"))));
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}

				break;

			}
		}


	}


}
