/*
 * No-button callback of the delete dialog: it dismisses the dialog first. When the network is
 * reachable it posts a delete request for the event through the application-wide request queue;
 * otherwise it only shows a toast that the network is unavailable.
 */
package app.customer;

import android.widget.Toast;

import com.android.volley.Request;
import com.example.utx.Application.Myapplication;
import com.example.utx.Networks.NetworkUtils;
import com.example.utx.derlog.SelfDialog;

class DeleteConfirmListener implements SelfDialog.NoClickListener {
    final DeleteClickListener deleteClickListener;
    DeleteConfirmListener(DeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    @Override
    public void onNoClick() {
        deleteClickListener.confirmDialog.dismiss();
        // 发送网络请求，告之服务器该事件已经删除
        if (NetworkUtils.isNetworkAvailable(deleteClickListener.eventLongClickListener.adapter.context)) {//判断网络可用
            DeleteEventRequest request = new DeleteEventRequest(this,
                    Request.Method.POST,
                    "http://app.example/index.php/Home/Main/event_delete",
                    new DeleteEventResponseListener(this),
                    new DeleteEventErrorListener(this));
            // Uses the shared queue from Myapplication, whereas the other flows here create a new
            // Volley queue per click.
            Myapplication.getRequestQueue().add(request);
        }
        else {
            Toast.makeText(deleteClickListener.eventLongClickListener.adapter.context,"当前网络不可用，请检查网络配置！", Toast.LENGTH_SHORT).show();
        }
    }
}
