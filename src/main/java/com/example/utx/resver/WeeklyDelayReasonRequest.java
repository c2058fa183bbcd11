/*
 * Sends the weekly delay to the server as a Volley string request. The four form fields come from
 * DelayReasonConfirmClickListener and its outer object, with selectedReason as the event text.
 */
package com.example.utx.resver;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class WeeklyDelayReasonRequest extends StringRequest
{
final DelayReasonConfirmClickListener parent;
    
    WeeklyDelayReasonRequest(DelayReasonConfirmClickListener o, int paramInt1, String paramString, Response.Listener listener, Response.ErrorListener errorListener)
    {
        super(paramInt1, paramString, listener, errorListener);
        
        parent = o;
        
        
    }

    @Override
    protected Map<String,String> getParams()
    {
        HashMap hashmap = new HashMap();
        hashmap.put("yt_userid", parent.outer.activity.user_id);
        hashmap.put("yt_etid", parent.outer.eventId);
        hashmap.put("yt_time", parent.outer.activity.newTime);
        // selectedReason is read only here, so it must be set before the request is dispatched.
        hashmap.put("yt_event", parent.selectedReason);
        return hashmap;
    }
}
