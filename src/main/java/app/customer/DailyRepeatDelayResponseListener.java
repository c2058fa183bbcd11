/*
 * Volley success callback for a delay request. It dismisses the adapter's picker dialog and the
 * delay dialog, then parses the reply with ResponseParser. On a result of "1" it writes remindTime
 * into the local contente_table row for the shown event id, tells the adapter to redraw and calls
 * its refreshListener.
 */
package app.customer;

import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.android.volley.Response;
import com.example.utx.Database.SQLiteHelper;
import com.example.utx.ResponseParser;

/**
 * Success callback for a delay request. It updates the local reminder only when the server replies
 * "1".
 */
class DailyRepeatDelayResponseListener implements Response.Listener<String> {
    final DelayReminderSubmitListener submitListener;

    DailyRepeatDelayResponseListener(DelayReminderSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void onResponse(String response) {
        handleDelayResponse(response);
    }

    /**
     * onResponse hands every reply straight to this method.
     */
    public void handleDelayResponse(String response) {
        // Both dialogs close before the reply is checked, so they close on any reply.
        submitListener.activity.outer.pickerDialog.dismiss();
        submitListener.dialog.dismiss();
        System.out.println("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX延迟事件" + ResponseParser.parse(response));
        // The reply is parsed again here. Any result other than exactly "1" leaves the database
        // and the list untouched.
        if (ResponseParser.parse(response).equals("1")) {
            Toast.makeText(submitListener.activity.outer.context, "延迟成功", Toast.LENGTH_LONG).show();
            SQLiteDatabase database;
            // A new SQLiteHelper is created for each successful reply, and its handle is closed
            // right after the single update.
            database = new SQLiteHelper(submitListener.activity.outer.context).getReadableDatabase();
            String sql = "update contente_table set et_pl_remind=?"
                    + "where et_id = ?";
            // Reads the same fields the request sent, so the local and server reminder times
            // agree.
            database.execSQL(sql, new Object[]{submitListener.activity.outer.remindTime, submitListener.activity.editText.getText().toString()});
            database.close();

            // These calls run only after the row is written and the handle closed.
            submitListener.activity.outer.notifyDataSetChanged();
            submitListener.activity.outer.refreshListener.refresh();
            System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + submitListener.activity.outer.remindTime);
        }

    }
}
