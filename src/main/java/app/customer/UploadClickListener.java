/*
 * Dialog button counterpart of ConfirmClickListener: it saves the spinner's selected text. When
 * the network is up, it shows a cancelable loading dialog on the shared adapter and posts an
 * UploadRequest whose listeners close that loading dialog. Offline it only shows a warning toast,
 * and the dialog owning this button is not dismissed here.
 */
package app.customer;

import android.content.DialogInterface;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.example.utx.Networks.NetworkUtils;
import com.example.utx.derlog.LoadingDialogFactory;

class UploadClickListener implements DialogInterface.OnClickListener {
    final Spinner spinner;
    final GiveUpClickListener giveUpClickListener;
    UploadClickListener(GiveUpClickListener giveUpClickListener, Spinner spinner) {
        this.giveUpClickListener = giveUpClickListener;
        this.spinner = spinner;
    }

    /**
     * Read by UploadRequest when Volley builds the body, so it is set before the request is
     * queued.
     */
    String selectedItem;//点击的选项
    @Override
    public void onClick(DialogInterface dialog, int which) {
        selectedItem=(String) spinner.getSelectedItem().toString();
        //上传放弃信息
        if(NetworkUtils.isNetworkAvailable(giveUpClickListener. adapter.context)) {//如果网络可用，就发送网络请求
            //上传放弃操作
            giveUpClickListener.adapter.dialog= LoadingDialogFactory.createDialog(giveUpClickListener.adapter.context, "");//加载动画
            giveUpClickListener.adapter.dialog.setCancelable(true);
            giveUpClickListener.adapter.dialog.show();
            Volley.newRequestQueue(giveUpClickListener. adapter.context.getApplicationContext()).add(new UploadRequest(this,
                    Request.Method.POST,
                    "http://app.example/index.php/Home/Main/qxevent",
                    new UploadResponseListener(this),
                    new UploadErrorListener(this)));
        }
        else Toast.makeText(giveUpClickListener.adapter.context,"当前网络不可用，请检查网络配置！", Toast.LENGTH_SHORT).show();
        // Runs on both the online and offline paths.
        System.out.println(""+selectedItem);
    }
}
