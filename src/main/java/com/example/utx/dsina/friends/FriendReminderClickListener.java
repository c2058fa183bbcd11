/*
 * Starts completing one reminder when its image is tapped. It reads the same "peopledelet" flag as
 * the friend delete path, so confirming in either list skips the dialog in both. With "1" it POSTs
 * at once; otherwise it shows a confirm dialog whose confirm button sets the flag and sends the
 * request.
 */
package com.example.utx.dsina.friends;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.example.utx.Networks.ApiUrls;
import com.example.utx.derlog.SelfDialog;

class FriendReminderClickListener implements View.OnClickListener {
    final FriendReminderAdapter adapter;
    final int position;
    final TextView idView;
    SelfDialog dialog;

    FriendReminderClickListener(FriendReminderAdapter adapter, int position, TextView idView) {
        this.adapter = adapter;
        this.position = position;
        this.idView = idView;
    }

    @Override
    public void onClick(View v) {
        // 获取存储的键值对数据
        final SharedPreferences preferences = adapter.context.getSharedPreferences("peopledelet", Context.MODE_PRIVATE);
        final String value = preferences.getString("peopledelet", "");

        if (value.equals("1")) {
            // 发送请求到后台销毁数据
            String url = ApiUrls.indexBaseUrl + "Userzd/group_del";
            Volley.newRequestQueue(adapter.context.getApplicationContext())
                    .add(new ReminderRequest(this, Request.Method.POST, url,
                            new ReminderResponseListener(this),
                            new ReminderErrorListener(this)));
        } else {
            // 显示对话框
            dialog = new SelfDialog(adapter.context);
            dialog.setTitleText("确定删除？");
            dialog.setMessageText("点击是，完成这个提醒，以后不再提醒。");
            // Labelled 否 (no), this button only closes; the 是 (yes) button confirms.
            dialog.setYesButton("否", new ReminderDismissListener(this));
            dialog.setNoButton("是", new ReminderConfirmListener(this, preferences));
            dialog.show();
        }
    }
}
