/*
 * Takes the response for a DelayClickListener's request. It dismisses both the owner's loading
 * dialog and the listener's dialog and prints the parsed result. Only for a parsed result of "1"
 * does it show a toast, update et_pl_remind in contente_table for the row whose et_id equals the
 * form's id text, close the database and call onChanged.
 */
package app.customer;

import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.android.volley.Response;
import com.example.utx.Database.SQLiteHelper;
import com.example.utx.ResponseParser;

class RemindUpdateResponseListenerTwo implements Response.Listener {

    final DelayClickListener clickListener;

    RemindUpdateResponseListenerTwo(DelayClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        clickListener.form.owner.loadingDialog.dismiss();
        clickListener.dialog.dismiss();

        String msg = "";
        msg = msg + ResponseParser.parse(response);
        System.out.println(msg);
        if (ResponseParser.parse(response).equals("1")) {
            Toast.makeText(clickListener.form.owner.context,"", Toast.LENGTH_LONG).show();

            SQLiteHelper dbHelper = new SQLiteHelper(clickListener.form.owner.context);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // The bind array supplies remindTime for the first placeholder and the id field's text
            // for the second.
            db.execSQL("update contente_table set et_pl_remind=?" +
                    "where et_id = ?", new Object[]{clickListener.form.owner.remindTime, clickListener.form.etIdView.getText().toString()});
            db.close();
            // onChanged runs after the database write, so a listener that reloads sees the new
            // remind time.
            clickListener.form.owner.listener.onChanged();
            System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + clickListener.form.owner.remindTime);
        }
    }

}
