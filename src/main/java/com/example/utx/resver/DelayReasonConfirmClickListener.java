/*
 * Sends or saves a delay when the confirm view is clicked. It reads the reason from spinner into
 * selectedReason, then splits on network state and on outer.frequency. A one-off event is posted
 * at once. A repeating one is first checked by counting the minutes between the chosen newTime and
 * the event's next occurrence, and it is posted only if that count is positive. Each branch passes
 * this listener to a matching request and its listeners, which read outer, selectedReason and the
 * activity later, when Volley runs them.
 */
package com.example.utx.resver;

import android.view.View;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.example.utx.Networks.ApiUrls;
import com.example.utx.Networks.NetworkUtils;
import com.example.utx.util.DateShifter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.reminder.ReminderFragment;

/**
 * Click handler for confirming a delay. An empty frequency means a one-off event. Otherwise the
 * frequency label picks the repeat period, and the chosen time must fall before the next
 * occurrence.
 */
class DelayReasonConfirmClickListener implements View.OnClickListener {
    /**
     * Built once each time the dialog opens, so selectedReason lives across every click on the
     * same dialog.
     */
    DelayReasonConfirmClickListener(DelayReasonClickListener o, Spinner spinner1) {
        outer = o;
        spinner = spinner1;
    }

    @Override
    public void onClick(View view) {
        // getSelectedItem() needs the adapter set by DelayReasonClickListener to hold at least one
        // item, or toString() is called on null.
        selectedReason = spinner.getSelectedItem().toString();
        // An empty frequency takes the one-off path, which checks neither newTime nor any period
        // before posting.
        if(outer.frequency.equals("")) {
            // A one-off event needs the network. When offline, the alarm is silenced and closed
            // without saving the new time.
            if(NetworkUtils.isNetworkAvailable(outer.activity)) {
                System.out.println((new StringBuilder()).append("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX\u5EF6\u8FDF").append(outer.activity.newTime).append("//").append(outer.eventId).append("////").append(outer.activity.user_id).append("///").append(selectedReason).toString());
                String s1 = (new StringBuilder()).append(ApiUrls.indexBaseUrl).append("Main/utxycevent").toString();
                // The one-off response and error listeners handle the reply.
                Volley.newRequestQueue(outer.activity.getApplicationContext()).add(new OneOffDelayReasonRequest(this, Request.Method.POST, s1, new OneOffDelayReasonResponseListener(this), new OneOffDelayReasonErrorListener(this)));
            } else {
                // finish() only schedules the close, so the stop, cancel and toast calls after it
                // still run in this handler.
                outer.activity.finish();
                outer.activity.player.stop();
                outer.activity.vibrator.cancel();
                Toast.makeText(outer.activity, "\u5F53\u524D\u7F51\u7EDC\u4E0D\u53EF\u7528\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC\u914D\u7F6E\uFF01", Toast.LENGTH_LONG).show();
            }
        } else {
            System.out.println((new StringBuilder()).append("XXX\u5EF6\u8FDF\u4E8B\u4EF6frequency").append(outer.frequency).toString());
            if(NetworkUtils.isNetworkAvailable(outer.activity)) {
                // A null chosen time is rejected here, before any date parsing.
                if (outer.activity.newTime == null) {
                    Toast.makeText(outer.activity, "\u5EF6\u8FDF\u540E\u7684\u65F6\u95F4\u4E0D\u80FD\u4E3A\u7A7A,\u8BF7\u91CD\u65B0\u9009\u62E9\uFF01", Toast.LENGTH_SHORT).show();
                } else if (outer.frequency.equals("\u6BCF\u5929")) {
                    long hours1 = 0;
                    // The pattern yyyy-MM-dd HH:mm matches the string the picker callback builds;
                    // the output of DateShifter.shift must use it too, or parsing throws and the
                    // delay is refused.
                    DateFormat year3 = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                    // minutes left between the chosen time and the next occurrence
                    try {
                        // The next occurrence is the event time shifted by one day. The gap is
                        // turned into minutes: 90,060,000 ms is 1 day, 1 h and 1 min, so 1440 + 60
                        // + 1 = 1501.
                        Date date = year3.parse(DateShifter.shift(outer.intent.getStringExtra("time"), 1));
                        String minute1 = outer.activity.newTime;
                        Date date1 = year3.parse(minute1);
                        // diff is positive when the chosen time is earlier than the next
                        // occurrence.
                        long diff = date.getTime() - date1.getTime();
                        long days = diff / 86400000L;
                        long hours = (diff - 86400000L * days) / 3600000L;
                        long minute = (diff - 86400000L * days - 3600000L * hours) / '\uea60';
                        // Only the upper bound is checked: any new time earlier than the next
                        // occurrence, even one before the event's own time, gives a positive
                        // total.
                        hours1 = days * 24L * 60L + hours * 60L + minute;
                    } catch (Exception e) {
                        // A parse failure gives 0, which the check below rejects.
                        hours1 = 0L;
                    }

                    System.out.println((new StringBuilder())
                            .append("XXX\u5EF6\u8FDF\u4E8B\u4EF6")
                            .append(hours1)
                            .append("///")
                            .append(DateShifter.shift(outer.intent.getStringExtra("time"), 1))
                            .append("...")
                            .append(outer.activity.newTime)
                            .toString());
                    // Only a time strictly before the next occurrence passes. Equal or later times
                    // give zero or negative minutes, because long division truncates toward zero.
                    if (hours1 > 0L) {
                        // The request reads selectedReason only when Volley builds the body, so
                        // this value is what gets sent unless another click changes the field
                        // first.
                        selectedReason = spinner.getSelectedItem().toString();
                        String s1 = (new StringBuilder()).append(ApiUrls.indexBaseUrl).append("Main/utxycevent").toString();
                        // The daily, weekly, monthly and yearly branches post the same endpoint
                        // and fields. Only the request and listener classes differ.
                        Volley.newRequestQueue(outer.activity.getApplicationContext()).add(new DailyDelayReasonRequest(this, Request.Method.POST, s1, new DailyDelayReasonResponseListener(this), new DailyDelayReasonErrorListener(this)));
                    } else {
                        // On refusal nothing is sent and the dialog stays open, so another time
                        // can be picked.
                        Toast.makeText(outer.activity, "\u5DF2\u7ECF\u8D85\u51FA\u65F6\u95F4\u9650\u5236\uFF0C\u8BF7\u91CD\u65B0\u9009\u62E9\u4E00\u5929\u5185\u7684\u5EF6\u8FDF\u63D0\u9192\uFF01", Toast.LENGTH_SHORT).show();
                    }
                } else if (outer.frequency.equals("\u6BCF\u5468")) {
                    long hours2 = 0;
                    DateFormat day1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                    try {
                        // For weekly events, the next occurrence is seven days after the event
                        // time.
                        Date date2 = day1.parse(DateShifter.shift(outer.intent.getStringExtra("time"), 7));
                        String minute3 = outer.activity.newTime;
                        Date date3 = day1.parse(minute3);
                        long diff1 = date2.getTime() - date3.getTime();
                        long days1 = diff1 / 86400000L;
                        long hours3 = (diff1 - 86400000L * days1) / 3600000L;
                        long minute2 = (diff1 - 86400000L * days1 - 3600000L * hours3) / '\uea60';
                        // For example, a new time two days after the event time leaves five days
                        // before the next occurrence, which is 5 × 1440 = 7200 minutes, so it
                        // passes.
                        hours2 = days1 * 24L * 60L + hours3 * 60L + minute2;
                    } catch (Exception e) {
                        hours2 = 0L;
                    }

                    System.out.println((new StringBuilder()).append("XXX\u5EF6\u8FDF\u4E8B\u4EF6").append(hours2).append("///").append(DateShifter.shift(outer.intent.getStringExtra("time"), 1)).append("...").append(outer.activity.newTime).toString());
                    // The weekly gate: six days after the event time passes, while eight days
                    // gives a negative total and is refused.
                    if (hours2 > 0L) {
                        selectedReason = spinner.getSelectedItem().toString();
                        String s1 = (new StringBuilder()).append(ApiUrls.indexBaseUrl).append("Main/utxycevent").toString();
                        Volley.newRequestQueue(outer.activity.getApplicationContext()).add(new WeeklyDelayReasonRequest(this, Request.Method.POST, s1, new WeeklyDelayReasonResponseListener(this), new WeeklyDelayReasonErrorListener(this)));
                    } else {
                        Toast.makeText(outer.activity, "\u5DF2\u7ECF\u8D85\u51FA\u65F6\u95F4\u9650\u5236\uFF0C\u8BF7\u91CD\u65B0\u9009\u62E9\u4E00\u5468\u5185\u7684\u5EF6\u8FDF\u63D0\u9192\uFF01", Toast.LENGTH_SHORT).show();
                    }
                } else if (outer.frequency.equals("\u6BCF\u6708")) {
                    // year1 is the whole time extra, and only its first two dash-separated fields
                    // are used.
                    String year1 = outer.intent.getStringExtra("time");

                    // The time extra is expected in the form yyyy-MM-.... The year is the first
                    // four characters, and the month runs from index 5 to the next '-'. Any other
                    // layout, or a missing extra, throws here outside any try.
                    String year = year1.substring(0, 4);
                    String rest = year1.substring(5, year1.length());
                    // Despite its name, day holds the month text; Integer.parseInt accepts a
                    // leading zero, so "07" becomes 7.
                    String day = rest.substring(0, rest.indexOf("-"));
                    int month = Integer.parseInt(day);

                    // number of days to shift, chosen from the month of the event
                    int monthDays;
                    // The shift length depends on the month number. Month 2 gives 29 in leap years
                    // (divisible by 4 but not by 100, or by 400) and 28 otherwise. Months 4, 6, 9
                    // and 11 give 30. All other months give 31.
                    if (month == 2 || month == 4 || month == 6 || month == 9 || month == 11) {
                        if (month == 2) {
                            monthDays = Integer.parseInt(year) % 4 == 0 && Integer.parseInt(year) % 100 != 0 || Integer.parseInt(year) % 400 == 0 ? 29 : 28;
                        } else {
                            monthDays = 30;
                        }
                    } else {
                        // Every month not listed above gets 31, and so does an out-of-range number
                        // such as 0 or 13, since only the listed months are special-cased.
                        monthDays = 31;
                    }

                    System.out.println((new StringBuilder()).append("\u5EF6\u8FDF\u4E8B\u4EF6\u6708\u4EFD\u5927\u5C0F").append(day).toString());
                    // days3 is reused: it first holds whole days, then the total in minutes.
                    long days3 = 0;
                    DateFormat minute5 = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                    try {
                        // The next occurrence is the event time shifted by the length chosen
                        // above. The gap is counted in minutes, as in the daily branch.
                        Date date4 = minute5.parse(DateShifter.shift(outer.intent.getStringExtra("time"), monthDays));
                        String minute4 = outer.activity.newTime;
                        Date date5 = minute5.parse(minute4);
                        // For example, a February event in a non-leap year is shifted 28 days; a
                        // new time 27 days after the event leaves one day, or 1440 minutes, and
                        // passes.
                        long diff2 = date4.getTime() - date5.getTime();
                        days3 = diff2 / 86400000L;
                        long hours4 = (diff2 - 86400000L * days3) / 3600000L;
                        long minute6 = (diff2 - 86400000L * days3 - 3600000L * hours4) / '\uea60';
                        days3 = days3 * 24L * 60L + hours4 * 60L + minute6;
                    } catch (Exception e) {
                        days3 = 0L;
                    }

                    System.out.println((new StringBuilder()).append("XXX\u5EF6\u8FDF\u4E8B\u4EF6").append(days3).append("///").append(DateShifter.shift(outer.intent.getStringExtra("time"), 1)).append("...").append(outer.activity.newTime).toString());
                    // The monthly gate: in a 30-day month, 29 days and 23 hours after the event
                    // passes, while exactly 30 days gives 0 and fails.
                    if (days3 > 0L) {
                        selectedReason = spinner.getSelectedItem().toString();
                        String s1 = (new StringBuilder()).append(ApiUrls.indexBaseUrl).append("Main/utxycevent").toString();
                        Volley.newRequestQueue(outer.activity.getApplicationContext()).add(new MonthlyDelayReasonRequest(this, Request.Method.POST, s1, new MonthlyDelayReasonResponseListener(this), new MonthlyDelayReasonErrorListener(this)));
                    } else {
                        Toast.makeText(outer.activity, "\u5DF2\u7ECF\u8D85\u51FA\u65F6\u95F4\u9650\u5236\uFF0C\u8BF7\u91CD\u65B0\u9009\u62E9\u4E00\u6708\u5185\u7684\u5EF6\u8FDF\u63D0\u9192\uFF01", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Any frequency other than the three labels checked above lands here, so an
                    // unknown label is handled as yearly.
                    String year2 = outer.intent.getStringExtra("time").substring(0, 4);
                    int days4 = Integer.parseInt(year2);

                    // The shift is 366 days if the event's year is a leap year, otherwise 365. The
                    // parse on the line before only checks that the year is numeric.
                    days4 = Integer.parseInt(year2) % 4 == 0 && Integer.parseInt(year2) % 100 != 0 || Integer.parseInt(year2) % 400 == 0 ? 366 : 365;
                    long days5 = 0;
                    DateFormat minutes6 = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                    try {
                        Date hours5 = minutes6.parse(DateShifter.shift(outer.intent.getStringExtra("time"), days4));
                        // newTime is known to be non-null here, so a parse failure means a string
                        // the pattern rejects, and the total stays 0.
                        String minute7 = outer.activity.newTime;
                        Date date6 = minutes6.parse(minute7);
                        long diff3 = hours5.getTime() - date6.getTime();
                        days5 = diff3 / 86400000L;
                        long hours6 = (diff3 - 86400000L * days5) / 3600000L;
                        long minute8 = (diff3 - 86400000L * days5 - 3600000L * hours6) / '\uea60';
                        days5 = days5 * 24L * 60L + hours6 * 60L + minute8;
                    } catch (Exception e) {
                        days5 = 0L;
                    }

                    System.out.println((new StringBuilder()).append("XXX\u5EF6\u8FDF\u4E8B\u4EF6").append(days5).append("///").append(DateShifter.shift(outer.intent.getStringExtra("time"), 1)).append("...").append(outer.activity.newTime).toString());
                    // For example, an event in a leap year is shifted 366 days, so a new time 365
                    // days later still gives a positive total and is posted.
                    if (days5 > 0L) {
                        selectedReason = spinner.getSelectedItem().toString();
                        String s1 = (new StringBuilder()).append(ApiUrls.indexBaseUrl).append("Main/utxycevent").toString();
                        Volley.newRequestQueue(outer.activity.getApplicationContext()).add(new YearlyDelayReasonRequest(this, Request.Method.POST, s1, new YearlyDelayReasonResponseListener(this), new YearlyDelayReasonErrorListener(this)));
                    } else {
                        Toast.makeText(outer.activity, "\u5DF2\u7ECF\u8D85\u51FA\u65F6\u95F4\u9650\u5236\uFF0C\u8BF7\u91CD\u65B0\u9009\u62E9\u4E00\u6708\u5185\u7684\u5EF6\u8FDF\u63D0\u9192\uFF01", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // When offline, a repeating event is saved locally without a server call and
                // without the range checks above. It gets the same update and cleanup as a
                // successful reply, then a network warning.
                Toast.makeText(outer.activity, "\u5EF6\u8FDF\u6210\u529F", Toast.LENGTH_SHORT).show();
                System.out.println((new StringBuilder()).append(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>").append(outer.activity.newTime).append("//").append(outer.eventId).append("////").append(outer.activity.user_id).append("///").append(selectedReason).toString());
                if(outer.frequency.equals(""))
                    outer.activity.db.execSQL("update contente_table set et_time=?where et_id = ?", new Object[] {outer.activity.newTime, outer.eventId});
                else
                    outer.activity.db.execSQL("update contente_table set et_pl_remind=?where et_id = ?", new Object[] {
                            outer.activity.newTime, outer.eventId});
                outer.activity.db.close();
                // Sound and vibration stop before finish(), so the alarm is already silent as the
                // screen closes.
                outer.activity.player.stop();
                outer.activity.vibrator.cancel();
                outer.activity.finisher = ReminderFragment.alarmCallbacks;
                outer.activity.finisher.onFinish();
                outer.activity.finish();
                // This toast comes after finish(); finish only schedules the close, and a toast is
                // not tied to the activity's window, so the warning still appears.
                Toast.makeText(outer.activity, "\u5F53\u524D\u7F51\u7EDC\u4E0D\u53EF\u7528\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC\u914D\u7F6E\uFF01", Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Set from the spinner text on each click. The request classes read it when building the POST
     * body.
     */
    String selectedReason;
    /**
     * outer carries the activity, event id, frequency and intent, which every request and listener
     * built here reaches through parent.outer.
     */
    final DelayReasonClickListener outer;
    /**
     * The reason spinner from the dialog layout, the same one the positive and custom-reason
     * listeners work on.
     */
    final Spinner spinner;
}
