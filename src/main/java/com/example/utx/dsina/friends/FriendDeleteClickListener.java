/*
 * Starts deleting one friend row when its delete image is tapped. If the shared preference
 * "peopledelet" already holds "1", it POSTs the delete at once; with any other value, including a
 * missing key, it shows a confirm dialog whose confirm button stores that flag and then sends the
 * same delete.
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

class FriendDeleteClickListener implements View.OnClickListener {
    final FriendDeleteAdapter adapter;
    final int position;
    final TextView idView;
    /**
     * Set only on the dialog branch of onClick, before the dialog's buttons can fire.
     */
    SelfDialog dialog;

    FriendDeleteClickListener(FriendDeleteAdapter adapter, int position, TextView idView) {
        this.adapter = adapter;
        this.position = position;
        this.idView = idView;
    }

    @Override
    public void onClick(View v) {
        // 获取存储的键值对数据
        SharedPreferences preferences = adapter.context.getSharedPreferences("peopledelet", Context.MODE_PRIVATE);
        String value = preferences.getString("peopledelet", "");

        if (value.equals("1")) {
            // 发送请求到后台销毁数据
            String url = ApiUrls.baseUrl + "Userzd/group_del";
            Volley.newRequestQueue(adapter.context.getApplicationContext())
                    .add(new DeleteRequest(this, Request.Method.POST, url,
                            new DeleteResponseListener(this),
                            new DeleteErrorListener(this)));
        } else {
            // 显示对话框
            dialog = new SelfDialog(adapter.context);
            dialog.setTitleText("确定删除？");
            dialog.setMessageText("点击是，删除该条记录，以后不再显示。");
            // The button set through setYesButton is labelled 否 (no) and only closes; the one set
            // through setNoButton is labelled 是 (yes) and deletes.
            dialog.setYesButton("否", new DialogDismissListener(this));
            dialog.setNoButton("是", new ConfirmDeleteListener(this, preferences));
            dialog.show();
        }
    }
}
