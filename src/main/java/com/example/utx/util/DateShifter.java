package com.example.utx.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Moves a "yyyy-MM-dd HH:mm" time by a number of days (the next occurrence of a repeating
 * reminder) and returns it in the same format. A time that does not parse comes back unchanged.
 */
public class DateShifter {

    public static String shift(String time, int days) {
        return shift(time, Calendar.DAY_OF_MONTH, days);
    }

    /**
     * The same by a Calendar field: Calendar.MONTH and Calendar.YEAR keep the day of the month,
     * and a day the target month lacks (the 31st, 29 February) becomes its last day.
     */
    public static String shift(String time, int field, int amount) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date date = format.parse(time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(field, amount);
            return format.format(calendar.getTime());
        } catch (ParseException e) {
            return time;
        }
    }
}
