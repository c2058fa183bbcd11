package app.customer;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class UpdateEventRequest extends StringRequest {
    final UpdateEventClickListener updateListener;

    UpdateEventRequest(UpdateEventClickListener updateListener, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.updateListener = updateListener;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("yt_userid", updateListener.activity.userId);
        params.put("yt_etid", updateListener.activity.contentView.getText().toString());
        params.put("yt_time", updateListener.activity.adapter.remindTime);
        params.put("yt_event", updateListener.selectedItem);
        return params;
    }
}
