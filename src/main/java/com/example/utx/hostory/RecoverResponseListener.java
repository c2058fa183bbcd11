package com.example.utx.hostory;

import android.widget.Toast;

import com.android.volley.Response;
import com.example.utx.ResponseParser;

/**
 * Handles the server's reply to a recover request.
 */
class RecoverResponseListener implements Response.Listener<String> {
    final RecoverConfirmListener confirmListener;
    private final Object item;

    RecoverResponseListener(RecoverConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        this.item = confirmListener.clickListener.adapter.items.get(confirmListener.clickListener.position);
    }

    @Override
    public void onResponse(String s) {
        showRecoverResult(s);
    }

    public void showRecoverResult(String response) {//打印返回的结果
        System.out.println(ResponseParser.parse(response));
        System.out.println("user_id" + confirmListener.clickListener.adapter.userId + "/////////////////////////et_id" +
                "" + confirmListener.clickListener.eventIdView.getText().toString());
        // Only a parsed result equal to "1" counts as success. On success the row captured when the
        // recovery was confirmed is removed and the list redrawn; anything else leaves the list
        // unchanged.
        if (ResponseParser.parse(response).equals("1")) {
            confirmListener.clickListener.adapter.items.remove(item);
            confirmListener.clickListener.adapter.notifyDataSetChanged();
            Toast.makeText(confirmListener.clickListener.adapter.context, "找回成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(confirmListener.clickListener.adapter.context, "找回失败,你不能找回该事件！", Toast.LENGTH_SHORT).show();
        }
    }
}
