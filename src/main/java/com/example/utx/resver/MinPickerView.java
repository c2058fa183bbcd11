/*
 * Minute picker on top of WheelPickerView. setData fills the wheel with 0 to 59 and selects the
 * given minute. Each finger lift forwards the selected index to the registered listener.
 */
package com.example.utx.resver;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Minute wheel (0-59) of the alarm screen's "other time" popup.
 */
public class MinPickerView extends WheelPickerView {

    public interface onSelectListener {
        void onSelect(int text);
    }

    private onSelectListener listener;

    public MinPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** minute: the minute shown selected, "0".."59" (a leading zero is allowed). */
    public void setData(String minute) {
        // The index equals the minute because the list starts at 0, so " 07" trims and parses to
        // 7. Out-of-range numbers are clamped by select, and non-numeric text throws
        // NumberFormatException.
        setItems(range(0, 59), Integer.parseInt(minute.trim()));
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

    @Override
    void onSelected() {
        if (listener != null) {
            // selected is the wheel index, which here is also the minute value. With no listener
            // set, the lift is ignored.
            listener.onSelect(selected);
        }
    }
}
