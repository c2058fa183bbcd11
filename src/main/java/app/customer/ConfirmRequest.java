/*
 * POST request for the confirm path whose form body is built from the give-up listener's user id,
 * the anchor view's text and the reason saved by ConfirmClickListener.
 */
package app.customer;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class ConfirmRequest extends StringRequest {
    final ConfirmClickListener confirmClickListener;

    ConfirmRequest(ConfirmClickListener confirmClickListener, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.confirmClickListener = confirmClickListener;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley calls this when it encodes the body, so selectedValue must already be set, which
        // onClick does before queueing.
        Map<String, String> map=new HashMap<>();
        map.put("user_id", confirmClickListener.giveUpClickListener.userId);
        map.put("", confirmClickListener.giveUpClickListener.anchorView.getText().toString());
        map.put("content", confirmClickListener.selectedValue);
        return map;
    }
}
