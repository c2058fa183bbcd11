/*
 * Reports any Volley failure of the recover request, network or server, with a short toast on the
 * adapter's context and leaves the list unchanged.
 */
package com.example.utx.hostory;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RecoverErrorListener implements Response.ErrorListener {
    final RecoverConfirmListener confirmListener;

    RecoverErrorListener(RecoverConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Toast.makeText(confirmListener.clickListener.adapter.context, "提交数据失败，请检查网络", Toast.LENGTH_SHORT).show();
    }
}
