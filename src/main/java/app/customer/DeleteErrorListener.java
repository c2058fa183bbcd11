/*
 * Failure callback of the delete request: it shows a toast saying submitting failed. It reaches
 * the Context through the chain confirm listener, click listener, long-click listener, adapter.
 */
package app.customer;

import app.customer.EventListAdapter.DeleteConfirmListener;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DeleteErrorListener implements Response.ErrorListener {
    final DeleteConfirmListener confirmListener;

    DeleteErrorListener(DeleteConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onErrorResponse(VolleyError arg0) {
        Toast.makeText(confirmListener.clickListener.longClickListener.adapter.context, "提交数据失败，请检查网络", 0).show();
    }
}
