/*
 * Computes signed whole-second differences between "yyyy-MM-dd HH:mm:ss" strings. All three public
 * methods go through seconds, which parses both strings in the default time zone and throws
 * ParseException when either string does not match.
 */
package app.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Differences between "yyyy-MM-dd HH:mm:ss" times, in seconds.
 */
public class DateDiffUtil {

    private static long seconds(String from, String to) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date start = format.parse(from);
        Date end = format.parse(to);
        // Integer division truncates toward zero, so a gap of 1999 ms gives 1 and a gap of -1500
        // ms gives -1.
        return (end.getTime() - start.getTime()) / 1000;
    }

    /** Seconds from the given time until now (how long ago it was). */
    public static long diffFromNow(String time) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Now is formatted and then reparsed, which drops its milliseconds. The result is positive
        // when time lies in the past: a time 90 seconds ago gives 90.
        return seconds(time, format.format(new Date()));
    }

    /** Seconds from start to end. */
    public static long dateDiff(String start, String end) throws ParseException {
        return seconds(start, end);
    }

    /** Seconds from start to end, as Calendar.add takes them. */
    public static int getSecondsDiff(String start, String end) throws ParseException {
        // The long is narrowed by a cast so it can go to callers that take an int.
        return (int) seconds(start, end);
    }
}
