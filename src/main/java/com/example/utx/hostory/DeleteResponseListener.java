package com.example.utx.hostory;

import android.widget.Toast;

import com.android.volley.Response;
import com.example.utx.ResponseParser;

/**
 * Handles the server's reply to a delete request.
 */
class DeleteResponseListener implements Response.Listener<String> {
    final DeleteConfirmListener confirmListener;
    private final Object item;

    DeleteResponseListener(DeleteConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        this.item = confirmListener.clickListener.adapter.items.get(confirmListener.clickListener.position);
    }

    @Override
    public void onResponse(String s) {
        showDeleteResult(s);
    }

    public void showDeleteResult(String response) {//打印返回的结果
        System.out.println(ResponseParser.parse(response));
        System.out.println("user_id" + confirmListener.clickListener.adapter.userId + "/////////////////////////et_id" +
                "" + confirmListener.clickListener.eventIdView.getText().toString());
        // Success needs the parsed result to be "1" with its quote characters included. On success
        // the row captured when the deletion was confirmed is removed and the list redrawn;
        // anything else leaves the list unchanged.
        if (ResponseParser.parse(response).equals("\"1\"") ){
            confirmListener.clickListener.adapter.items.remove(item);
            confirmListener.clickListener.adapter.notifyDataSetChanged();
            Toast.makeText(confirmListener.clickListener.adapter.context, "删除成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(confirmListener.clickListener.adapter.context, "删除失败,你不能删除该事件", Toast.LENGTH_SHORT).show();
        }
    }
}
