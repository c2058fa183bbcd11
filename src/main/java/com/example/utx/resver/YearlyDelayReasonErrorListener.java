/*
 * Volley error callback for YearlyDelayReasonRequest. It reaches the activity through
 * DelayReasonConfirmClickListener to show its message, then prints the error to standard output.
 */
package com.example.utx.resver;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener for the yearly delay request. It shows a long toast, logs the error and stores
 * nothing.
 */
class YearlyDelayReasonErrorListener implements Response.ErrorListener {
    YearlyDelayReasonErrorListener(DelayReasonConfirmClickListener o)
    {
        parent = o;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        Toast.makeText(parent.outer.activity, "\u5EF6\u8FDF\u5931\u8D25\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC\u914D\u7F6E\uFF01", Toast.LENGTH_LONG).show();
        // Nothing else happens on failure: the alarm keeps running and the screen stays open.
        System.out.println((new StringBuilder()).append(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>").append(error).toString());
    }

    final DelayReasonConfirmClickListener parent;
}
