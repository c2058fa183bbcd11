/*
 * Submits a delayed reminder time for an event. On click, with the network up and
 * activity.owner.remindTime set, it picks a branch by testing activity.spinner. The branch shifts
 * the event's "time" with DateShifter by its own number of days and counts the whole minutes from
 * remindTime to that shifted time. A positive count shows a cancelable loading dialog on
 * owner.pickerDialog, records the dialog spinner's choice in selectedUnit and queues that branch's
 * request to the same ycevent URL; otherwise a toast explains the limit. Without network the
 * dialog is closed and a toast is shown.
 */
package app.customer;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.example.utx.Application.Myapplication;
import com.example.utx.Networks.NetworkUtils;
import com.example.utx.util.DateShifter;
import com.example.utx.derlog.LoadingDialogFactory;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

class DelayReminderSubmitListener implements View.OnClickListener {
    /**
     * Provides activity.spinner for choosing the branch, eventData for the event time and
     * cycle_num, and owner for the context, remindTime and the loading dialog.
     */
    final DelayReminderActivity activity;
    /**
     * The dialog's own spinner, separate from activity.spinner; its selected item is copied into
     * selectedUnit just before a request is built.
     */
    final Spinner spinner;
    /**
     * In this method the dialog is dismissed only when the network is unavailable.
     */
    final AlertDialog dialog;
    /**
     * Null until a submit passes the minute check; each successful submit overwrites it and a
     * refused one leaves it unchanged.
     */
    String selectedUnit;

    DelayReminderSubmitListener(DelayReminderActivity activity0, Spinner spinner0, AlertDialog dialog0) {
        super();
        activity = activity0;
        spinner = spinner0;
        dialog = dialog0;
    }

    @Override
    public void onClick(View view) {

        System.out.println("" + activity.spinner);


        // Every branch needs the network, so it is checked before anything is parsed.
        if (NetworkUtils.isNetworkAvailable(activity.owner.context)) {
            // A missing remindTime gets its own message here. Otherwise parsing null inside the
            // try would fail silently and show up only as the time-limit toast.
            if (activity.owner.remindTime == null) {
                Toast.makeText(activity.owner.context, "延迟后的时间不能为空，请重新选择！", Toast.LENGTH_LONG).show();
            } else if (activity.spinner.equals("")) {

                // This branch shifts the event time by 1 day and requires remindTime to lie at
                // least one whole minute before that shifted time.
                String target = (String) activity.eventData.get("time");
                long dayCount = 0;
                long hourCount = 0;
                long minCount = 0;
                // Both the shifted time and remindTime are parsed with this pattern in the default
                // time zone.
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");//设置固定的格式
                try {
                    //调用偏移时间
                    Date targetday = dateFormat.parse(DateShifter.shift(target,1) );
                    Date today = dateFormat.parse(activity.owner.remindTime);
                    // A parse failure jumps to the empty catch and leaves minCount at 0, so the
                    // request is refused below.
                    long subtract = targetday.getTime() - today.getTime();
                    // Splits the gap into days, hours and minutes, then sums them back as minutes,
                    // which equals subtract / 60000 truncated toward zero. For example, 95,400,000
                    // ms is 1 day; left1 of 9,000,000 gives 2 hours; left2 of 1,800,000 gives 30
                    // minutes; the total is 30 + 1440 + 120 = 1590.
                    dayCount = subtract / (24 * 60 * 60 * 1000);
                    long left1 = subtract - (24 * 60 * 60 * 1000) * dayCount;
                    hourCount = left1 / (60 * 60 * 1000);
                    long left2 = left1 - (60 * 60 * 1000) * hourCount;
                    minCount = left2 / (60 * 1000);
                    minCount = minCount + dayCount * 24 * 60 + hourCount * 60;
                    System.out.println("" + minCount + "///" + dayCount + "..." + subtract + "////" + dayCount);
                } catch (Exception e) {

                }
                System.out.println("" + minCount + "///" + DateShifter.shift(target,1) + "..." + activity.owner.remindTime);

                // Zero or negative means remindTime is not a full minute before the shifted time;
                // a 30-second gap truncates to 0 and is refused.
                if (minCount > 0) {

                    // Cancelable, so the user can close it while the request is pending.
                    activity.owner.pickerDialog = LoadingDialogFactory.create(activity.owner.context, "");
                    activity.owner.pickerDialog.setCancelable(true);
                    activity.owner.pickerDialog.show();
                    //spinner 返回项
                    selectedUnit = spinner.getSelectedItem().toString();

                    // selectedUnit is assigned just before this, so it already holds the dialog
                    // spinner's choice when the request is built with this listener.
                    DailyRepeatDelayRequest stringRequest = new DailyRepeatDelayRequest(
                            DelayReminderSubmitListener.this,
                            Method.POST,
                            "http://app.calendar.example/index.php/Home/Main/ycevent",
                            new DailyRepeatDelayResponseListener(DelayReminderSubmitListener.this),
                            new DailyRepeatDelayErrorListener(DelayReminderSubmitListener.this));
                    // Added to the app-wide Volley queue; the reply arrives asynchronously, after
                    // onClick has returned.
                    Myapplication.getRequestQueue().add(stringRequest);

                } else {
                    Toast.makeText(activity.owner.context, "已经超出时间限制，请重新选择一天内的延迟提醒！", Toast.LENGTH_SHORT).show();

                }

            } else if (activity.spinner.equals("")) {
                // Same steps as the 1-day branch but with a 7-day shift, and using the weekly
                // request and listeners.
                String v = (String) activity.eventData.get("time");
                long dayCount = 0;
                long hourCount = 0;
                long minCount = 0;
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");//设置固定的格式
                try {
                    //调用偏移时间
                    Date targetday = dateFormat.parse(DateShifter.shift(v,7));
                    Date today = dateFormat.parse(activity.owner.remindTime);
                    long subtract = targetday.getTime() - today.getTime();
                    dayCount = subtract / (24 * 60 * 60 * 1000);
                    long left1 = subtract - (24 * 60 * 60 * 1000) * dayCount;
                    hourCount = left1 / (60 * 60 * 1000);
                    long left2 = left1 - (60 * 60 * 1000) * hourCount;
                    minCount = left2 / (60 * 1000);
                    minCount = minCount + dayCount * 24 * 60 + hourCount * 60;
                } catch (Exception e) {

                }

                System.out.println("" + minCount + "///" + DateShifter.shift(v,7) + "..." + activity.owner.remindTime);
                if (minCount > 0) {

                    activity.owner.pickerDialog = LoadingDialogFactory.create(activity.owner.context, "");
                    activity.owner.pickerDialog.setCancelable(true);
                    activity.owner.pickerDialog.show();
                    //spinner 返回项
                    selectedUnit = spinner.getSelectedItem().toString();

                    WeeklyRepeatDelayRequest stringRequest = new WeeklyRepeatDelayRequest(
                            DelayReminderSubmitListener.this,
                            Method.POST,
                            "http://app.calendar.example/index.php/Home/Main/ycevent",
                            new WeeklyRepeatDelayResponseListener(DelayReminderSubmitListener.this),
                            new WeeklyRepeatDelayErrorListener(DelayReminderSubmitListener.this));
                    Myapplication.getRequestQueue().add(stringRequest);

                } else {

                    Toast.makeText(activity.owner.context, "已经超出时间限制，请重新选择一周内的延迟提醒！", Toast.LENGTH_SHORT).show();

                }

            } else if (activity.spinner.equals("")) {
                String v = (String) activity.eventData.get("time");
                // The time string must have at least five characters and a '-' after index 5;
                // otherwise these substring calls throw outside any try. For "2024-01-15 10:00"
                // year is "2024" and month is "01".
                String year = v.substring(0, 4);
                String token = v.substring(5, v.length());
                String month = token.substring(0, token.indexOf("-"));


                int i = Integer.parseInt(month);

                int days = 0;

                //所有的31天的月份
                if (i < 12) {
                    // The month is incremented, then mapped: 4, 6, 9 and 11 give 31; 3, 5, 7, 8,
                    // 10 and 12 give 30; any other value, such as 2, gives 29 or 28 by the leap
                    // rule. Month 12 skips this and gets 31. For "2024-01-15 10:00", i goes from 1
                    // to 2, and 2024 is divisible by 4 but not by 100, so days is 29.
                    i += 1;
                    if (i == 4 || i == 6 || i == 9 || i == 11) {
                        days = 31;
                    }
                     else if (i == 3 || i == 5 || i == 7 || i == 8 || i == 10 || i == 12) {
                        days = 30;
                     }
                    else {
                        //闰年判断
                        if (((Integer.parseInt(year) % 4 == 0)
                                && Integer.parseInt(year) % 100 != 0)
                                || Integer.parseInt(year) % 400 == 0){
                            days = 29;
                        } else {
                            days = 28;
                        }
                    }
                } else {
                    days = 31;
                }
                System.out.println("延迟事件月份大小" + month);


                // Same minute count and limit check as the 1-day branch, with the shift set to
                // days.
                String target = (String) activity.eventData.get("time");
                long dayCount = 0;
                long hourCount = 0;
                long minCount = 0;
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");//设置固定的格式
                try {
                    //调用偏移时间
                    Date targetday = dateFormat.parse(DateShifter.shift(target, days));
                    Date today = dateFormat.parse(activity.owner.remindTime);
                    long subtract = targetday.getTime() - today.getTime();
                    dayCount = subtract / (24 * 60 * 60 * 1000);
                    long left1 = subtract - (24 * 60 * 60 * 1000) * dayCount;
                    hourCount = left1 / (60 * 60 * 1000);
                    long left2 = left1 - (60 * 60 * 1000) * hourCount;
                    minCount = left2 / (60 * 1000);
                    minCount = minCount + dayCount * 24 * 60 + hourCount * 60;
                } catch (Exception e) {

                }
                System.out.println("" + minCount + "///" + DateShifter.shift(target, days) + "..." + activity.owner.remindTime);
                if (minCount > 0) {
                    activity.owner.pickerDialog = LoadingDialogFactory.create(activity.owner.context, "");
                    activity.owner.pickerDialog.setCancelable(true);
                    activity.owner.pickerDialog.show();
                    //spinner 返回项
                    selectedUnit = spinner.getSelectedItem().toString();

                    MonthlyRepeatDelayRequest stringRequest = new MonthlyRepeatDelayRequest(
                            DelayReminderSubmitListener.this,
                            Method.POST,
                            "http://app.calendar.example/index.php/Home/Main/ycevent",
                            new MonthlyRepeatDelayResponseListener(DelayReminderSubmitListener.this),
                            new MonthlyRepeatDelayErrorListener(DelayReminderSubmitListener.this));
                    Myapplication.getRequestQueue().add(stringRequest);
                } else {
                    Toast.makeText(activity.owner.context, "已经超出时间限制，请重新选择一月内的延迟提醒！", Toast.LENGTH_SHORT).show();
                }


            } else if (activity.spinner.equals("")) {
                String v = (String) activity.eventData.get("time");
                String year = v.substring(0, 4);
                Integer.parseInt(year);
                int daysCount = 0;
                // The shift is 366 days for a leap year (divisible by 4 but not by 100, or by 400)
                // and 365 otherwise, so 2000 gives 366 and 2100 gives 365.
                if (((Integer.parseInt(year) % 4 == 0)
                        && Integer.parseInt(year) % 100 != 0)
                        || Integer.parseInt(year) % 400 == 0) {
                    daysCount = 366;
                } else {
                    daysCount = 365;
                }

                String target = (String) activity.eventData.get("time");
                long dayCount = 0;
                long hourCount = 0;
                long minCount = 0;
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");//设置固定的格式
                try {
                    //调用偏移时间
                    Date targetday = dateFormat.parse(DateShifter.shift(target, daysCount));
                    Date today = dateFormat.parse(activity.owner.remindTime);
                    long subtract = targetday.getTime() - today.getTime();
                    dayCount = subtract / (24 * 60 * 60 * 1000);
                    long left1 = subtract - (24 * 60 * 60 * 1000) * dayCount;
                    hourCount = left1 / (60 * 60 * 1000);
                    long left2 = left1 - (60 * 60 * 1000) * hourCount;
                    minCount = left2 / (60 * 1000);
                    minCount = minCount + dayCount * 24 * 60 + hourCount * 60;
                } catch (Exception e) {

                }
                System.out.println("" + minCount + "///" + DateShifter.shift(target, daysCount) + "..." + activity.owner.remindTime);
                if (minCount > 0) {

                    activity.owner.pickerDialog = LoadingDialogFactory.create(activity.owner.context, "");
                    activity.owner.pickerDialog.setCancelable(true);
                    activity.owner.pickerDialog.show();
                    //spinner 返回项
                    selectedUnit = spinner.getSelectedItem().toString();

                    YearlyRepeatDelayRequest stringRequest = new YearlyRepeatDelayRequest(
                            DelayReminderSubmitListener.this,
                            Method.POST,
                            "http://app.calendar.example/index.php/Home/Main/ycevent",
                            new YearlyRepeatDelayResponseListener(DelayReminderSubmitListener.this),
                            new YearlyRepeatDelayErrorListener(DelayReminderSubmitListener.this));
                    Myapplication.getRequestQueue().add(stringRequest);
                } else {
                    Toast.makeText(activity.owner.context, "已经超出时间限制，请重新选择一年内的延迟提醒！", Toast.LENGTH_SHORT).show();
                }
            }
            //周期重复
            else{
                String v = (String) activity.eventData.get("time");
                v.substring(0, 4);
                String token = v.substring(5, v.length());
                String month = token.substring(0, token.indexOf("-"));
                // In this branch the shift is cycle_num times a unit factor of 1, 7, 30 or 365,
                // chosen by the nested activity.spinner tests. If none of them matches, daysCount
                // stays 0 and the event time is shifted by 0 days.
                int daysCount = 0;
                //天
                if (activity.spinner.equals("")) {
                    // cycle_num must be a decimal integer string; Integer.parseInt throws
                    // NumberFormatException for anything else, null included, and this code runs
                    // outside any try.
                    String temp = (String) activity.eventData.get("cycle_num");
                    daysCount = Integer.parseInt(temp);
                    //周
                } else if (activity.spinner.equals("")) {
                    String temp = (String) activity.eventData.get("cycle_num");
                    int num = Integer.parseInt(temp);
                    daysCount = 7 * num;
                    //月
                } else if (activity.spinner.equals("")) {
                    String temp = (String) activity.eventData.get("cycle_num");
                    int num = Integer.parseInt(temp);
                    // Here a month counts as 30 days and a year as 365, whatever the calendar, so
                    // a cycle_num of 2 in months gives 60 days.
                    daysCount = 30 * num;
                    //年
                } else if (activity.spinner.equals("")) {
                    String temp = (String) activity.eventData.get("cycle_num");
                    int num = Integer.parseInt(temp);
                    daysCount = 365 * num;
                }


                System.out.println("延迟事件月份大小" + month);

                // Same minute count and limit check as the 1-day branch, now measured against the
                // cycle-based shift.
                String target = (String) activity.eventData.get("time");
                long dayCount = 0;
                long hourCount = 0;
                long minCount = 0;
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");//设置固定的格式
                try {
                    //调用偏移时间
                    Date targetday = dateFormat.parse(DateShifter.shift(target, daysCount));
                    Date today = dateFormat.parse(activity.owner.remindTime);
                    long subtract = targetday.getTime() - today.getTime();
                    dayCount = subtract / (24 * 60 * 60 * 1000);
                    long left1 = subtract - (24 * 60 * 60 * 1000) * dayCount;
                    hourCount = left1 / (60 * 60 * 1000);
                    long left2 = left1 - (60 * 60 * 1000) * hourCount;
                    minCount = left2 / (60 * 1000);
                    minCount = minCount + dayCount * 24 * 60 + hourCount * 60;
                } catch (Exception e) {

                }
                System.out.println("" + minCount + "///" + DateShifter.shift(target, daysCount) + "..." + activity.owner.remindTime);


                if (minCount > 0) {

                    activity.owner.pickerDialog = LoadingDialogFactory.create(activity.owner.context, "");
                    activity.owner.pickerDialog.setCancelable(true);
                    activity.owner.pickerDialog.show();
                    //spinner 返回项
                    selectedUnit = spinner.getSelectedItem().toString();

                    IntervalRepeatDelayRequest stringRequest = new IntervalRepeatDelayRequest(
                            DelayReminderSubmitListener.this,
                            Method.POST,
                            "http://app.calendar.example/index.php/Home/Main/ycevent",
                            new IntervalRepeatDelayResponseListener(DelayReminderSubmitListener.this),
                            new IntervalRepeatDelayErrorListener(DelayReminderSubmitListener.this));
                    Myapplication.getRequestQueue().add(stringRequest);

                } else {
                    Toast.makeText(activity.owner.context, "已经超出时间限制，请重新选择一个周期内的延迟时间！", Toast.LENGTH_SHORT).show();
                }
            }

        } else {
            // This is the only place the method closes the dialog; on the network paths it is left
            // open.
            dialog.dismiss();
            Toast.makeText(activity.owner.context, "当前网络不可用，请检查网络配置！", Toast.LENGTH_SHORT).show();
        }


    }

}
