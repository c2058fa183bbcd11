package com.example.utx.resver;

import android.widget.Toast;

import com.android.volley.Response;
import com.example.utx.ResponseParser;
import app.reminder.ReminderFragment;

class WeeklyDelayReasonResponseListener implements Response.Listener
{
final DelayReasonConfirmClickListener this$2;
    
    WeeklyDelayReasonResponseListener(DelayReasonConfirmClickListener o)
    {
       
        this$2 = o;
        
    }

    /**
     * Only "1" counts as success. Nothing catches exceptions here, so a failed update, close or
     * refresh stops before finish().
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
                    "///" + this$2.selectedFrequency);
            // An empty remindType moves et_time, and any other value moves et_pl_remind. Both
            // updates match on et_id.
            if (this$2.this$1.remindType.equals(""))
                this$2.this$1.this$0.db.execSQL("update contente_table set et_time=?where et_id = ?", new Object[] {
                    this$2.this$1.this$0.newTime, this$2.this$1.eventId
                });
            else
                this$2.this$1.this$0.db.execSQL("update contente_table set et_pl_remind=?where et_id = ?", new Object[] {
                    this$2.this$1.this$0.newTime, this$2.this$1.eventId
                });
            // The connection is closed here, so nothing later in this screen may use database.
            this$2.this$1.this$0.db.close();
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
