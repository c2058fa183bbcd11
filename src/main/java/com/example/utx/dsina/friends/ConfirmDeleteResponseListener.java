package com.example.utx.dsina.friends;

import com.android.volley.Response;
import com.example.utx.ResponseParser;

class ConfirmDeleteResponseListener implements Response.Listener {
    final ConfirmDeleteListener confirmListener;

    ConfirmDeleteResponseListener(ConfirmDeleteListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onResponse(Object request) {
        handleDeleteResponse((String) request);
    }

    public void handleDeleteResponse(String response) {
        System.out.println(ResponseParser.parse(response)); // 调试信息

        String errMsg = ResponseParser.parse(response);
        // This follows the same rule as the direct path: only "1" removes the row, at the position
        // captured when the icon was clicked.
        if (errMsg.equals("1")) {
            confirmListener.clickListener.adapter.items.remove(confirmListener.clickListener.position);
            confirmListener.clickListener.adapter.notifyDataSetChanged();
        }
    }
}
