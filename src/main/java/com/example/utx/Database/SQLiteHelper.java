/*
 * Creates and migrates the local SQLite database utx.db, which holds the reminder table
 * contente_table and the utx_usage table of tips. On a fresh install, onCreate builds both tables
 * and seeds two tips. onUpgrade rebuilds contente_table under the current schema and copies over
 * only the columns that the old and new tables share. It then recreates utx_usage and seeds it
 * again, while columnsOf supplies the column names used for the copy.
 */
package com.example.utx.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class SQLiteHelper extends SQLiteOpenHelper {
    public SQLiteHelper(Context context) {
        // The schema version is 6; raising it makes the framework call onUpgrade on existing
        // installs.
        super(context, "utx.db", null, 6);
    }
    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("create  table contente_table(id integer primary key autoincrement not null, et_id varchar,ec_id varchar ,et_userid varchar(4),et_name varchar(2000),et_time time not null,et_address varchar(64),et_lng " +
                "varchar(32),et_lat varchar(32),et_bank varchar(32),et_lasttime varchar(32),et_frequency varchar(32),et_kilometernum double,et_lastet_kilometer double, et_type varchar(4),et_content varchar(64),et_epid " +
                "varchar(4),et_remind varchar(32),et_pl_remind datetime,et_addtime datetime,et_hardid vachar(32),et_typeid varchar(4) ,et_aes varchar(12),et_tixing varchar(12),icon_code varchar(50),et_cycle_num varchar(12),listdata text,ep_type)");
        System.out.println("////////////////////////////创建表成功");
        database.execSQL("create table utx_usage(id integer primary key autoincrement not null, content vachar)");
        // Two fixed usage tips, inserted as one row each.
        String[] sql_contetn ={"长按一个提醒，可以删除或修改它。","小数据可以帮你统计近期内你联系过那些人。"};
        for (int i =0;i<sql_contetn.length;i++){
            ContentValues  cv = new ContentValues();
            cv.put("content",sql_contetn[i]);
            database.insert("utx_usage",null,cv);
        }
        System.out.println("////////////////////////////创建表成功s");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        System.out.println("数据库的升级、、、、、、、、、、、、、、、、、、、、、、、、、、、、、、")  ;
        // The old table is renamed rather than dropped so that its rows survive until they are
        // copied into the new table.
        db.execSQL("   ALTER TABLE contente_table RENAME TO __temp__Subscription;");
        db.execSQL("create  table contente_table(id integer primary key autoincrement not null, et_id varchar,ec_id varchar ,et_userid varchar(4),et_name varchar(2000),et_time time not null,et_address varchar(64),et_lng " +
                "varchar(32),et_lat varchar(32),et_bank varchar(32),et_lasttime varchar(32),et_frequency varchar(32),et_kilometernum double,et_lastet_kilometer double, et_type varchar(4),et_content varchar(64),et_epid " +
                "varchar(4),et_remind varchar(32),et_pl_remind datetime,et_addtime datetime,et_hardid vachar(32),et_typeid varchar(4) ,et_aes varchar(12),et_tixing varchar(12),icon_code varchar(50),et_cycle_num varchar(12),listdata text,ep_type)");
        // Example: if the old table had only id, et_id and et_name, common holds those three. The
        // insert then becomes INSERT INTO contente_table(id,et_id,et_name) SELECT id,et_id,et_name
        // FROM the temp table, which keeps the id values and leaves the new columns null.
        List<String> common = columnsOf(db, "__temp__Subscription");
        common.retainAll(columnsOf(db, "contente_table"));
        // When the tables share no column, nothing is copied, and the old rows are gone once the
        // temp table is dropped.
        if (!common.isEmpty()) {
            String cols = TextUtils.join(",", common);
            db.execSQL("INSERT INTO contente_table(" + cols + ") SELECT " + cols + " FROM __temp__Subscription;");
        }
        db.execSQL(" DROP TABLE __temp__Subscription;");
        // The old tips table is renamed, replaced and dropped without any copy. Existing utx_usage
        // rows are discarded and only the two seeded tips remain.
        db.execSQL("   ALTER TABLE utx_usage RENAME TO utx_usages;");
        db.execSQL("create table utx_usage(id integer primary key autoincrement not null, content vachar)");
        db.execSQL(" DROP TABLE utx_usages;");
        String[] sql_contetn ={"长按一个提醒，可以删除或修改它。","小数据可以帮你统计近期内你联系过那些人。"};
        for (int i =0;i<sql_contetn.length;i++){
            ContentValues  cv = new ContentValues();
            cv.put("content",sql_contetn[i]);
            db.insert("utx_usage",null,cv);
            System.out.println("数据库的升级、、、、、、、、、、、、、、、、、、、、、、、、、、、、、、成功")  ;
        }
        System.out.println("数据库的升级、、、、、、、、、、、、、、、、、、、、、、、、、、、、、、成功sss")  ;


    }

    private static List<String> columnsOf(SQLiteDatabase db, String table) {
        List<String> cols = new ArrayList<>();
        Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        try {
            while (c.moveToNext()) {
                cols.add(c.getString(c.getColumnIndex("name")));
            }
        } finally {
            // The cursor is closed in finally so it is released even if reading a row throws.
            c.close();
        }
        return cols;
    }
}
