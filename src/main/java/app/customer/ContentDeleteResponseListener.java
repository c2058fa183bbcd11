/*
 * Success callback for the delete request. It closes the loading dialog, and only when
 * ResponseParser.parse yields "1" it deletes matching rows from the local contente_table, shows a
 * toast and refreshes the adapter and its list.
 */
package app.customer;

import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.android.volley.Response;
import com.example.utx.Database.SQLiteHelper;
import com.example.utx.ResponseParser;

class ContentDeleteResponseListener implements Response.Listener {
    final ContentDeleteConfirmListener deleteListener;

    ContentDeleteResponseListener(ContentDeleteConfirmListener deleteListener0) {
        super();
        deleteListener = deleteListener0;
    }

    @Override
    public void onResponse(Object response) {
        // The cast relies on the StringRequest delivering a String body.
        handleResponse((String) response);
    }

    //上传data数据后的状态返回值。
    public void handleResponse(String response) {
        deleteListener.giveUp.owner.pickerDialog.dismiss();  //请求完毕后关闭等待界面

        System.out.println("" + ResponseParser.parse(response));
        if (ResponseParser.parse(response).equals("1")) {
            SQLiteDatabase db=new SQLiteHelper(deleteListener.giveUp.owner.context).getReadableDatabase();
            // Rows are matched by et_id against the giveUp input text, the same field the request
            // also sent.
            db.delete("contente_table","et_id=?",new String[]{deleteListener.giveUp.inputText.getText().toString()});
            db.close();
            Toast.makeText(deleteListener.giveUp.owner.context, "", Toast.LENGTH_SHORT).show();
            deleteListener.giveUp.owner.notifyDataSetChanged();
            deleteListener.giveUp.owner.refreshListener.refresh();  //更新数据
        }
    }
}
