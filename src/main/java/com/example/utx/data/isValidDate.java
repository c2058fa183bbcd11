/*
 * Reports whether a string parses as a "yyyy-MM-dd HH:mm" date-time with lenient rollover off, so
 * out-of-range fields such as month 13 return false.
 */
package com.example.utx.data;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class isValidDate {

	public static boolean isDate(String s) {

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

		sdf.setLenient(false);

		try {
			sdf.parse(s);

			return true;
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return false;

	}

}
