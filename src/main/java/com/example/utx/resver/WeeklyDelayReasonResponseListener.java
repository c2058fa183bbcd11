/*
 * Finishes a weekly delay once the server accepts it. onResponse casts the reply and calls
 * handleDelayResponse. On a "1" from ResponseParser.handlePOSTResponse, it writes newTime for the
 * event, closes the database, silences sound and vibration, notifies the shared alarm callbacks
 * and finishes the activity, in that order. remindType on the outer object picks the column.
 */
package com.example.utx.resver;

import android.widget.Toast;

import com.android.volley.Response;
import com.example.utx.ResponseParser;
import app.reminder.ReminderFragment;

class WeeklyDelayReasonResponseListener implements Response.Listener
{
final DelayReasonConfirmClickListener parent;
    
    WeeklyDelayReasonResponseListener(DelayReasonConfirmClickListener o)
    {
       
        parent = o;
        
    }

    /**
     * Only "1" counts as success. Nothing catches exceptions here, so a failed update, close or
     * refresh stops before finish().
     */
    public void handleDelayResponse(String paramString)
    {
        // handlePOSTResponse runs on the same string twice, once for this log line and once for
        // the check.
        System.out.println("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX延迟" + ResponseParser.handlePOSTResponse(paramString));
        if (ResponseParser.handlePOSTResponse(paramString).equals("1"))
        {
            // The toast appears before the local update, so it shows even if the update below
            // throws.
            Toast.makeText(parent.outer.activity, "延迟成功", Toast.LENGTH_SHORT).show();
            System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + parent.outer.activity.newTime + 
                    "//" + parent.outer.eventId + 
                    "////" + parent.outer.activity.user_id + 
                    "///" + parent.selectedReason);
            // An empty remindType moves et_time, and any other value moves et_pl_remind. Both
            // updates match on et_id.
            if (parent.outer.remindType.equals(""))
                parent.outer.activity.db.execSQL("update contente_table set et_time=?where et_id = ?", new Object[] {
                    parent.outer.activity.newTime, parent.outer.eventId
                });
            else
                parent.outer.activity.db.execSQL("update contente_table set et_pl_remind=?where et_id = ?", new Object[] {
                    parent.outer.activity.newTime, parent.outer.eventId
                });
            // The connection is closed here, so nothing later in this screen may use database.
            parent.outer.activity.db.close();
            // Sound and vibration stop only after the update and the close succeed.
            parent.outer.activity.player.stop();
            parent.outer.activity.vibrator.cancel();
            // finisher takes the shared static callbacks. A null there makes onFinish throw before
            // finish().
            parent.outer.activity.finisher = ReminderFragment.alarmCallbacks;
            parent.outer.activity.finisher.onFinish();
            parent.outer.activity.finish();
        }
    }

    @Override
    public void onResponse(Object paramObject)
    {
        // A body that is not a String throws ClassCastException here.
        handleDelayResponse((String)paramObject);
    }
}
