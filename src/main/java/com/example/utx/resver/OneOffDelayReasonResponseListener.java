/*
 * Finishes a one-off delay after the server replies. onResponse casts the reply and calls
 * handleDelayResponse, which acts only on a "1" from ResponseParser.handlePOSTResponse. One try
 * block then saves newTime for the event, closes the database, stops sound and vibration and
 * notifies the shared alarm callbacks. The activity finishes after that block either way.
 * remindType on the outer object picks the column to update.
 */
package com.example.utx.resver;

import android.widget.Toast;

import com.android.volley.Response;
import com.example.utx.ResponseParser;
import app.reminder.ReminderFragment;

class OneOffDelayReasonResponseListener implements Response.Listener
{
final DelayReasonConfirmClickListener parent;
    
    OneOffDelayReasonResponseListener(DelayReasonConfirmClickListener o)
    {
        
        parent = o;
        
        
    }

    /**
     * Only "1" counts as success; any other result leaves the alarm running with no message.
     */
    public void handleDelayResponse(String paramString)
    {
        // handlePOSTResponse runs on the same string twice, once for this log line and once for
        // the check.
        System.out.println("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX延迟" + ResponseParser.handlePOSTResponse(paramString));
        if (ResponseParser.handlePOSTResponse(paramString).equals("1"))
        {
            // The toast appears before any local work, so it shows even when the update below
            // fails.
            Toast.makeText(parent.outer.activity, "延迟成功", Toast.LENGTH_SHORT).show();
            // An exception from the update, close or refresh is swallowed here. The screen still
            // finishes below, but the later steps are skipped.
            try
            {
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
                parent.outer.activity.player.stop();
                parent.outer.activity.vibrator.cancel();
                // If the shared callbacks are null, onFinish throws and the empty catch below
                // absorbs it.
                parent.outer.activity.finisher = ReminderFragment.alarmCallbacks;
                parent.outer.activity.finisher.onFinish();
            }
            catch (Exception exception) { }
            // Outside the try, so a "1" reply closes the screen even when the database or alarm
            // steps threw part way.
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
