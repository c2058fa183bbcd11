/*
 * Confirms deleting the spinner's selected entry by posting it to the server. On click it stores
 * the selected text in content. With the network up it shows a cancelable loading dialog on
 * giveUp.owner.pickerDialog and queues a ContentDeleteRequest whose parameters read content; the
 * request's response and error listeners close that dialog. Without network it only shows a toast.
 */
package app.customer;

import app.customer.ReminderAdapter.GiveUpClickListener;

import android.content.DialogInterface;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.example.utx.Application.Myapplication;
import com.example.utx.Networks.NetworkUtils;
import com.example.utx.derlog.LoadingDialogFactory;

class ContentDeleteConfirmListener implements DialogInterface.OnClickListener {
    /**
     * Written on each click before the request is queued; ContentDeleteRequest.getParams reads it
     * later.
     */
    String content;
    final GiveUpClickListener giveUp;
    final Spinner spinner;

    ContentDeleteConfirmListener(final GiveUpClickListener giveUp0, final Spinner spinner0) {
        super();
        giveUp = giveUp0;
        spinner = spinner0;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Requires a selected item, because a null from getSelectedItem() would make toString()
        // throw.
        content = spinner.getSelectedItem().toString();
        if (NetworkUtils.isNetworkAvailable(giveUp.owner.context)) {
            giveUp.owner.pickerDialog = LoadingDialogFactory.create(giveUp.owner.context, "");
            giveUp.owner.pickerDialog.setCancelable(true);
            giveUp.owner.pickerDialog.show();

            ContentDeleteRequest stringRequest = new ContentDeleteRequest(
                    ContentDeleteConfirmListener.this,
                    Method.POST,    //请求方式
                    "http://app.calendar.example/index.php/Home/Main/qxevent",    // 请求网址
                    new ContentDeleteResponseListener(ContentDeleteConfirmListener.this),  //成功时返回
                    new ContentDeleteErrorListener(ContentDeleteConfirmListener.this));
            Myapplication.getRequestQueue().add(stringRequest);
        } else {
            Toast.makeText(giveUp.owner.context, "当前网络不可用，请检查网络配置！", Toast.LENGTH_SHORT).show();
        }
        System.out.println("" + content);
    }
}
