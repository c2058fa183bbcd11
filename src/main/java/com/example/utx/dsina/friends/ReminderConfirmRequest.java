/*
 * POST request for a confirmed reminder whose only form field is the row id, reached through the
 * confirm listener's click listener.
 */
package com.example.utx.dsina.friends;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class ReminderConfirmRequest extends StringRequest {
    final ReminderConfirmListener confirmListener;

    ReminderConfirmRequest(ReminderConfirmListener confirmListener, int method, String url,
                           Response.Listener successListener, Response.ErrorListener errorListener) {
        super(method, url, successListener, errorListener);
        this.confirmListener = confirmListener;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Read from the row's id TextView when Volley builds the body, not at creation.
        String id = confirmListener.clickListener.idView.getText().toString();
        params.put("id", id);
        return params;
    }
}
