/*
 * POST request for deleting an entry; its form fields come from the confirm listener it holds.
 */
package app.customer;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class ContentDeleteRequest extends StringRequest {
    final ContentDeleteConfirmListener deleteListener;

    ContentDeleteRequest(ContentDeleteConfirmListener deleteListener0, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        deleteListener = deleteListener0;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley calls getParams when it builds the body, so the user id, the giveUp input text
        // and content are read at that moment rather than at construction.
        Map<String, String> postData = new HashMap<>();
        postData.put("user_id", deleteListener.giveUp.userId);
        postData.put("", deleteListener.giveUp.inputText.getText().toString());
        postData.put("content", deleteListener.content);
        return postData;
    }
}
