package app.customer;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DeleteEventErrorListener implements Response.ErrorListener {
    final DeleteEventNoListener noListener;

    DeleteEventErrorListener(DeleteEventNoListener noListener) {
        this.noListener = noListener;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Toast.makeText(noListener.deleteListener.longListener.adapter.context, "", Toast.LENGTH_SHORT).show();
    }
}
