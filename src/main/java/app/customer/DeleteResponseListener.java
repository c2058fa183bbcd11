/*
 * Handles the server reply to the request queued by SendClickListener. It first closes the loading
 * dialog and the listener's dialog. When the parsed reply is "1", it deletes the matching local
 * row, then tells the adapter to redraw and reload.
 */
package app.customer;

import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.android.volley.Response;
import com.example.utx.Database.SQLiteHelper;
import com.example.utx.ResponseParser;

class DeleteResponseListener implements Response.Listener {
    final SendClickListener sendClick;
    DeleteResponseListener(SendClickListener sendClick) {
        this.sendClick = sendClick;
    }

    @Override
    public void onResponse(Object response) {
        handleDeleteResult((String) response);
    }

    public void handleDeleteResult(String response) {
        sendClick.giveUp.adapter.pickerDialog.dismiss();
        sendClick.dialog.dismiss();
        System.out.println(""+ ResponseParser.parse(response));
        // Only a parsed result of "1" counts as success; any other reply leaves the local table
        // unchanged.
        if(ResponseParser.parse(response).equals("1")){
            SQLiteHelper helper = new SQLiteHelper(sendClick.giveUp.adapter.context); //初始化数据库
            SQLiteDatabase db = helper.getReadableDatabase(); //获得数据库
            String whereClause = "et_id=?";
            // The row key is the text shown in the task's title view, so it must match the stored
            // et_id exactly.
            String whereArgs[] = {sendClick.giveUp.titleView.getText().toString()}; //删除条件
            db.delete("contente_table", whereClause, whereArgs); //执行删除
            db.close(); //关闭数据库连接
            Toast.makeText(sendClick.giveUp.adapter.context, "", Toast.LENGTH_SHORT).show();
            sendClick.giveUp.adapter.notifyDataSetChanged();
            sendClick.giveUp.adapter.refreshListener.refresh();
        }
    }
}
