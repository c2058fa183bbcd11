/*
 * Volley error callback for OneOffDelayReasonRequest. It only shows a short retry message on the
 * activity reached through DelayReasonConfirmClickListener and, unlike the other error listeners
 * shown, logs nothing.
 */
package com.example.utx.resver;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener for the one-off delay request. It shows a short toast and nothing is stored.
 */
class OneOffDelayReasonErrorListener implements Response.ErrorListener {
    OneOffDelayReasonErrorListener(DelayReasonConfirmClickListener o)
    {
        parent = o;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        Toast.makeText(parent.outer.activity, "\u63D0\u4EA4\u6570\u636E\u5931\u8D25\uFF0C\u8BF7\u91CD\u8BD5", Toast.LENGTH_SHORT).show();
    }

    final DelayReasonConfirmClickListener parent;
}
