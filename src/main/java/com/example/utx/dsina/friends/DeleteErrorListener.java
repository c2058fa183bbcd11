/*
 * Error callback for the direct delete path: any Volley error shows a short toast asking the user
 * to check the network, and the list stays unchanged.
 */
package com.example.utx.dsina.friends;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DeleteErrorListener implements Response.ErrorListener {
    final FriendDeleteClickListener clickListener;

    DeleteErrorListener(FriendDeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(clickListener.adapter.context, "提交数据失败，请检查网络", Toast.LENGTH_SHORT).show();
    }
}
