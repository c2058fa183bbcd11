/*
 * Thin subclass of WheelPickerView: setData fills the wheel with the hours and selects one, and
 * onSelected reports the selection to an optional listener.
 */
package com.example.utx.resver;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Hour wheel (0-23) of the alarm screen's "other time" popup.
 */
public class AlarmHourPickerView extends WheelPickerView {

    public interface onSelectListener {
        /** text: the hour, texts: the same as shown. */
        void onSelect(int text, String texts);
    }

    private onSelectListener listener;

    public AlarmHourPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** hour: the hour shown selected, "0".."23" (a leading zero is allowed). */
    public void setData(String hour) {
        // Items start at 0, so index and hour match: "07" parses to 7 and selects index 7. A value
        // that is not a number throws NumberFormatException.
        setItems(range(0, 23), Integer.parseInt(hour.trim()));
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

    @Override
    void onSelected() {
        if (listener != null) {
            listener.onSelect(selected, selectedText());
        }
    }
}
