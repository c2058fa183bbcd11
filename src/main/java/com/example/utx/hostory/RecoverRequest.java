/*
 * POST request for a history recovery. Its form parameters are built when Volley asks for them,
 * not when the request is created.
 */
package com.example.utx.hostory;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class RecoverRequest extends StringRequest {
    final RecoverConfirmListener confirmListener;

    RecoverRequest(RecoverConfirmListener confirmListener, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.confirmListener = confirmListener;
    }

    @Override
    protected Map<String, String> getParams() {
        // Sends the et_id shown in the row's id view and the adapter's stored user_id, which is
        // empty if none was saved.
        Map<String, String> params = new HashMap<>();
        // 添加请求的参数
        params.put("et_id", confirmListener.clickListener.eventIdView.getText().toString());
        params.put("user_id", confirmListener.clickListener.adapter.userId);
        return params;
    }
}
