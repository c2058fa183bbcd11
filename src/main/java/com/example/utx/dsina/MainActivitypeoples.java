/*
 * Reads every phone-number row from the contacts provider into a list of name/phone maps, shows
 * them through PeopleSelectAdapter, and on the confirm button collects the rows the adapter has
 * recorded in checkedPositions. The optional tags extra from the starting intent is kept in tag,
 * which the confirm handler tests. Selected rows go back to the caller in the result intent.
 */
package com.example.utx.dsina;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.example.utx.R;
import com.example.utx.dsina.friends.PeopleSelectAdapter;
import com.google.gson.Gson;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists phone contacts for checking and returns the chosen ones to the caller as the listData
 * extra (a JSON array of {"np_name","np_phone"}) with result code 1101.
 */
public class MainActivitypeoples extends Activity {
    /**
     * Holds the tags extra of the starting intent; it is null when the caller sent none.
     */
    String tag;
    /**
     * One map per phone row, with keys np_name and np_phone; the adapter is built on this same
     * list object.
     */
    private ArrayList<HashMap<String, Object>> contacts;
    private ArrayList<HashMap<String, Object>> extraContacts;
    private ArrayList<String> selectedItems = new ArrayList<>();
    PeopleSelectAdapter adapter;
    private String names[];
    /**
     * The column order here fixes the indexes loadContacts reads: 0 name, 1 number, 2 photo id, 3
     * contact id.
     */
    private static final String[] PROJECTION = new String[]{
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.PHOTO_ID,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID};

    @Override
    public void onCreate (Bundle savedInstantState) {
        super.onCreate(savedInstantState);
        setContentView(R.layout.activityspeople_main);
        Intent in = getIntent();
        tag = in.getStringExtra("tags");
        Button button= (Button) findViewById(R.id.get_value);
        button.setOnClickListener(confirmListener);
        ListView List = (ListView)findViewById(R.id.list);
        contacts = new ArrayList<HashMap<String, Object>>();
        extraContacts = new ArrayList<HashMap<String, Object>>();
        // Must run before the adapter is created so the adapter starts with the filled list.
        loadContacts();
        adapter = new PeopleSelectAdapter(this,contacts);
        List.setAdapter(adapter);
        List.setOnItemClickListener(new AdapterView.OnItemClickListener () {

            @Override
            public void onItemClick(AdapterView< ?> arg0, View arg1, int arg2,long arg3) {
            }

        });
    }
    private void loadContacts(){
        final ContentResolver cr =this.getContentResolver();
        // The phone data table has one row per number, so a contact with two numbers becomes two
        // entries; a null cursor leaves contacts empty.
        final Cursor cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PROJECTION, null, null, null);
        if(cursor!=null) {
            while (cursor.moveToNext()) {
                String number = cursor.getString(1);
                // TextUtils.isEmpty also treats a null number as empty, so such rows are skipped.
                if (TextUtils.isEmpty(number)) {
                    continue;
                }
                String name =  cursor.getString(0);
                final Long contactId = cursor.getLong(3);
                final Long photoId = cursor.getLong(2);
                final Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
                Bitmap bt ;
                // A positive photo id means the contact has a stored photo; otherwise a bundled
                // drawable is decoded instead.
                if(photoId>0){
                    InputStream input=ContactsContract.Contacts.openContactPhotoInputStream(cr,uri);
                    bt = BitmapFactory.decodeStream(input);
                }else {
                    bt = BitmapFactory.decodeResource(this.getResources(),
                            R.drawable.contact_photo);
                }
                // Only the name and number go into the row map that the adapter and the JSON
                // result read.
                HashMap map = new HashMap<String, Object>();
                map.put("np_name", name);
                map.put("np_phone", number);
                contacts.add(map);
            }
            // names is filled in contacts order, so names[i] matches contacts.get(i).
            names = new String[contacts.size()];
            for(int i = 0;i<contacts.size();i++){
                HashMap<String, Object> item = new HashMap<String, Object>();
                names[i] = (String) contacts.get(i).get("np_name");
                System.out.println((String) contacts.get(i).get("np_name"));
            }
            // The cursor is closed only after every row has been read.
            cursor.close();
        }
    }
    View.OnClickListener confirmListener = new View.OnClickListener(){
        private int resultCode = 1101;
        @Override
        public void onClick(View v) {
            HashMap<Integer,Boolean> isSelected;
            // An index counts as chosen whenever checkedPositions holds an entry for it; the loop
            // covers indexes 0 to getCount()-1.
            isSelected = adapter.checkedPositions;
            ArrayList<HashMap<String, Object>> arrayIds = new ArrayList<HashMap<String, Object>>();
            String selectFriends = "选择的项是:";
            for(int i=0;i<adapter.getCount();i++){
                if(isSelected.get(i)!=null){
                    HashMap<String, Object> itemss ;
                    // getItem is cast to the map type that loadContacts stored; np_name and
                    // np_phone must be non-null because toString is called on both.
                    itemss = (HashMap<String, Object>) adapter.getItem(i);
                    String name = itemss.get("np_name").toString();
                    String phone = itemss.get("np_phone").toString();
                    arrayIds.add(itemss);
                    selectFriends+="\n"+phone+"."+name;
                }
            }
            // The intent names Comefrends but is not started here; it reaches the caller only
            // through setResult.
            Intent intent = new Intent();
            if(tag==null) {
                intent.setClass(MainActivitypeoples.this, Comefrends.class);
                // Callers read listData as a JSON String of {"np_name","np_phone"} rows.
                intent.putExtra("listData", new Gson().toJson(arrayIds));
                System.out.println("????????????????????????????????????????????????????>" + arrayIds);
                setResult(resultCode, intent);
                finish();
            }
            intent.setClass(MainActivitypeoples.this,Comefrends.class);
            intent.putExtra("listData",new Gson().toJson(arrayIds));
            System.out.println("????????????????????????????????????????????????????>" + arrayIds);
            setResult(resultCode, intent);
            finish();
        }
    };

}
