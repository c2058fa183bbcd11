/*
 * Form-encoded POST for the delay flow. getParams reads the user id, the event id from the row's
 * id label, the time picked in the delay dialog and the chosen reason at the moment Volley builds
 * the body, so it sends whatever those sources hold then.
 */
package app.customer;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class DelayRequest extends StringRequest {
    final DelayDialogListener dialogListener;

    DelayRequest(DelayDialogListener dialogListener, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.dialogListener = dialogListener;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("yt_userid", dialogListener.clickListener.userId);
        map.put("yt_etid", dialogListener.clickListener.idView.getText().toString());
        map.put("yt_time", dialogListener.clickListener.adapter.eventTime);
        map.put("yt_event", dialogListener.eventType);
        return map;
    }
}
