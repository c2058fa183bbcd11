/*
 * Handles the server reply to a give-up request sent by GiveUpDialogListener. Only a parsed result
 * of 1 counts as success: it toasts, deletes the event's row from the local contente_table by the
 * id shown in the row, removes the row's map from the adapter's items, redraws the list and asks
 * the screen to refresh. Any other result only prints.
 */
package app.customer;

import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.android.volley.Response;
import com.example.utx.ResponseParser;
import com.example.utx.Database.SQLiteHelper;

class GiveUpResponseListener implements Response.Listener {
    final GiveUpDialogListener dialogListener;

    GiveUpResponseListener(GiveUpDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void onResponse(Object arg0) {
        handleResponse((String) arg0);
    }

    public void handleResponse(String s) {
        System.out.println("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX取消事件" + ResponseParser.parse(s));
        if (ResponseParser.parse(s).equals("1")) {
            Toast.makeText(dialogListener.clickListener.adapter.context, "取消成功", 0).show();
            SQLiteHelper helper = new SQLiteHelper(dialogListener.clickListener.adapter.context);
            SQLiteDatabase db = helper.getReadableDatabase();
            db.delete("contente_table", "et_id=?", new String[]{dialogListener.clickListener.idView.getText().toString()});
            db.close();
            // The map was captured when the give-up button was bound, and it is removed by
            // equality, not by index.
            dialogListener.clickListener.adapter.items.remove(dialogListener.clickListener.item);
            dialogListener.clickListener.adapter.notifyDataSetChanged();
            dialogListener.clickListener.adapter.listener.refresh();
        }
    }
}
