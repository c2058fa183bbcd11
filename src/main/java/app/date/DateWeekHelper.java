package app.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 时间周几自动显示
 */
public class DateWeekHelper {
    public static String getWeekday(String strdate) throws ParseException {
        String str = "";
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(dateFormat.parse(strdate));
        } catch (android.net.ParseException e) {
            e.printStackTrace();
        }
        if(
                calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY
        ) str = str + ""+"";
        if( calendar.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY)
            str = str + "";
        if( calendar.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY)
            str = str + "";
        if( calendar.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY)
            str = str + "";
        if( calendar.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY)
            str = str + "";
        if(calendar.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY)
            str = str + "";
        if( calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY)
            str = str + "";

        return str;
    }
}
