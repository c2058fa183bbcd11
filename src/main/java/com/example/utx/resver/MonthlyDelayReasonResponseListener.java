/*
 * Finishes a monthly delay once the server accepts it. onResponse casts the reply to a String for
 * handleDelayResponse. On a parsed "1", that method writes newTime into contente_table for the
 * event, closes the database, silences the player and vibrator, notifies
 * ReminderFragment.alarmCallbacks and finishes the activity. None of these steps is guarded, so an
 * exception part way through stops the rest.
 */
package com.example.utx.resver;

import android.widget.Toast;

import com.android.volley.Response;
import com.example.utx.ResponseParser;

import app.reminder.ReminderFragment;

/**
 * Success listener for the delay request sent from the monthly branch. The new time is saved and
 * the alarm closed only when the parsed reply is "1".
 */
class MonthlyDelayReasonResponseListener implements Response.Listener {
    MonthlyDelayReasonResponseListener(DelayReasonConfirmClickListener o) {
        parent = o;
    }

    @Override
    public void onResponse(Object object) {
        // A body that is not a String throws ClassCastException here.
        handleDelayResponse(((String) object));
    }

    public void handleDelayResponse(String s) {
        // ResponseParser.parse runs on the same string twice, once for this log line and once for
        // the check.
        System.out.println((new StringBuilder()).append("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX\u5EF6\u8FDF").append(ResponseParser.parse(s)).toString());
        // Any other reply does nothing here, so the alarm keeps ringing and the activity stays
        // open.
        if(ResponseParser.parse(s).equals("1"))
        {
            Toast.makeText(parent.outer.activity, "\u5EF6\u8FDF\u6210\u529F", Toast.LENGTH_SHORT).show();
            System.out.println((new StringBuilder()).append(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>").append(parent.outer.activity.newTime).append("//").append(parent.outer.eventId).append("////").append(parent.outer.activity.user_id).append("///").append(parent.selectedReason).toString());
            // An empty frequency marks a one-off event, whose time is kept in et_time. Repeating
            // events keep the delay in et_pl_remind.
            if(parent.outer.frequency.equals(""))
                parent.outer.activity.db.execSQL("update contente_table set et_time=?where et_id = ?", new Object[] {
                    parent.outer.activity.newTime, parent.outer.eventId
                });
            else
                parent.outer.activity.db.execSQL("update contente_table set et_pl_remind=?where et_id = ?", new Object[] {
                    parent.outer.activity.newTime, parent.outer.eventId
                });
            // The database is closed before finish(). The shared listener is then fetched and
            // notified so the list shows the new time.
            parent.outer.activity.db.close();
            // The player and vibrator stop only after the update and the close succeed. If either
            // throws, the alarm keeps sounding.
            parent.outer.activity.player.stop();
            parent.outer.activity.vibrator.cancel();
            // finisher takes the shared static callbacks. These must be non-null, or onFinish
            // throws and finish() is skipped.
            parent.outer.activity.finisher = ReminderFragment.alarmCallbacks;
            parent.outer.activity.finisher.onFinish();
            parent.outer.activity.finish();
        }
    }

    final DelayReasonConfirmClickListener parent;
}
