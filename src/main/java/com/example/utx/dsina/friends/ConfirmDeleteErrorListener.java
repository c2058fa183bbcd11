/*
 * Reports a failed confirmed-delete request: any Volley error shows a short toast saying the data
 * could not be submitted and to check the network, and the list stays unchanged.
 */
package com.example.utx.dsina.friends;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ConfirmDeleteErrorListener implements Response.ErrorListener {
    final ConfirmDeleteListener confirmListener;

    ConfirmDeleteErrorListener(ConfirmDeleteListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(confirmListener.clickListener.adapter.context, "提交数据失败，请检查网络", Toast.LENGTH_SHORT).show();
    }
}
