package app.customer;

import android.widget.Toast;

import com.android.volley.Request;
import com.example.utx.Application.Myapplication;
import com.example.utx.Networks.NetworkUtils2;
import com.example.utx.derlog.SelfDialog;

class DeleteConfirmListener implements SelfDialog.NoClickListener {
    final DeleteClickListener clickListener;

    DeleteConfirmListener(DeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onNoClick() {
        clickListener.dialog.dismiss();
        if (!NetworkUtils2.isNetworkAvailable(clickListener.longClickListener.adapter.context)) {
            Toast.makeText(clickListener.longClickListener.adapter.context, "当前网络不可用，请检查网络配置！", 0).show();
            return;
        }
        DeleteRequest request = new DeleteRequest(this, Request.Method.POST, "http://app.example/index.php/Home/Main/event_delete",
            new DeleteResponseListener(this), new DeleteErrorListener(this));
        Myapplication.getRequestQueue().add(request);
    }
}
