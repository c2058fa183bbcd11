/*
 * Year wheel subclass: setData builds the items from the given year, and onSelected hands the
 * shown text to an optional listener.
 */
package com.example.utx.resver;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Year wheel of the alarm screen's "other time" popup: the given year and the ten after it.
 */
public class AlarmYearPickerView extends WheelPickerView {

    public interface onSelectListener {
        void onSelect(String text);
    }

    private onSelectListener listener;

    public AlarmYearPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** year: the year shown selected, e.g. "2026". */
    public void setData(String year) {
        int y = Integer.parseInt(year.trim());
        // The given year is always the first item and is selected, e.g. "2026" gives 2026 to 2036
        // with 2026 chosen.
        setItems(range(y, y + 10), 0);
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

    @Override
    void onSelected() {
        if (listener != null) {
            listener.onSelect(selectedText());
        }
    }
}
