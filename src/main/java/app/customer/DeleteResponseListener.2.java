package app.customer;

import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.android.volley.Response;
import com.example.utx.ResponseParser;
import com.example.utx.Database.SQLiteHelper;

class DeleteResponseListener implements Response.Listener {
    final DeleteConfirmListener confirmListener;

    DeleteResponseListener(DeleteConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onResponse(Object arg0) {
        handleResponse((String) arg0);
    }

    public void handleResponse(String s) {
        System.out.println(ResponseParser.parse(s));
        if (ResponseParser.parse(s).equals("\"1\"")) {
            confirmListener.clickListener.longClickListener.adapter.items.remove(confirmListener.clickListener.longClickListener.position);
            confirmListener.clickListener.longClickListener.adapter.notifyDataSetChanged();
            SQLiteHelper helper = new SQLiteHelper(confirmListener.clickListener.longClickListener.adapter.context);
            SQLiteDatabase db = helper.getReadableDatabase();
            db.delete("contente_table", "et_id=?",
                new String[]{confirmListener.clickListener.longClickListener.idView.getText().toString()});
            db.close();
            confirmListener.clickListener.longClickListener.adapter.listener.refresh();
            Toast.makeText(confirmListener.clickListener.longClickListener.adapter.context, "删除成功", 0).show();
        } else {
            Toast.makeText(confirmListener.clickListener.longClickListener.adapter.context, "删除失败,你不能删除该事件", 0).show();
        }
    }
}
