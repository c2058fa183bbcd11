/*
 * Form-encoded POST for giving up an event. It sends the user id, the event id read from the row's
 * id label when the body is built, and the chosen reason as content.
 */
package app.customer;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class GiveUpRequest extends StringRequest {
    final GiveUpDialogListener dialogListener;

    GiveUpRequest(GiveUpDialogListener dialogListener, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.dialogListener = dialogListener;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", dialogListener.clickListener.userId);
        map.put("et_id", dialogListener.clickListener.idView.getText().toString());
        map.put("content", dialogListener.reason);
        return map;
    }
}
