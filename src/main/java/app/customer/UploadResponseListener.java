/*
 * Handles the server reply to an upload-path give-up. It closes the shared loading dialog on every
 * reply. Only when the parsed reply equals "1" does it delete the local row keyed by the anchor
 * view's text, show a toast and tell the adapter's listener the data changed.
 */
package app.customer;

import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.android.volley.Response;
import com.example.utx.Database.SQLiteHelper;
import com.example.utx.ResponseParser;

class UploadResponseListener implements Response.Listener<String> {
    final UploadClickListener uploadClickListener;

    UploadResponseListener(UploadClickListener uploadClickListener) {
        this.uploadClickListener = uploadClickListener;
    }

    @Override
    public void onResponse(String response) {
        handleUploadResponse(response);
    }

    public void handleUploadResponse(String s) {
        uploadClickListener.giveUpClickListener.adapter.dialog.dismiss();
        System.out.println(""+ ResponseParser.parse(s));
        // Any other reply leaves the database untouched and the listener uncalled.
        if (ResponseParser.parse(s).equals("1")) {
            SQLiteHelper databaseHelper = new SQLiteHelper(uploadClickListener.giveUpClickListener.adapter.context);
            SQLiteDatabase db = databaseHelper.getReadableDatabase();
            String whereClause = "et_id=?";
            String[] whereArgs = {uploadClickListener.giveUpClickListener.anchorView.getText().toString()};
            // The delete happens before onChanged so a refresh no longer finds the row.
            db.delete("contente_table", whereClause, whereArgs);
            db.close();
            Toast.makeText(uploadClickListener.giveUpClickListener.adapter.context, "", Toast.LENGTH_SHORT).show();
            uploadClickListener.giveUpClickListener.adapter.listener.onChanged();
        }
    }
}
