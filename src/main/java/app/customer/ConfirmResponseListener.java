/*
 * Handles the server reply to a confirm-path give-up. Both dialogs are closed first, whatever the
 * reply. Only when the parsed reply equals "1" is the matching local row deleted, a toast shown
 * and the adapter's change listener called so the list can refresh.
 */
package app.customer;

import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.android.volley.Response;
import com.example.utx.Database.SQLiteHelper;
import com.example.utx.ResponseParser;

class ConfirmResponseListener implements Response.Listener<String> {
    final ConfirmClickListener confirmClickListener;

    ConfirmResponseListener(ConfirmClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
    }

    @Override
    public void onResponse(String response) {
        handleConfirmResponse(response);
    }

    public void handleConfirmResponse(String s) {
        confirmClickListener.giveUpClickListener.adapter.dialog.dismiss();
        confirmClickListener.dialog.dismiss();
        System.out.println(""+ResponseParser.parse(s));
        if (ResponseParser.parse(s).equals("1")) {
            SQLiteHelper databaseHelper = new SQLiteHelper(confirmClickListener.giveUpClickListener.adapter.context);
            SQLiteDatabase db = databaseHelper.getReadableDatabase();
            // Rows whose et_id equals the anchor view's text are removed, the same value sent to
            // the server in the request body.
            String whereClause = "et_id=?";
            String[] whereArgs = {confirmClickListener.giveUpClickListener.anchorView.getText().toString()};
            db.delete("contente_table", whereClause, whereArgs);
            db.close();
            Toast.makeText(confirmClickListener.giveUpClickListener.adapter.context,"",Toast.LENGTH_SHORT).show();
            // Called after the delete and close so the listener sees the row already gone.
            confirmClickListener.giveUpClickListener.adapter.listener.onChanged();
        }
    }
}
