/*
 * Success path of the cancel request: the reply is parsed by ResponseParser, and a result of "1"
 * removes the event's row from contente_table, closes the database, tells ReminderFragment's
 * callback the alarm is done, finishes the activity and stops the sound.
 */
package com.example.utx.resver;

import com.android.volley.Response;
import com.example.utx.ResponseParser;
import app.reminder.ReminderFragment;

class CancelRemindResponseListener implements Response.Listener
{
    final CancelRemindConfirmListener parent;

    CancelRemindResponseListener(CancelRemindConfirmListener o)
    {
        
        parent = o;
        
        
    }

    /**
     * Only a parsed result of "1" counts as success; any other result leaves the row, the sound
     * and the screen as they are.
     */
    public void handleCancelResponse(String paramString)
    {
        System.out.println("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX取消事件" + ResponseParser.handlePOSTResponse(paramString));
        // equals is called on the parsed value, so ResponseParser must return a non-null string
        // here.
        if (ResponseParser.handlePOSTResponse(paramString).equals("1"))
        {
            parent.outer.activity.db.delete("contente_table", "et_id=?", new String[] {
                parent.outer.eventId
            });
            // The connection is closed here, so nothing later in this screen may use database.
            parent.outer.activity.db.close();
            // The callback is read from ReminderFragment's static field at this moment and stored
            // on the activity before it is called.
            parent.outer.activity.finisher = ReminderFragment.alarmCallbacks;
            parent.outer.activity.finisher.onFinish();
            parent.outer.activity.finish();
            parent.outer.activity.player.stop();
        }
    }

    @Override
    public void onResponse(Object paramObject)
    {
        handleCancelResponse((String)paramObject);
    }
}
