/*
 * Handles the server reply to a direct delete: only when ResponseParser yields "1" is the row
 * removed from the adapter's list and the view refreshed.
 */
package com.example.utx.dsina.friends;

import com.android.volley.Response;
import com.example.utx.ResponseParser;

class DeleteResponseListener implements Response.Listener {
    final FriendDeleteClickListener clickListener;
    private final Object item;

    DeleteResponseListener(FriendDeleteClickListener clickListener) {
        this.clickListener = clickListener;
        // Captured at creation so removal goes by object, not index: with [A,B,C] and position 1,
        // B is still the one removed even if A disappears first, where index 1 would hit C.
        this.item = clickListener.adapter.items.get(clickListener.position);
    }

    @Override
    public void onResponse(Object request) {
        handleDeleteResponse((String) request);
    }

    public void handleDeleteResponse(String response) {
        System.out.println(ResponseParser.parse(response)); // 调试信息

        String errMsg = ResponseParser.parse(response);
        if (errMsg.equals("1")) {
            clickListener.adapter.items.remove(item);
            clickListener.adapter.notifyDataSetChanged();
        }
    }
}
