/*
 * Error callback for a confirmed reminder request: any Volley error shows a short toast asking the
 * user to check the network, and the reminder list stays unchanged.
 */
package com.example.utx.dsina.friends;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ReminderConfirmErrorListener implements Response.ErrorListener {
    final ReminderConfirmListener confirmListener;

    ReminderConfirmErrorListener(ReminderConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(confirmListener.clickListener.adapter.context, "提交数据失败，请检查网络", Toast.LENGTH_SHORT).show();
    }
}
