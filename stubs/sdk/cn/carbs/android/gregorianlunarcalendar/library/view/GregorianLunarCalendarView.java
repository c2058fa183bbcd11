/*
 * Stand-in for the cn.carbs GregorianLunarCalendar library's GregorianLunarCalendarView (an
 * obfuscated build extended with hour and minute; not on Maven Central). Only the members the app
 * calls, under the names the app uses: a() = init to now, b() = Gregorian mode, c() = lunar mode,
 * getCalendarData() -> a_2 (a() = the chosen Calendar, which also answers the lunar fields 801/802/803;
 * e = hour, f = minute), setOnDateChangedListener(b_2). Year, month, day, hour and minute are picked
 * with NumberPickers; the lunar date is computed with ICU's ChineseCalendar.
 */
package cn.carbs.android.gregorianlunarcalendar.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class GregorianLunarCalendarView extends LinearLayout {

    /** Lunar year / month (negative for a leap month) / day, as the library's ChineseCalendar numbers them. */
    public static final int CHINESE_YEAR = 801;
    public static final int CHINESE_MONTH = 802;
    public static final int CHINESE_DATE = 803;

    /** Date-changed callback (the library's OnDateChangedListener.onDateChanged). */
    public interface b_2 {
        void a(a_2 calendarData);
    }

    /** The chosen date (the library's CalendarData): a() is the Calendar, e the hour, f the minute. */
    public static class a_2 {
        private final Calendar calendar;
        public int e;
        public int f;

        public a_2(Calendar calendar, int hour, int minute) {
            this.calendar = calendar;
            this.e = hour;
            this.f = minute;
        }

        public Calendar a() {
            return calendar;
        }
    }

    /** A Gregorian calendar that also answers the lunar fields 801, 802 and 803. */
    public static class LunarAwareCalendar extends GregorianCalendar {
        @Override
        public int get(int field) {
            if (field < CHINESE_YEAR || field > CHINESE_DATE) {
                return super.get(field);
            }
            android.icu.util.ChineseCalendar chinese = new android.icu.util.ChineseCalendar();
            chinese.setTimeInMillis(getTimeInMillis());
            if (field == CHINESE_YEAR) {
                // ICU counts extended years from 2637 BC; the library counts like the Gregorian year.
                return chinese.get(android.icu.util.ChineseCalendar.EXTENDED_YEAR) - 2637;
            } else if (field == CHINESE_MONTH) {
                int month = chinese.get(android.icu.util.ChineseCalendar.MONTH) + 1;
                return chinese.get(android.icu.util.ChineseCalendar.IS_LEAP_MONTH) == 1 ? -month : month;
            }
            return chinese.get(android.icu.util.ChineseCalendar.DAY_OF_MONTH);
        }
    }

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private final TextView lunarText;
    private boolean lunarMode;
    private b_2 listener;

    public GregorianLunarCalendarView(Context context) {
        this(context, null);
    }

    public GregorianLunarCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        yearPicker = picker(row, 1901, 2099);
        monthPicker = picker(row, 1, 12);
        dayPicker = picker(row, 1, 31);
        hourPicker = picker(row, 0, 23);
        minutePicker = picker(row, 0, 59);
        addView(row);
        lunarText = new TextView(context);
        lunarText.setGravity(Gravity.CENTER);
        lunarText.setVisibility(GONE);
        addView(lunarText);
    }

    private NumberPicker picker(LinearLayout row, int min, int max) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                changed();
            }
        });
        row.addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /** init(): shows the current date and time in Gregorian mode. */
    public void a() {
        Calendar now = Calendar.getInstance();
        yearPicker.setValue(now.get(Calendar.YEAR));
        monthPicker.setValue(now.get(Calendar.MONTH) + 1);
        fitDays();
        dayPicker.setValue(now.get(Calendar.DAY_OF_MONTH));
        hourPicker.setValue(now.get(Calendar.HOUR_OF_DAY));
        minutePicker.setValue(now.get(Calendar.MINUTE));
        b();
    }

    /** toGregorianMode(). */
    public void b() {
        lunarMode = false;
        lunarText.setVisibility(GONE);
    }

    /** toLunarMode(): the lunar date of the chosen day is shown under the pickers. */
    public void c() {
        lunarMode = true;
        showLunar();
        lunarText.setVisibility(VISIBLE);
    }

    public a_2 getCalendarData() {
        fitDays();
        LunarAwareCalendar calendar = new LunarAwareCalendar();
        calendar.clear();
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue(),
                hourPicker.getValue(), minutePicker.getValue(), 0);
        return new a_2(calendar, hourPicker.getValue(), minutePicker.getValue());
    }

    public void setOnDateChangedListener(b_2 listener) {
        this.listener = listener;
    }

    private void changed() {
        fitDays();
        if (lunarMode) {
            showLunar();
        }
        if (listener != null) {
            listener.a(getCalendarData());
        }
    }

    /** Keeps the day picker within the chosen month (28..31 days). */
    private void fitDays() {
        Calendar month = new GregorianCalendar(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        dayPicker.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private void showLunar() {
        Calendar calendar = getCalendarData().a();
        lunarText.setText(calendar.get(CHINESE_YEAR) + "-" + calendar.get(CHINESE_MONTH) + "-"
                + calendar.get(CHINESE_DATE));
    }
}
