package app.customer;

import app.customer.ReminderAdapter.DeleteEventRequest;
import app.customer.ReminderAdapter.DeleteEventResponseListener;
import app.customer.ReminderAdapter.DeleteEventErrorListener;

import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.example.utx.Application.Myapplication;
import com.example.utx.Networks.NetworkUtils;
import com.example.utx.derlog.SelfDialog;

class DeleteEventNoListener implements SelfDialog.NoClickListener {
    final DeleteEventClickListener deleteListener;

    DeleteEventNoListener(DeleteEventClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void onNoClick() {
        deleteListener.dialog.dismiss();
        boolean isNetwork = NetworkUtils.isNetworkAvailable(deleteListener.longListener.adapter.context);
        if (isNetwork) {
            RequestQueue mQueue = Myapplication.getRequestQueue();
            String url = "http://app.reminder.example/index.php/Home/Main/event_delete";
            StringRequest stringRequest = new DeleteEventRequest(this, Request.Method.POST, url, new DeleteEventResponseListener(this), new DeleteEventErrorListener(this));
            mQueue.add(stringRequest);
        } else {
            Toast.makeText(deleteListener.longListener.adapter.context, "当前网络不可用，请检查网络配置！", Toast.LENGTH_SHORT).show();
        }
    }
}
