package app.customer;

import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.android.volley.Response;
import com.example.utx.ResponseParser;
import com.example.utx.Database.SQLiteHelper;

class UpdateEventResponseListener implements Response.Listener {
    final UpdateEventClickListener updateListener;

    UpdateEventResponseListener(UpdateEventClickListener updateListener) {
        this.updateListener = updateListener;
    }

    @Override
    public void onResponse(Object response) {
        handleUpdateResponse((String) response);
    }

    public void handleUpdateResponse(String response) {
        updateListener.activity.adapter.pickerDialog.dismiss();
        updateListener.dialog.dismiss();
        System.out.println("" + ResponseParser.parse(response));
        if (ResponseParser.parse(response).equals("1")) {
            Toast.makeText(updateListener.activity.adapter.context, "", Toast.LENGTH_LONG).show();
            SQLiteHelper sqLiteHelper = new SQLiteHelper(updateListener.activity.adapter.context);
            SQLiteDatabase db = sqLiteHelper.getReadableDatabase();
            String sql = "update contente_table set et_time=?where et_id = ?";
            db.execSQL(sql, new Object[]{updateListener.activity.adapter.remindTime, updateListener.activity.contentView.getText().toString()});
            db.close();
            //刷新主页
            updateListener.activity.adapter.notifyDataSetChanged();
            updateListener.activity.adapter.refreshListener.refresh();
            System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + updateListener.activity.adapter.items);
        }
    }
}
