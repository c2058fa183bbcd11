package com.example.utx.resver;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class DailyDelayReasonRequest extends StringRequest
{
final DelayReasonConfirmClickListener this$2;
    
    DailyDelayReasonRequest(DelayReasonConfirmClickListener o, int paramInt1, String paramString, Response.Listener listener, Response.ErrorListener errorListener)
    {
        super(paramInt1, paramString, listener, errorListener);
        
        this$2 = o;
        
        
    }

    @Override
    protected Map<String,String> getParams()
    {
        HashMap hashmap = new HashMap();
        hashmap.put("yt_userid", this$2.this$1.this$0.user_id);
        hashmap.put("yt_etid", this$2.this$1.eventId);
        hashmap.put("yt_time", this$2.this$1.this$0.newTime);
        hashmap.put("yt_event", this$2.selectedFrequency);
        return hashmap;
    }
}
