/*
 * Computes a six-week month grid once, in the constructor, and serves it as 42 TextView cells. The
 * constructor finds the first day of the shown month, steps back to the Sunday before it and walks
 * 42 days. For each cell it stores the Gregorian day with the ChineseCalendar day name and whether
 * the cell lies inside the month, and it notes which cell is today. getView only reads these
 * arrays, and the position getters report the month's span.
 */
package com.example.utx.down.canider;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Month grid of CalendarActivity: 42 cells (six weeks, Sunday first) for the month that lies
 * monthOffset months and yearOffset years from today. Each cell's text is "day.lunar day"; cells
 * before startPosition-7 and after endPosition-7 belong to the neighbouring months (the activity
 * compares grid positions with these bounds shifted by one 7-cell row).
 */
public class CalendarAdapter extends BaseAdapter {

    private static final String[] LUNAR_DAYS = {"初一", "初二", "初三", "初四", "初五", "初六", "初七", "初八", "初九", "初十",
            "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十",
            "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十"};

    private final Context context;
    private final String[] dayText = new String[42];
    private final boolean[] inMonth = new boolean[42];
    private final int showYear;
    private final int showMonth;
    private final int leading;
    private final int daysInMonth;
    private int todayPosition = -1;

    public CalendarAdapter(Context context, Resources resources, int monthOffset, int yearOffset,
                           int todayYear, int todayMonth, int todayDay, String tag) {
        this.context = context;
        Calendar first = Calendar.getInstance();
        // clear wipes the time of day and other fields, so the Calendar holds exactly midnight of
        // the first.
        first.clear();
        first.set(todayYear + yearOffset, todayMonth - 1, 1);
        // Adding months after setting the year rolls across year ends, e.g. today in January with
        // monthOffset -1 shows December of the year before.
        first.add(Calendar.MONTH, monthOffset);
        showYear = first.get(Calendar.YEAR);
        showMonth = first.get(Calendar.MONTH) + 1;
        daysInMonth = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Counts the days before the 1st in its week, starting from Sunday: a month starting on a
        // Wednesday gives 4 - 1 = 3 leading cells.
        leading = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        Calendar cell = (Calendar) first.clone();
        cell.add(Calendar.DAY_OF_MONTH, -leading);
        android.icu.util.ChineseCalendar lunar = new android.icu.util.ChineseCalendar();
        for (int i = 0; i < 42; i++) {
            // The lunar calendar follows each cell's instant. Its day of month runs 1 to 30, so it
            // indexes LUNAR_DAYS at day - 1.
            lunar.setTimeInMillis(cell.getTimeInMillis());
            int lunarDay = lunar.get(android.icu.util.ChineseCalendar.DAY_OF_MONTH);
            dayText[i] = cell.get(Calendar.DAY_OF_MONTH) + "." + LUNAR_DAYS[lunarDay - 1];
            inMonth[i] = i >= leading && i < leading + daysInMonth;
            // Today is marked only inside the shown month, so today's date appearing in a
            // neighbouring month's cell stays unmarked.
            if (inMonth[i] && showYear == todayYear && showMonth == todayMonth
                    && cell.get(Calendar.DAY_OF_MONTH) == todayDay) {
                todayPosition = i;
            }
            cell.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    public String getShowYear() {
        return String.valueOf(showYear);
    }

    /** The shown month, 1-based, unpadded. */
    public String getShowMonth() {
        return String.valueOf(showMonth);
    }

    /** The first day of the month, counted with the one-row shift the activity applies. */
    public int getStartPosition() {
        // With 3 leading cells this gives 10, i.e. grid cell 3 plus one 7-cell row.
        return leading + 7;
    }

    /** The last day of the month, counted with the same shift. */
    public int getEndPosition() {
        // For 3 leading cells and 31 days: 3 + 31 + 7 - 1 = 40, i.e. grid cell 33 plus one row.
        return leading + daysInMonth + 7 - 1;
    }

    public String getDayText(int position) {
        return dayText[position];
    }

    @Override
    public int getCount() {
        return dayText.length;
    }

    @Override
    public Object getItem(int position) {
        return dayText[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        float density = context.getResources().getDisplayMetrics().density;
        // Layout params are set on every call, recycled cells included, giving 52dp-tall cells.
        cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (52 * density)));
        cell.setGravity(Gravity.CENTER);
        // Splits the stored day.lunar text at the dot into two lines, with the day above the lunar
        // name.
        String[] parts = dayText[position].split("\\.");
        cell.setText(parts[0] + "\n" + parts[1]);
        // Neighbouring-month cells are greyed, and only today's cell gets the orange background.
        // Every other cell is reset to transparent, which matters for recycled views.
        cell.setTextColor(inMonth[position] ? Color.parseColor("#222222") : Color.parseColor("#BBBBBB"));
        cell.setBackgroundColor(position == todayPosition ? Color.parseColor("#FE8634") : Color.TRANSPARENT);
        return cell;
    }
}
