/*
 * POST request for the upload path with the same three form fields as ConfirmRequest: the user id,
 * the anchor view's text and the reason saved by UploadClickListener.
 */
package app.customer;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class UploadRequest extends StringRequest {
    final UploadClickListener uploadClickListener;

    UploadRequest(UploadClickListener uploadClickListener, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.uploadClickListener = uploadClickListener;
    }

    @Override
    protected Map<String, String> getParams() {
        // A new map is built on each call; selectedItem is already set because onClick stores it
        // before queueing.
        Map<String, String> map=new HashMap<>();
        map.put("user_id", uploadClickListener.giveUpClickListener.userId);
        map.put("", uploadClickListener.giveUpClickListener.anchorView.getText().toString());
        map.put("content",uploadClickListener.selectedItem);//获取选中的文本
        return map;
    }
}
