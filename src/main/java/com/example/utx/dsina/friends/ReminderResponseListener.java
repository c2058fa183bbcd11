/*
 * Handles the server reply to a direct reminder request: only when ResponseParser yields "1" is
 * the reminder removed from the adapter's list and the view refreshed.
 */
package com.example.utx.dsina.friends;

import com.android.volley.Response;
import com.example.utx.ResponseParser;

class ReminderResponseListener implements Response.Listener {
    final FriendReminderClickListener clickListener;
    private final Object item;

    ReminderResponseListener(FriendReminderClickListener clickListener) {
        this.clickListener = clickListener;
        // Taken at creation so removal is by object, and a shift in positions before the reply
        // does not change which row goes.
        this.item = clickListener.adapter.items.get(clickListener.position);
    }

    @Override
    public void onResponse(Object request) {
        handleReminderResponse((String) request);
    }

    public void handleReminderResponse(String response) {
        System.out.println(ResponseParser.parse(response)); // 调试信息

        String errMsg = ResponseParser.parse(response);
        if (errMsg.equals("1")) {
            clickListener.adapter.items.remove(item);
            clickListener.adapter.notifyDataSetChanged();
        }
    }
}
