/*
 * POST request for the direct reminder path, sent without a dialog once the shared flag holds "1";
 * its single form field is the row id.
 */
package com.example.utx.dsina.friends;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class ReminderRequest extends StringRequest {
    final FriendReminderClickListener clickListener;

    ReminderRequest(FriendReminderClickListener clickListener, int method, String url,
                    Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.clickListener = clickListener;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> para = new HashMap<>();
        // Read from the row's id TextView when Volley builds the body.
        String id = clickListener.idView.getText().toString();
        para.put("id", id);
        return para;
    }
}
