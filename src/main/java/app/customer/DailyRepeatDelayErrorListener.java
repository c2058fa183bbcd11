/*
 * Volley failure callback for a delay request; the adapter's picker dialog, the delay dialog and
 * the toast's context are all reached through the DelayReminderSubmitListener given to the
 * constructor.
 */
package app.customer;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Network error callback. It closes both dialogs so the screen isn't left blocked, and it leaves
 * the local reminder unchanged.
 */
class DailyRepeatDelayErrorListener implements Response.ErrorListener {
    final DelayReminderSubmitListener submitListener;

    DailyRepeatDelayErrorListener(DelayReminderSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        submitListener.activity.outer.pickerDialog.dismiss();
        submitListener.dialog.dismiss();
        Toast.makeText(submitListener.activity.outer.context, "延迟失败，请检查网络配置！", Toast.LENGTH_LONG).show();
        // The error's text goes only to standard output; nothing is sent again from here.
        System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + error);

    }
}
