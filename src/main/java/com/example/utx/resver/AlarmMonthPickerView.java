/*
 * Month version of the wheel subclasses: setData fills the wheel and selects a month, and
 * onSelected passes the choice to an optional listener.
 */
package com.example.utx.resver;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Month wheel (1-12) of the alarm screen's "other time" popup.
 */
public class AlarmMonthPickerView extends WheelPickerView {

    public interface onSelectListener {
        /** text: the month number, texts: the same as shown. */
        void onSelect(int text, String texts);
    }

    private onSelectListener listener;

    public AlarmMonthPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** month: the month shown selected, "1".."12" (a leading zero is allowed). */
    public void setData(String month) {
        // Items begin at 1, so the index is one less than the month: "09" selects index 8.
        setItems(range(1, 12), Integer.parseInt(month.trim()) - 1);
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

    @Override
    void onSelected() {
        if (listener != null) {
            // Adds the 1 back to turn the index into the month number, e.g. index 11 gives 12.
            listener.onSelect(selected + 1, selectedText());
        }
    }
}
