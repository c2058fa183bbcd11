/*
 * Wheel picker of day numbers whose item count follows a year and month. Callers fill it with
 * setData or setYearAndMonth, and picks come back through onSelectListener as 1-based days, while
 * the wheel itself works in 0-based indexes.
 */
package com.example.utx.resver;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Calendar;

/**
 * Day wheel of the alarm screen's "other time" popup: the days of one month (28 to 31, by year
 * and month).
 */
public class DayPickerView extends WheelPickerView {

    public interface onSelectListener {
        void onSelect(int text);
    }

    private onSelectListener listener;

    public DayPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the days of month (1-12) in year, with day selected. */
    public void setData(int day, int year, int month) {
        setItems(range(1, daysIn(year, month)), day - 1);
    }

    /** A new year or month: the day count follows it, the selection stays as near as it can. */
    public void setYearAndMonth(int day, int year, int month) {
        // Before the first fill, data is empty and the caller's day gives the index (day 15 gives
        // 14); after that, the current index is passed on unchanged.
        int keep = data.isEmpty() ? day - 1 : selected;
        setItems(range(1, daysIn(year, month)), keep);
    }

    /** index: 0 for the 1st. */
    public void setSelected(int index) {
        select(index);
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

    @Override
    void onSelected() {
        if (listener != null) {
            listener.onSelect(selected + 1);
        }
    }

    private static int daysIn(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Calendar.YEAR, year);
        // The month is 1-based and clamped to 0..11 for Calendar, so 0 acts as January and 13 as
        // December; clear() beforehand drops the current time fields, so only the year and month
        // count.
        c.set(Calendar.MONTH, Math.max(0, Math.min(11, month - 1)));
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
