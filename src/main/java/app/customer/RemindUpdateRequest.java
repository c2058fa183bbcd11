/*
 * A Volley string request for a DelayClickListener whose form parameters are the form's user id,
 * the id field's text, the owner's remind time and the listener's eventType.
 */
package app.customer;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class RemindUpdateRequest extends StringRequest {

    final DelayClickListener clickListener;

    RemindUpdateRequest(DelayClickListener clickListener, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.clickListener = clickListener;
    }

    @Override
    protected Map<String, String> getParams() { // Key-value relation pairs that need to be passed.
        // The map is rebuilt on each call from current state, so the values sent are those at send
        // time rather than at construction.
        Map<String, String> map = new HashMap<String, String>();
        map.put("yt_userid", clickListener.form.userId);
        map.put("yt_etid", clickListener.form.etIdView.getText().toString());
        map.put("yt_time", clickListener.form.owner.remindTime);
        map.put("yt_event", clickListener.eventType);
        return map;
    }
}
