/*
 * Sends the chosen give-up reason from a custom dialog's confirm button. It saves the spinner's
 * selected text in a field. If the network is up, it shows a cancelable loading dialog stored on
 * the shared adapter and posts a ConfirmRequest; that request's response and error listeners close
 * both the loading dialog and this dialog. When offline it only closes this dialog and shows a
 * warning.
 */
package app.customer;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.example.utx.Networks.NetworkUtils;
import com.example.utx.derlog.LoadingDialogFactory;

class ConfirmClickListener implements View.OnClickListener {
    final Spinner spinner;
    final AlertDialog dialog;
    final GiveUpClickListener giveUpClickListener;// 放弃的监听

    ConfirmClickListener(GiveUpClickListener giveUpClickListener, Spinner spinner,AlertDialog dialog) {
        this.giveUpClickListener = giveUpClickListener;
        this.spinner = spinner;
        this.dialog = dialog;
    }

    /**
     * Set in onClick before the request is queued; ConfirmRequest reads it when it builds the POST
     * body.
     */
    String selectedValue;
    @Override
    public void onClick(View v) {
        // 获取用户选定的值
        selectedValue = spinner.getSelectedItem().toString();//用户选定的值

        //上传放弃信息
        if(NetworkUtils.isNetworkAvailable(giveUpClickListener. adapter.context)) {//如果网络可用，就发送网络请求
            //上传放弃操作
            giveUpClickListener.adapter.dialog= LoadingDialogFactory.createDialog(giveUpClickListener.adapter.context, "");//加载动画
            giveUpClickListener.adapter.dialog.setCancelable(true);
            giveUpClickListener.adapter.dialog.show();
            // A new request queue is built on the application context for each click.
            Volley.newRequestQueue(giveUpClickListener. adapter.context.getApplicationContext()).add(new ConfirmRequest(this,
                    Request.Method.POST,
                    "http://app.example/index.php/Home/Main/qxevent",
                    new ConfirmResponseListener(this),
                    new ConfirmErrorListener(this)));
        }
        else{
            dialog.dismiss();
            Toast.makeText(giveUpClickListener.adapter.context,"当前网络不可用，请检查网络配置！", Toast.LENGTH_SHORT).show();
        }

    }
}
