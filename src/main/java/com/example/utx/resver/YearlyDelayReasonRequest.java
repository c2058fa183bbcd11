/*
 * Sends the yearly delay to the server as a Volley string request. The four form fields come from
 * DelayReasonConfirmClickListener and its outer object, with selectedReason as the event text.
 */
package com.example.utx.resver;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * POST body for the yearly delay. Volley calls getParams when it builds the body, so the four
 * values are read at send time.
 */
class YearlyDelayReasonRequest extends StringRequest {
    YearlyDelayReasonRequest(DelayReasonConfirmClickListener o, int method, String url, Response.Listener listener, Response.ErrorListener errorListener)
    {
        super(method, url, listener, errorListener);
        parent = o;
    }

    @Override
    protected Map<String, String> getParams()
    {
        Map<String, String> map = new HashMap<>();
        map.put("yt_userid", parent.outer.activity.user_id);
        map.put("yt_etid", parent.outer.eventId);
        map.put("yt_time", parent.outer.activity.newTime);
        // selectedReason is read only here, so it must already hold the chosen reason when the
        // queue dispatches this request.
        map.put("yt_event", parent.selectedReason);
        return map;
    }

    final DelayReasonConfirmClickListener parent;
}
