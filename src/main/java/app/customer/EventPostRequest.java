/*
 * POST request whose form fields are read from the click listener only when Volley builds the
 * body, so they reflect state at send time.
 */
package app.customer;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class EventPostRequest extends StringRequest {
    final SendClickListener sendClick;
    EventPostRequest(SendClickListener sendClick, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.sendClick = sendClick;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", sendClick.giveUp.value);
        params.put("", sendClick.giveUp.titleView.getText().toString());
        // selectedItem is set in SendClickListener.onClick before this request is created, so it
        // is filled by the time Volley calls getParams.
        params.put("content", sendClick.selectedItem);
        return params;
    }
}
