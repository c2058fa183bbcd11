package app.customer;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.example.utx.Application.Myapplication;
import com.example.utx.Networks.NetworkUtils;
import com.example.utx.derlog.LoadingDialogFactory;

class UpdateEventClickListener implements View.OnClickListener {
    final DelayReminderActivity activity;
    final Spinner spinner;
    final AlertDialog dialog;
    String selectedItem;

    UpdateEventClickListener(DelayReminderActivity activity,

                             Spinner spinner, AlertDialog dialog) {
        this.activity = activity;

        this.spinner = spinner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        //网络判断
        boolean isNetwork = NetworkUtils.isNetworkAvailable(activity.adapter.context);
        if (isNetwork) {
            if (activity.adapter.remindTime == null) {
                Toast toast1 = Toast.makeText(activity.adapter.context,
                        "延迟后的时间不能为空，请重新选择！", Toast.LENGTH_LONG);
                toast1.show();
            } else {
                activity.adapter.pickerDialog = LoadingDialogFactory.create(activity.adapter.context, "");
                activity.adapter.pickerDialog.setCancelable(true);
                activity.adapter.pickerDialog.show();
                selectedItem = spinner.getSelectedItem().toString();
                RequestQueue mQueue = Myapplication.getRequestQueue();
                String url = "http://app.reminder.example/index.php/Home/Main/ycevent";
                StringRequest stringRequest = new UpdateEventRequest(this, Request.Method.POST, url, new UpdateEventResponseListener(this), new UpdateEventErrorListener(this));
                mQueue.add(stringRequest);
            }
        } else {
            dialog.dismiss();
            Toast.makeText(activity.adapter.context, "当前网络不可用，请检查网络配置！", Toast.LENGTH_SHORT).show();
        }
    }
}
