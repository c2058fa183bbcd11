/*
 * Form-encoded POST for deleting an event. getParams sends et_id, read from the long-pressed row's
 * id label when the body is built, and user_id from the long-click listener; both are reached
 * through the chain confirm listener, click listener, long-click listener.
 */
package app.customer;

import app.customer.EventListAdapter.DeleteConfirmListener;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class DeleteRequest extends StringRequest {
    final DeleteConfirmListener confirmListener;

    DeleteRequest(DeleteConfirmListener confirmListener, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.confirmListener = confirmListener;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("et_id", confirmListener.clickListener.longClickListener.idView.getText().toString());
        map.put("user_id", confirmListener.clickListener.longClickListener.userId);
        return map;
    }
}
