/*
 * Sends the chosen spinner entry for the current task to the server. With a network, it shows a
 * cancelable loading dialog and queues a POST whose reply goes to DeleteResponseListener or
 * SendErrorListener. Both of those close the loading dialog and this dialog. Without a network, it
 * closes the dialog and shows a toast.
 */
package app.customer;

import app.customer.ReminderAdapter.GiveUpClickListener;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.Request;
import com.example.utx.Application.Myapplication;
import com.example.utx.Networks.NetworkUtils;
import com.example.utx.derlog.LoadingDialogFactory;

class SendClickListener implements View.OnClickListener {
    String selectedItem;
    final GiveUpClickListener giveUp;
    final Spinner spinner;
    final AlertDialog dialog;
    SendClickListener(GiveUpClickListener giveUp, Spinner spinner, AlertDialog dialog) {
        this.giveUp = giveUp;this.spinner=spinner;this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        // The choice is saved in a field before the request is built, because EventPostRequest
        // reads it later when Volley asks for the body.
        selectedItem = spinner.getSelectedItem().toString();
        if(NetworkUtils.isNetworkAvailable(giveUp.adapter.context)){
            // The loading dialog is stored on the shared adapter so the response and error
            // listeners can reach and dismiss it.
            giveUp.adapter.pickerDialog = LoadingDialogFactory.create(giveUp.adapter.context, "");
            giveUp.adapter.pickerDialog.setCancelable(true);
            giveUp.adapter.pickerDialog.show();
            EventPostRequest eventUpdateRequest = new EventPostRequest(this,
                    Request.Method.POST,
                    "http://app.example/index.php/Home/Main/qxevent",
                    new DeleteResponseListener(this),
                    new SendErrorListener(this)
            );
            Myapplication.getRequestQueue().add(eventUpdateRequest);
        }else{
            dialog.dismiss();
            Toast.makeText(giveUp.adapter.context,"当前网络不可用，请检查网络配置！",Toast.LENGTH_SHORT).show();
        }

    }
}
