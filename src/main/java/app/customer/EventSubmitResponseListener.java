/*
 * Receives the submit response. It closes the loading and submitting dialogs and prints the parsed
 * result. For one specific parsed result, it also shows a long toast and calls onChanged on the
 * owner's listener.
 */
package app.customer;

import android.widget.Toast;

import com.android.volley.Response;
import com.example.utx.ResponseParser;

class EventSubmitResponseListener implements Response.Listener {

    final EventSubmitClickListener clickListener;

    EventSubmitResponseListener(EventSubmitClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResponse(Object response) {
        // The cast holds because EventSubmitRequest is a StringRequest, which delivers String
        // responses.
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        // Both dialogs close before parsing, so they go away whatever the result is.
        clickListener.form.owner.loadingDialog.dismiss();
        clickListener.dialog.dismiss();

        String msg = "";
        msg = msg + ResponseParser.parse(response);
        System.out.println(msg);
        if (ResponseParser.parse(response).equals("")) {
            Toast.makeText(clickListener.form.owner.context,"", Toast.LENGTH_LONG).show();
            clickListener.form.owner.listener.onChanged();
            System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + clickListener.form.owner.remindTime);
        }
    }

}
