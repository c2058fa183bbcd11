package com.example.utx.resver;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class AlarmActivity$1$2$3 extends StringRequest
{
    final AlarmActivity$1$2 this$2;

    AlarmActivity$1$2$3(AlarmActivity$1$2 alarmactivity$1$2, int paramInt, String paramString, Response.Listener listener, Response.ErrorListener errorListener)
    {
        super(paramInt, paramString, listener, errorListener);
        this$2 = alarmactivity$1$2;
    }

    /**
     * These are the cancel form fields. Volley reads both values when it builds the request body,
     * not when the request is created.
     */
    @Override
    protected Map<String, String> getParams()
    {
        HashMap localHashMap = new HashMap();
        localHashMap.put("user_id", this$2.this$1.this$0.user_id);
        localHashMap.put("et_id", this$2.this$1.eventId);
        return localHashMap;
    }
}
