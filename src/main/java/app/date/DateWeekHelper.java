/*
 * Turns a yyyy-MM-dd date string into a Chinese weekday label by parsing it into a Calendar and
 * matching its DAY_OF_WEEK.
 */
package app.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 时间周几自动显示 (labels as the same getWeekday in app/customer/ReminderAdapter2 has them)
 */
public class DateWeekHelper {
    /**
     * Exactly one of the seven DAY_OF_WEEK checks matches, so the result is one label such as 周一
     * or 周天 for Sunday. Appending to str only builds that single label.
     */
    public static String getWeekday(String strdate) throws ParseException {
        String str = "";
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            // Parsing uses the default lenient SimpleDateFormat. The catch names
            // android.net.ParseException, so a java.text.ParseException from parse leaves the
            // method through its throws clause.
            calendar.setTime(dateFormat.parse(strdate));
        } catch (android.net.ParseException e) {
            e.printStackTrace();
        }
        // DAY_OF_WEEK runs from Calendar.SUNDAY = 1 to Calendar.SATURDAY = 7.
        if(
                calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY
        ) str = str + ""+"周天";
        if( calendar.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY)
            str = str + "周一";
        if( calendar.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY)
            str = str + "周二";
        if( calendar.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY)
            str = str + "周三";
        if( calendar.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY)
            str = str + "周四";
        if(calendar.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY)
            str = str + "周五";
        if( calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY)
            str = str + "周六";

        return str;
    }
}
