/*
 * Converts a Gregorian year, month and day given as text into a ChineseCalendar date, and joins
 * its year, month and day with dashes.
 */
package com.example.utx.data;

import android.icu.util.ChineseCalendar;
import android.icu.util.GregorianCalendar;

/**
 * The lunar (Chinese calendar) date of a Gregorian date, as "year-month-day" in lunar numbers
 * (the form DialogActivityGLC hands on as "Lunar").
 */
public class Lunar {

    public static String getLunar(String year, String month, String day) {
        GregorianCalendar solar = new GregorianCalendar(Integer.parseInt(year.trim()),
                Integer.parseInt(month.trim()) - 1, Integer.parseInt(day.trim()));
        ChineseCalendar lunar = new ChineseCalendar(solar.getTime());
        return lunar.get(ChineseCalendar.EXTENDED_YEAR) - 2637 + "-"
                + (lunar.get(ChineseCalendar.MONTH) + 1) + "-" + lunar.get(ChineseCalendar.DAY_OF_MONTH);
    }
}
