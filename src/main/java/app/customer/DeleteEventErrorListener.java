package app.customer;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DeleteEventErrorListener implements Response.ErrorListener {
    final DeleteConfirmListener deleteConfirmListener;

    DeleteEventErrorListener(DeleteConfirmListener deleteConfirmListener) {
        this.deleteConfirmListener = deleteConfirmListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(deleteConfirmListener.deleteClickListener.eventLongClickListener.adapter.context, "", Toast.LENGTH_SHORT).show();
    }
}
