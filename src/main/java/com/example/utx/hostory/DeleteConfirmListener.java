/*
 * On confirmation, closes the dialog and posts a delete request to Main/event_delete under the
 * index base URL. The request, response and error handlers all receive this object, which gives
 * them the click listener's adapter, id view and position.
 */
package com.example.utx.hostory;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.example.utx.derlog.SelfDialog;

class DeleteConfirmListener implements SelfDialog.YesClickListener {
    final DeleteClickListener clickListener;

    DeleteConfirmListener(DeleteClickListener clickListener) {
        this.clickListener = clickListener;

    }

    @Override
    public void onYesClick() {
        clickListener.dialog.dismiss();
        String url = com.example.utx.Networks.ApiUrls.indexBaseUrl + "Main/event_delete";
        // A new request queue is built on the application context for each confirmation.
        Volley.newRequestQueue(clickListener.adapter.context.getApplicationContext()).add(new DeleteRequest(this, Request.Method.POST, url, new DeleteResponseListener(this), new DeleteErrorListener(this)));
    }
}
