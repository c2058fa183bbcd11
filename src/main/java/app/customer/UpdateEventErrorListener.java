package app.customer;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UpdateEventErrorListener implements Response.ErrorListener {
    final UpdateEventClickListener updateListener;

    UpdateEventErrorListener(UpdateEventClickListener updateListener) {
        this.updateListener = updateListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        updateListener.activity.adapter.pickerDialog.dismiss();
        updateListener.dialog.dismiss();
        Toast.makeText(updateListener.activity.adapter.context, "", 1).show();
        System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + error);
    }
}
