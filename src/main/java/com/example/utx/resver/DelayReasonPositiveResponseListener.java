/*
 * Handles the server's reply to the delay sent through DelayReasonPositiveListener. onResponse
 * casts the body to a String and passes it to handleDelayResponse. On a "1" reply, that method
 * silences the player and vibrator, notifies the shared alarm callbacks and finishes the activity,
 * in that order. No step is guarded, so an exception stops the steps after it.
 */
package com.example.utx.resver;

import android.widget.Toast;

import com.android.volley.Response;
import com.example.utx.ResponseParser;
import app.reminder.ReminderFragment;

class DelayReasonPositiveResponseListener implements Response.Listener
{
final DelayReasonPositiveListener parent;
    
    DelayReasonPositiveResponseListener(DelayReasonPositiveListener o)
    {
        
        parent = o;
        
        
    }

    /**
     * Only "1" counts as success. This delay leaves the local table unchanged; it just silences
     * the alarm, refreshes the list through the shared callbacks and closes the screen.
     */
    public void handleDelayResponse(String paramString)
    {
        // The reply goes through ResponseParser.handlePOSTResponse twice on the same string, once
        // for this log line and once for the check.
        System.out.println("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX延迟" + ResponseParser.handlePOSTResponse(paramString));
        if (ResponseParser.handlePOSTResponse(paramString).equals("1"))
        {
            Toast.makeText(parent.outer.activity, "延迟成功", Toast.LENGTH_SHORT).show();
            System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + parent.outer.activity.newTime + 
                    "//" + parent.outer.eventId + 
                    "////" + parent.outer.activity.user_id + 
                    "///" + parent.reason);
            parent.outer.activity.player.stop();
            parent.outer.activity.vibrator.cancel();
            // finisher is overwritten with the static ReminderFragment.alarmCallbacks before use.
            // If that field is null, onFinish throws and finish() is never reached.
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
