package app.customer;

import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.android.volley.Response;
import com.example.utx.Database.SQLiteHelper;
import com.example.utx.ResponseParser;

class DeleteEventResponseListener implements Response.Listener<String> {
    final DeleteConfirmListener deleteConfirmListener;
    private final Object item;

    DeleteEventResponseListener(DeleteConfirmListener deleteConfirmListener) {
        this.deleteConfirmListener = deleteConfirmListener;
        this.item = deleteConfirmListener.deleteClickListener.eventLongClickListener.adapter.items.get(deleteConfirmListener.deleteClickListener.eventLongClickListener.position);
    }

    @Override
    public void onResponse(String response) {
        handleDeleteResponse(response);
    }

    public void handleDeleteResponse(String s) {
        System.out.println(ResponseParser.parse(s));
        if (ResponseParser.parse(s).equals("\"1\"")){
            deleteConfirmListener.deleteClickListener.eventLongClickListener.adapter.items.remove(item);
            deleteConfirmListener.deleteClickListener.eventLongClickListener.adapter.notifyDataSetChanged();
            //从数据库中删除
            SQLiteHelper databaseHelper = new SQLiteHelper(deleteConfirmListener.deleteClickListener.eventLongClickListener.adapter.context);
            SQLiteDatabase db = databaseHelper.getReadableDatabase();
            String whereClause = "et_id=?";
            String[] whereArgs = {deleteConfirmListener.deleteClickListener.eventLongClickListener.eventText.getText().toString()};
            db.delete("contente_table", whereClause, whereArgs);
            db.close();
            Toast.makeText(deleteConfirmListener.deleteClickListener.eventLongClickListener.adapter.context, "", Toast.LENGTH_SHORT).show();
        }
        else{
            Toast.makeText(deleteConfirmListener.deleteClickListener.eventLongClickListener.adapter.context,"删除失败,你不能删除该事件", Toast.LENGTH_SHORT).show();
        }
    }
}
