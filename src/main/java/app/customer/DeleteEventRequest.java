package app.customer;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class DeleteEventRequest extends StringRequest {
    final DeleteEventNoListener noListener;

    DeleteEventRequest(DeleteEventNoListener noListener, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.noListener = noListener;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("", noListener.deleteListener.longListener.contentView.getText().toString());
        params.put("user_id", noListener.deleteListener.longListener.userId);
        return params;
    }
}
