/*
 * Builds the POST form for the cycle-branch delay call from the click listener's and controller's
 * current state.
 */
package app.customer;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class RemindRefreshRequest extends StringRequest {
    final DelayClickListener clickListener;

    RemindRefreshRequest(DelayClickListener clickListener, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.clickListener = clickListener;
    }

    /**
     * Read at send time by Volley. It sends user id, the event id from the form input, the
     * adapter's remindTime and the eventType set just before queueing.
     */
    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("yt_userid", clickListener.controller.userId);
        params.put("yt_etid", clickListener.controller.eventIdInput.getText().toString());
        params.put("yt_time", clickListener.controller.adapter.remindTime);
        params.put("yt_event", clickListener.eventType);
        return params;
    }
}
