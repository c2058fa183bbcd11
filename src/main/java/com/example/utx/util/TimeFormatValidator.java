/*
 * A thin delegate: the result is exactly what isValidDate.isDate returns for the same string.
 */
package com.example.utx.util;

import com.example.utx.data.isValidDate;

/**
 * Checks that a time reads as "yyyy-MM-dd HH:mm"; the check itself is data.isValidDate.
 */
public class TimeFormatValidator {

    public static boolean isValid(String time) {
        return isValidDate.isDate(time);
    }
}
