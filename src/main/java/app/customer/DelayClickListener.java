/*
 * Handles the confirm tap of a delay-reminder dialog. It checks the network and that a new remind
 * time was picked. It then counts the minutes between that remind time and the event time passed
 * through DateShifter.shift with an offset. That offset is one, seven, a month's days, a year's
 * days, or a multiple of the event's cycle_num. When the gap is positive it posts the delay, and
 * each branch pairs its own request class with its own listener classes. The controller's adapter
 * holds the context, remind time and loading dialog, while eventType and delayMinutes stay on this
 * listener for the request classes to read back.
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

import java.text.SimpleDateFormat;
import java.util.Date;

class DelayClickListener implements android.view.View.OnClickListener {
    /**
     * Supplies repeatUnit, which picks the branch, eventData with its "time" and "cycle_num"
     * entries, and adapter, whose context, remindTime and loadingDialog are shared with the
     * request and response classes.
     */
    final EventFormController controller;
    final EventFormController form;
    final Spinner spinner;
    /**
     * The delay dialog; onClick dismisses it only when the network is down, otherwise the response
     * and error listeners close it.
     */
    final AlertDialog dialog;
    /**
     * Spinner selection captured just before a request is queued, and sent by the request classes'
     * getParams as yt_event.
     */
    String eventType;
    /**
     * Starts at 0, so a parse failure on the first click falls through to the out-of-range toast.
     */
    long delayMinutes;

    DelayClickListener(EventFormController controller, Spinner spinner, AlertDialog dialog){
        this.controller = controller;
        this.form = controller;
        this.spinner = spinner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        System.out.println("" + controller.repeatUnit);
        if (NetworkUtils.isNetworkAvailable(controller.adapter.context)) {
            // With no remind time chosen the dialog stays open so the user can pick again.
            if (controller.adapter.remindTime == null) {
                Toast.makeText(controller.adapter.context, "延迟后的时间不能为空,请重新选择！", Toast.LENGTH_LONG).show();
            } else {
                // This branch moves the event time by an offset of 1 and rejects remind times
                // outside that window with a one-day message.
                if (controller.repeatUnit.equals("")) {
                    // Both dates are parsed with the same minute-precision pattern, so the
                    // difference is a whole number of minutes.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    try {
                        Date d1 = sdf.parse(DateShifter.shift(controller.eventData.get("time"), 1));
                        Date d2 = null;
                        d2 = sdf.parse(controller.adapter.remindTime);
                        long diff = d1.getTime() - d2.getTime();
                        // Splitting into days, hours and minutes and adding them back gives the
                        // whole minutes in diff. For example, 93,780,000 ms is 1 day, 2 hours and
                        // 3 minutes, so 1440 + 120 + 3 = 1563. A remind time after the shifted
                        // event time makes diff negative, and every division keeps that sign.
                        long days = diff / (1000 * 60 * 60 * 24);
                        long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                        long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
                        delayMinutes = days * 24 * 60 + hours * 60 + minutes;
                    } catch (Exception e) {
                        // a date that fails to parse keeps the previous delay
                    }
                    System.out.println("" + delayMinutes + "///" + DateShifter.shift(controller.eventData.get("time"), 1) + "..." + controller.adapter.remindTime);
                    // Only a positive gap is sent; a remind time equal to or after the shifted
                    // event time shows the limit toast instead.
                    if (delayMinutes > 0) {
                        // The loading dialog is stored on the adapter because the response and
                        // error listeners, not this method, dismiss it.
                        controller.adapter.loadingDialog = LoadingDialogFactory.create(controller.adapter.context, "");
                        controller.adapter.loadingDialog.setCancelable(true);
                        controller.adapter.loadingDialog.show();
                        // Must be set before the request is queued, because getParams reads
                        // eventType only when Volley builds the POST body.
                        eventType = spinner.getSelectedItem().toString();
                        Myapplication.getRequestQueue()
                                .add(new RemindDayRequest(this,
                                        Method.POST, "http://app.example/index.php/Home/Main/delayevent",
                                        new RemindUpdateResponseListener(this), new RemindDayErrorListener(this)));
                    } else {
                        Toast.makeText(controller.adapter.context, "已经超出时间限制，请重新选择一天内的延迟提醒！", Toast.LENGTH_SHORT).show();
                    }
                } else if (controller.repeatUnit.equals("")) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    try {
                        // Same computation as the branch above, but with an offset of 7 and a
                        // one-week limit message.
                        Date d1 = sdf.parse(DateShifter.shift(controller.eventData.get("time"), 7));
                        Date d2 = null;
                        d2 = sdf.parse(controller.adapter.remindTime);
                        long diff = d1.getTime() - d2.getTime();
                        long days = diff / (1000 * 60 * 60 * 24);
                        long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                        long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
                        delayMinutes = days * 24 * 60 + hours * 60 + minutes;

                    } catch (Exception e) {
                        // a date that fails to parse keeps the previous delay
                    }
                    System.out.println("" + delayMinutes + "///" + DateShifter.shift(controller.eventData.get("time"), 1) + "..." + controller.adapter.remindTime);
                    if (delayMinutes > 0) {
                        controller.adapter.loadingDialog = LoadingDialogFactory.create(controller.adapter.context, "");
                        controller.adapter.loadingDialog.setCancelable(true);
                        controller.adapter.loadingDialog.show();
                        eventType = spinner.getSelectedItem().toString();
                        Myapplication.getRequestQueue()
                                .add(new RemindUpdateRequest(this,
                                        Method.POST, "http://app.example/index.php/Home/Main/delayevent",
                                        new RemindUpdateResponseListenerTwo(this), new RemindUpdateErrorListener(this)));
                    } else {
                        Toast.makeText(controller.adapter.context, "已经超出时间限制，请重新选择一周内的延迟提醒！", Toast.LENGTH_SHORT).show();
                    }
                } else if (controller.repeatUnit.equals("")) {
                    // Reads year and month from the event time. For "2024-01-15 09:00", year is
                    // "2024"; after dropping the first five characters, month is the text up to
                    // the next '-', here "01", which parses to 1.
                    String date = controller.eventData.get("time");
                    String year = date.substring(0, 4);
                    date = date.substring(5, date.length());
                    String month = date.substring(0, date.indexOf("-"));
                    int timeMonth = Integer.parseInt(month);
                    int timeInt = 0;
                    if (timeMonth < 12) {
                        // The switch keys on the following month. An event in April gives 5, so
                        // 30; May gives 6, so 31; January gives 2 and takes the default, where
                        // 2024 gives 29 and 2023 gives 28.
                        switch (timeMonth + 1) {
                            case 3:
                            case 5:
                            case 7:
                            case 8:
                            case 10:
                            case 12:
                                timeInt = 30;
                                break;

                            case 4:
                            case 6:
                            case 9:
                            case 11:
                                timeInt = 31;
                                break;
                            default:
                                // Gregorian leap rule: divisible by 4 but not by 100, or divisible
                                // by 400, so 2000 counts and 1900 does not.
                                if (Integer.parseInt(year) % 4 == 0 && Integer.parseInt(year) % 100 != 0 || Integer.parseInt(year) % 400 == 0) {
                                    timeInt = 29;
                                } else {
                                    timeInt = 28;
                                }
                                break;
                        }


                    } else {
                        // December skips the switch and always uses 31.
                        timeInt = 31;
                    }
                    System.out.println("延迟事件月份大小" + month);

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    try {
                        // The month-length offset replaces the fixed one; the gap and the check
                        // that follow match the other branches.
                        Date d1 = sdf.parse(DateShifter.shift(controller.eventData.get("time"), timeInt));
                        Date d2 = null;
                        d2 = sdf.parse(controller.adapter.remindTime);
                        long diff = d1.getTime() - d2.getTime();
                        long days = diff / (1000 * 60 * 60 * 24);
                        long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                        long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
                        delayMinutes = days * 24 * 60 + hours * 60 + minutes;
                    } catch (Exception e) {
                        // a date that fails to parse keeps the previous delay
                    }
                    System.out.println("" + delayMinutes + "///" + DateShifter.shift(controller.eventData.get("time"), 1) + "..." + controller.adapter.remindTime);
                    if (delayMinutes > 0) {
                        controller.adapter.loadingDialog = LoadingDialogFactory.create(controller.adapter.context, "");
                        controller.adapter.loadingDialog.setCancelable(true);
                        controller.adapter.loadingDialog.show();
                        eventType = spinner.getSelectedItem().toString();
                        Myapplication.getRequestQueue()
                                .add(new RemindUpdateRequestTwo(this,
                                        Method.POST, "http://app.example/index.php/Home/Main/delayevent",
                                        new RemindUpdateResponseListenerThree(this), new RemindUpdateErrorListenerTwo(this)));
                    } else {
                        Toast.makeText(controller.adapter.context, "已经超出时间限制，请重新选择一月内的延迟提醒！", Toast.LENGTH_SHORT).show();
                    }
                } else if (controller.repeatUnit.equals("")) {
                    // Offset of one year in days, taken from the event's own year: 366 for 2024,
                    // 365 for 2023.
                    String date = controller.eventData.get("time");
                    String year = date.substring(0, 4);
                    Integer.parseInt(year);
                    int timeInt = 0;
                    if (Integer.parseInt(year) % 4 == 0 && Integer.parseInt(year) % 100 != 0 || Integer.parseInt(year) % 400 == 0) {
                        timeInt = 366;
                    } else {
                        timeInt = 365;
                    }

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    try {
                        Date d1 = sdf.parse(DateShifter.shift(controller.eventData.get("time"), timeInt));
                        Date d2 = null;
                        d2 = sdf.parse(controller.adapter.remindTime);
                        long diff = d1.getTime() - d2.getTime();
                        long days = diff / (1000 * 60 * 60 * 24);
                        long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                        long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
                        delayMinutes = days * 24 * 60 + hours * 60 + minutes;
                    } catch (Exception e) {
                        // a date that fails to parse keeps the previous delay
                    }
                    System.out.println("" + delayMinutes + "///" + DateShifter.shift(controller.eventData.get("time"), 1) + "..." + controller.adapter.remindTime);
                    if (delayMinutes > 0) {
                        controller.adapter.loadingDialog = LoadingDialogFactory.create(controller.adapter.context, "");
                        controller.adapter.loadingDialog.setCancelable(true);
                        controller.adapter.loadingDialog.show();
                        eventType = spinner.getSelectedItem().toString();
                        Myapplication.getRequestQueue()
                                .add(new RemindSaveRequest(this,
                                        Method.POST, "http://app.example/index.php/Home/Main/delayevent",
                                        new RemindSaveListener(this), new RemindSaveErrorListener(this)));
                    } else {
                        Toast.makeText(controller.adapter.context, "已经超出时间限制，请重新选择一年内的延迟提醒！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Cycle branch: the offset is cycle_num scaled by 1, 7, 30 or 365 depending on
                    // repeatUnit, and stays 0 when none of the comparisons match.
                    String date = controller.eventData.get("time");
                    date.substring(0, 4);
                    date = date.substring(5, date.length());
                    String month = date.substring(0, date.indexOf("-"));
                    int timeInt = 0;
                    if (controller.repeatUnit.equals("")) {
                        // cycle_num must hold an integer, otherwise Integer.parseInt throws
                        // NumberFormatException out of onClick.
                        timeInt = Integer.parseInt(controller.eventData.get("cycle_num"));
                    } else if (controller.repeatUnit.equals("")) {
                        timeInt = 7 * Integer.parseInt(controller.eventData.get("cycle_num"));
                    } else if (controller.repeatUnit.equals("")) {
                        timeInt = 30 * Integer.parseInt(controller.eventData.get("cycle_num"));
                    } else if (controller.repeatUnit.equals("")) {
                        timeInt = 365 * Integer.parseInt(controller.eventData.get("cycle_num"));
                    }

                    System.out.println("延迟事件月份大小" + month);

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    try {
                        Date d1 = sdf.parse(DateShifter.shift(controller.eventData.get("time"), timeInt));
                        Date d2 = null;
                        d2 = sdf.parse(controller.adapter.remindTime);
                        long diff = d1.getTime() - d2.getTime();
                        long days = diff / (1000 * 60 * 60 * 24);
                        long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                        long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
                        delayMinutes = days * 24 * 60 + hours * 60 + minutes;
                    } catch (Exception e) {
                        // a date that fails to parse keeps the previous delay
                    }
                    System.out.println("" + delayMinutes + "///" + DateShifter.shift(controller.eventData.get("time"), timeInt) + "..." + controller.adapter.remindTime);
                    if (delayMinutes > 0) {
                        controller.adapter.loadingDialog = LoadingDialogFactory.create(controller.adapter.context, "");
                        controller.adapter.loadingDialog.setCancelable(true);
                        controller.adapter.loadingDialog.show();
                        eventType = spinner.getSelectedItem().toString();
                        // Queued like the other branches, but with the refresh request and
                        // listeners, which on success also update the local row.
                        RemindRefreshRequest remindRefreshRequest = new RemindRefreshRequest(this,
                                Method.POST, "http://app.example/index.php/Home/Main/delayevent",
                                new RemindRefreshListener(this), new RemindRefreshErrorListener(this));
                        Myapplication.getRequestQueue().add(remindRefreshRequest);
                    } else {
                        Toast.makeText(controller.adapter.context, "已经超出时间限制，请重新选择一个周期内的延迟时间！", Toast.LENGTH_SHORT).show();
                    }
                }
            }

        } else {
            // Without a network the dialog is closed at once; a toast length of 0 is
            // Toast.LENGTH_SHORT.
            dialog.dismiss();
            Toast.makeText(controller.adapter.context, "当前网络不可用，请检查网络配置！", 0).show();
        }
    }
}
