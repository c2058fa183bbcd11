/*
 * On confirmation, closes the dialog and posts to Main/regain under the plain base URL. The
 * request, response and error handlers all receive this object, which gives them the click
 * listener's adapter, id view and position.
 */
package com.example.utx.hostory;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.example.utx.derlog.SelfDialog;

class RecoverConfirmListener implements SelfDialog.YesClickListener {
    final RecoverClickListener clickListener;

    RecoverConfirmListener(RecoverClickListener clickListener) {
        this.clickListener = clickListener;

    }

    @Override
    public void onYesClick() {
        clickListener.dialog.dismiss();
        String url = com.example.utx.Networks.ApiUrls.baseUrl + "Main/regain";
        // A new request queue is built on the application context for each confirmation.
        Volley.newRequestQueue(clickListener.adapter.context.getApplicationContext()).add(new RecoverRequest(this, Request.Method.POST, url, new RecoverResponseListener(this), new RecoverErrorListener(this)));
    }
}
