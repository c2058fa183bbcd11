/*
 * Volley string request whose form body is filled from live state: the user id and id field on the
 * DelayReminderActivity, remindTime on its adapter, and the unit chosen on the
 * DelayReminderSubmitListener.
 */
package app.customer;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class YearlyRepeatDelayRequest extends StringRequest {
    final DelayReminderSubmitListener submitListener;

    YearlyRepeatDelayRequest(DelayReminderSubmitListener submitListener, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.submitListener = submitListener;
    }

    /**
     * Form fields for the delay request. Volley calls this when it builds the body, so the values
     * reflect the text field and remindTime at send time.
     */
    @Override
    protected Map<String, String> getParams() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("yt_userid", submitListener.activity.userId);
        // Reads the id TextView's current text through editText, which holds the same view as
        // contentView.
        map.put("yt_etid", submitListener.activity.editText.getText().toString());
        map.put("yt_time", submitListener.activity.outer.remindTime);
        // selectedUnit comes from the submit listener, not from the activity.
        map.put("yt_event", submitListener.selectedUnit);
        return map;
    }
}
