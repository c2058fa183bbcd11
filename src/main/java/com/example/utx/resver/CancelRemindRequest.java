/*
 * Volley POST whose form body carries the current user id and the event id, both reached through
 * the confirm listener from the activity and the click listener.
 */
package com.example.utx.resver;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class CancelRemindRequest extends StringRequest
{
    final CancelRemindConfirmListener parent;

    CancelRemindRequest(CancelRemindConfirmListener o, int paramInt, String paramString, Response.Listener listener, Response.ErrorListener errorListener)
    {
        // Method, URL and both listeners go straight to StringRequest; the confirm listener is
        // kept only for getParams.
        super(paramInt, paramString, listener, errorListener);
        parent = o;
    }

    /**
     * These are the cancel form fields. Volley reads both values when it builds the request body,
     * not when the request is created.
     */
    @Override
    protected Map<String, String> getParams()
    {
        HashMap localHashMap = new HashMap();
        localHashMap.put("user_id", parent.outer.activity.user_id);
        localHashMap.put("et_id", parent.outer.eventId);
        return localHashMap;
    }
}
