/*
 * Confirm handler of the reminder dialog. It stores the shared confirmation flag, closes the
 * dialog, then POSTs the request for the tapped reminder. The request, success and error listeners
 * all reach the row through this object.
 */
package com.example.utx.dsina.friends;

import android.content.SharedPreferences;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.example.utx.Networks.ApiUrls;
import com.example.utx.derlog.SelfDialog;

class ReminderConfirmListener implements SelfDialog.NoClickListener {
    final FriendReminderClickListener clickListener;
    final SharedPreferences preferences;

    ReminderConfirmListener(FriendReminderClickListener clickListener, SharedPreferences preferences) {
        this.clickListener = clickListener;
        this.preferences = preferences;
    }

    @Override
    public void onNoClick() {
        // 保存键值对数据到本地
        SharedPreferences.Editor editor = preferences.edit();
        // With "1" stored, later taps in either the reminder list or the friend delete list skip
        // the dialog.
        editor.putString("peopledelet", "1");
        editor.commit();

        // 关闭对话框
        clickListener.dialog.dismiss();

        // 发送请求到后台销毁数据
        String url = ApiUrls.indexBaseUrl + "Userzd/group_del";
        Volley.newRequestQueue(clickListener.adapter.context.getApplicationContext())
                .add(new ReminderConfirmRequest(this, Request.Method.POST, url,
                        new ReminderConfirmResponseListener(this),
                        new ReminderConfirmErrorListener(this)));
    }
}
