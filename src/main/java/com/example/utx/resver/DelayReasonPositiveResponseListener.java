package com.example.utx.resver;

import android.widget.Toast;

import com.android.volley.Response;
import com.example.utx.ResponseParser;
import app.reminder.ReminderFragment;

class DelayReasonPositiveResponseListener implements Response.Listener
{
final DelayReasonPositiveListener this$2;
    
    DelayReasonPositiveResponseListener(DelayReasonPositiveListener o)
    {
        
        this$2 = o;
        
        
    }

    /**
     * Only "1" counts as success. This delay leaves the local table unchanged; it just silences
     * the alarm, refreshes the list through the shared callbacks and closes the screen.
     */
    public void handleDelayResponse(String paramString)
    {
        System.out.println("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX延迟" + ResponseParser.handlePOSTResponse(paramString));
        if (ResponseParser.handlePOSTResponse(paramString).equals("1"))
        {
            Toast.makeText(this$2.this$1.this$0, "延迟成功", 0).show();
            System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + this$2.this$1.this$0.newTime + 
                    "//" + this$2.this$1.eventId + 
                    "////" + this$2.this$1.this$0.user_id + 
                    "///" + this$2.reason);
            this$2.this$1.this$0.player.stop();
            this$2.this$1.this$0.vibrator.cancel();
            this$2.this$1.this$0.finisher = ReminderFragment.alarmCallbacks;
            this$2.this$1.this$0.finisher.onFinish();
            this$2.this$1.this$0.finish();
        }
    }

    @Override
    public void onResponse(Object paramObject)
    {
        handleDelayResponse((String)paramObject);
    }
}
