package com.example.utx.dsina.friends;

import com.android.volley.Response;
import com.example.utx.ResponseParser;

class ReminderConfirmResponseListener implements Response.Listener {
    final ReminderConfirmListener confirmListener;

    ReminderConfirmResponseListener(ReminderConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onResponse(Object request) {
        handleReminderResponse((String) request);
    }

    public void handleReminderResponse(String response) {
        System.out.println(ResponseParser.parse(response)); // 调试信息

        String errMsg = ResponseParser.parse(response);
        // Only "1" removes the row, at the position captured when the icon was clicked.
        if (errMsg.equals("1")) {
            confirmListener.clickListener.adapter.items.remove(confirmListener.clickListener.position);
            confirmListener.clickListener.adapter.notifyDataSetChanged();
        }
    }
}
