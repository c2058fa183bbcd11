package com.example.utx.dsina.friends;

import com.android.volley.Response;
import com.example.utx.ResponseParser;

class ConfirmDeleteResponseListener implements Response.Listener {
    final ConfirmDeleteListener confirmListener;
    final Object item;

    ConfirmDeleteResponseListener(ConfirmDeleteListener confirmListener) {
        this.confirmListener = confirmListener;
        this.item = confirmListener.clickListener.adapter.items.get(confirmListener.clickListener.position);
    }

    @Override
    public void onResponse(Object request) {
        handleDeleteResponse((String) request);
    }

    public void handleDeleteResponse(String response) {
        System.out.println(ResponseParser.parse(response)); // 调试信息

        String errMsg = ResponseParser.parse(response);
        // This follows the same rule as the direct path: only "1" removes the row, the item
        // captured when the deletion was confirmed.
        if (errMsg.equals("1")) {
            confirmListener.clickListener.adapter.items.remove(item);
            confirmListener.clickListener.adapter.notifyDataSetChanged();
        }
    }
}
