/*
 * Success callback for the year-branch save request. It closes both dialogs and checks the parsed
 * reply. On "1" it stores the new remind time in the event's local SQLite row and notifies the
 * adapter's listener.
 */
package app.customer;

import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.android.volley.Response;
import com.example.utx.Database.SQLiteHelper;
import com.example.utx.ResponseParser;

class RemindSaveListener implements Response.Listener {
    final DelayClickListener clickListener;

    RemindSaveListener(DelayClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public void onResponse(Object response) {
        handleSaveResponse((String) response);
    }

    /**
     * Dialogs are dismissed before the result is checked, so they close on any reply.
     */
    public void handleSaveResponse(String response) {
        clickListener.controller.adapter.loadingDialog.dismiss();
        clickListener.dialog.dismiss();
        System.out.println("" + ResponseParser.parse(response));
        // The reply is parsed again here rather than reusing the printed value; only "1" leads to
        // the local update.
        if (ResponseParser.parse(response).equals("1")) {
            Toast.makeText(clickListener.controller.adapter.context, "", Toast.LENGTH_LONG).show();
            SQLiteDatabase database = new SQLiteHelper(clickListener.controller.adapter.context).getReadableDatabase();
            // Writes the adapter's remindTime into et_pl_remind for the row with the event id from
            // the form input.
            database.execSQL("update contente_table set et_pl_remind=?where et_id = ?", new Object[]{clickListener.controller.adapter.remindTime, clickListener.controller.eventIdInput.getText().toString()});
            database.close();
            // Unlike the refresh listener, this one does not call notifyDataSetChanged; it only
            // notifies the adapter's listener.
            clickListener.controller.adapter.listener.onChanged();
            System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + clickListener.controller.adapter.remindTime);
        }
    }
}
