package app.customer;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class DeleteEventRequest extends StringRequest {
    final DeleteConfirmListener deleteConfirmListener;

    DeleteEventRequest(DeleteConfirmListener deleteConfirmListener, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.deleteConfirmListener = deleteConfirmListener;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> map=new HashMap<>();
        map.put("",deleteConfirmListener.deleteClickListener.eventLongClickListener.eventText.getText().toString());
        map.put("user_id",deleteConfirmListener.deleteClickListener.eventLongClickListener.userId);
        return map;
    }
}
