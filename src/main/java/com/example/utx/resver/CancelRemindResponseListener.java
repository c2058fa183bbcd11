package com.example.utx.resver;

import com.android.volley.Response;
import com.example.utx.ResponseParser;
import app.reminder.ReminderFragment;

class CancelRemindResponseListener implements Response.Listener
{
    final CancelRemindConfirmListener this$2;

    CancelRemindResponseListener(CancelRemindConfirmListener o)
    {
        
        this$2 = o;
        
        
    }

    /**
     * Only a parsed result of "1" counts as success; any other result leaves the row, the sound
     * and the screen as they are.
     */
    public void handleCancelResponse(String paramString)
    {
        System.out.println("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX取消事件" + ResponseParser.handlePOSTResponse(paramString));
        if (ResponseParser.handlePOSTResponse(paramString).equals("1"))
        {
            this$2.this$1.this$0.db.delete("contente_table", "et_id=?", new String[] {
                this$2.this$1.eventId
            });
            // The connection is closed here, so nothing later in this screen may use database.
            this$2.this$1.this$0.db.close();
            this$2.this$1.this$0.finisher = ReminderFragment.alarmCallbacks;
            this$2.this$1.this$0.finisher.onFinish();
            this$2.this$1.this$0.finish();
            this$2.this$1.this$0.player.stop();
        }
    }

    @Override
    public void onResponse(Object paramObject)
    {
        handleCancelResponse((String)paramObject);
    }
}
