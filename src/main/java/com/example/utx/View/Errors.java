/*
 * Checks that a picked time is not in the past, comparing at minute precision.
 */
package com.example.utx.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Time checks of the pickers.
 */
public class Errors {

    /** True when the "yyyy-MM-dd HH:mm" time is not earlier than the current minute. */
    public static boolean isFutureTime(String time) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date chosen = format.parse(time);
        // Formatting and reparsing drops the seconds from now, so a time in the current minute
        // still counts as future.
        Date now = format.parse(format.format(new Date()));
        return !chosen.before(now);
    }
}
