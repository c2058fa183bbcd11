/*
 * Handles the server reply to a confirmed reminder: ResponseParser turns the body into a result
 * string that decides whether the tapped reminder leaves the list.
 */
package com.example.utx.dsina.friends;

import com.android.volley.Response;
import com.example.utx.ResponseParser;

class ReminderConfirmResponseListener implements Response.Listener {
    final ReminderConfirmListener confirmListener;
    private final Object item;

    ReminderConfirmResponseListener(ReminderConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        // Captured when the request is built, so removal goes by object: with [A,B,C] and position
        // 1, B is removed even if A goes first.
        this.item = confirmListener.clickListener.adapter.items.get(confirmListener.clickListener.position);
    }

    @Override
    public void onResponse(Object request) {
        handleReminderResponse((String) request);
    }

    public void handleReminderResponse(String response) {
        System.out.println(ResponseParser.parse(response)); // 调试信息

        String errMsg = ResponseParser.parse(response);
        // Only "1" removes the row, the item that sat at the clicked position when this listener was created.
        if (errMsg.equals("1")) {
            confirmListener.clickListener.adapter.items.remove(item);
            confirmListener.clickListener.adapter.notifyDataSetChanged();
        }
    }
}
