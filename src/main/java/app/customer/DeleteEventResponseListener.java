package app.customer;

import android.app.PendingIntent;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.android.volley.Response;
import com.example.utx.ResponseParser;
import com.example.utx.Database.SQLiteHelper;
import com.example.utx.resver.AlarmReceiver;

class DeleteEventResponseListener implements Response.Listener {
    final DeleteEventNoListener noListener;

    DeleteEventResponseListener(DeleteEventNoListener noListener) {
        this.noListener = noListener;
    }

    @Override
    public void onResponse(Object response) {
        handleDeleteResponse((String) response);
    }

    public void handleDeleteResponse(String response) {
        System.out.println(ResponseParser.parse(response));
        if (ResponseParser.parse(response).equals("\"1\"")) {
            noListener.deleteListener.longListener.adapter.items.remove(noListener.deleteListener.longListener.position);
            noListener.deleteListener.longListener.adapter.notifyDataSetChanged();
            Intent intent = new Intent();
            Toast.makeText(noListener.deleteListener.longListener.adapter.context, "", Toast.LENGTH_SHORT).show();
            intent.setClass(noListener.deleteListener.longListener.adapter.context, AlarmReceiver.class);
            // 取消该事件的闹钟提醒
            PendingIntent sender = PendingIntent.getBroadcast(noListener.deleteListener.longListener.adapter.context,
                    1001 + noListener.deleteListener.longListener.position, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            noListener.deleteListener.longListener.adapter.alarmManager.cancel(sender);
            SQLiteHelper sqLiteHelper = new SQLiteHelper(noListener.deleteListener.longListener.adapter.context);
            SQLiteDatabase database = sqLiteHelper.getReadableDatabase();
            database.delete("contente_table", "", new String[]{noListener.deleteListener.longListener.contentView.getText().toString()});
            database.close();
        } else {
            Toast.makeText(noListener.deleteListener.longListener.adapter.context, "删除失败,你不能删除该事件", Toast.LENGTH_SHORT).show();
        }
    }
}
