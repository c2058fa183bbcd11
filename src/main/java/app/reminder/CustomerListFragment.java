/*
 * Shows a list of entries whose ec_id is "44" for the user named in the fragment arguments. When a
 * network is available they come from the server, and otherwise from the local contente_table.
 * fetchRemoteData runs once on first load behind a loading dialog and rebuilds the adapter, while
 * refreshData repeats the same POST silently and refills displayItems in place; both fall back to
 * the SQLite table when the request fails. Every path turns each record into a HashMap with string
 * keys such as "time", "text" and "kilometenum" for CustomerAdapter. initViews must run before any
 * load, since the loaders use listView and adapterListener.
 */
package app.reminder;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import app.customer.CustomerAdapter;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.utx.Database.SQLiteHelper;
import com.example.utx.MainActivity;
import com.example.utx.Networks.ApiUrls;
import com.example.utx.Networks.NetworkUtils;
import com.example.utx.R;
import com.example.utx.ResponseParser;
import com.example.utx.crypto.AesCrypto;
import com.example.utx.derlog.LoadingDialogFactory;
import com.example.utx.usermodel.Allusermodel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the list state shared by the load paths; Volley delivers the response and error callbacks
 * below on the main thread, where they read and replace these fields.
 */
public class CustomerListFragment extends Fragment {
    private ListView listView;
    private View rootView;
    private Dialog loadingDialog;
    private CustomerAdapter.RefreshListener adapterListener;
    /**
     * Rows currently shown. onActivityCreated and fetchRemoteData replace it with a new list, but
     * refreshData clears and refills the same object.
     */
    private ArrayList<HashMap<String, String>> displayItems = new ArrayList<HashMap<String, String>>();
    SharedPreferences preferences;
     /**
      * Opened readable in onActivityCreated and closed after each local read. The error path in
      * refreshData reopens it if it is closed, while the error path in fetchRemoteData relies on
      * it still being open from onActivityCreated.
      */
     SQLiteDatabase database;
     SQLiteHelper dbHelper;
     /**
      * Last parsed server response, overwritten on every successful request; it holds all returned
      * records, including those later skipped by the ec_id filter.
      */
     List<Allusermodel> allUserModels;//所有用户
     CustomerAdapter adapter;

      /**
       * Being static, it points to the listener of the most recently initialized instance; it is
       * set in initViews, and calling onCategorySelected runs refreshData.
       */
      public static MainActivity. CategoryListener refreshListener;
     /**
      * Staging list used only by refreshData, so displayItems is not emptied until the new rows
      * are complete.
      */
     private ArrayList<HashMap<String, String>> fetchedItems;
     private String fragmentUserId;

     /**
      * Copy of fragmentUserId; it is sent as the user_id POST parameter and stored in every row
      * map.
      */
     String userId;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the container's layout params are not applied to the
        // root view.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.kehu_fragment, null);
        // Requires an arguments bundle with a "user_id" entry; if no bundle was set,
        // getArguments() returns null and this line throws.
        fragmentUserId = getArguments().getString("user_id");
        userId=fragmentUserId;
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dbHelper=new SQLiteHelper(getActivity());
        // Must come before either load branch, because both build the adapter from listView and
        // adapterListener.
        initViews();

        // Mode 0 is MODE_PRIVATE; the "aes" and "iv" entries read from here are passed to
        // AesCrypto for records marked encrypted.
        preferences = getActivity().getSharedPreferences("test", 0);
        database = dbHelper.getReadableDatabase();
        if (NetworkUtils.isNetworkAvailable(getActivity()) ) {
            fetchRemoteData();
        } else {
            Toast.makeText(getActivity(), "当前网络不可用，请检查网络配置！", Toast.LENGTH_SHORT).show();
            displayItems = new ArrayList<HashMap<String, String>>();

            // Selects 13 columns, and the cursor indexes below follow this order: index 8
            // (et_tixing) is selected but not copied, and index 9 goes under "kilometenum".
            // Changing the column list means renumbering every getString call here and in both
            // error paths.
            String query = "SELECT et_id,ec_id,et_time,et_name,et_lat,et_lng,et_hardid,et_frequency,et_tixing,et_kilometernum,ep_type,et_lasttime,icon_code FROM contente_table  where ec_id=? order by et_time ASC";
            // Only rows with ec_id "44" are read, the same filter applied to server records.
            Cursor cursor = database.rawQuery(query, new String[]{"44"});
            // The first moveToNext steps onto the first row; with no rows the do-while is skipped,
            // and an empty list still gets an adapter.
            if (cursor.moveToNext()) {
                do {
                    HashMap<String, String> itemData = new HashMap<String, String>();
                    System.out.println("" + cursor.getString(3));
                    itemData.put("et_id", cursor.getString(0));
                    itemData.put("ec_id", cursor.getString(1));
                    itemData.put("time", cursor.getString(2));
                    itemData.put("text", cursor.getString(3));
                    itemData.put("user_id", userId);
                    itemData.put("end_lat", cursor.getString(4));
                    itemData.put("end_lng", cursor.getString(5));
                    itemData.put("et_hardid", cursor.getString(6));
                    itemData.put("frequency", cursor.getString(7));
                    itemData.put("kilometenum", cursor.getString(9));
                    itemData.put("ep_type", cursor.getString(10));
                    itemData.put("last_time", cursor.getString(11));
                    itemData.put("icon_code", cursor.getString(12));

                    displayItems.add(itemData);
                } while (cursor.moveToNext());
            }
            // A new adapter is built on the freshly created list.
            adapter = new CustomerAdapter(getActivity(), displayItems, listView, adapterListener);
            listView.setAdapter(adapter);
            // Because the database is closed here, the error path in refreshData must reopen it
            // before querying.
            database.close();
        }
    }
    private void fetchRemoteData() {

        // The dialog is shown only for the first load; refreshData makes the same request without
        // one.
        loadingDialog = LoadingDialogFactory.create(getActivity(), "");
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        // Each call creates a new RequestQueue and POSTs to indexBaseUrl plus "Main/main", with
        // the form body from getParams.
        Volley.newRequestQueue(getActivity().getApplicationContext()).add(new StringRequest(Request.Method.POST, ApiUrls.indexBaseUrl + "Main/main", new Response.Listener<String>() {
            // Filled from preferences again for each record, so it holds the same value on every
            // iteration.
            private String key;

            @Override
            public void onResponse(String s) {
                // Dismissed first, so the dialog closes on every successful response, including
                // the quoted "1" case.
                loadingDialog.dismiss();
                System.out.println("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX" + ResponseParser.parse(s));
                //解析list的列表
                displayItems = new ArrayList<HashMap<String, String>>();
                // A body that is exactly "1" in quotes skips parsing. displayItems is left as the
                // new empty list and no adapter is set, so the list view keeps whatever adapter it
                // already had.
                if (s.equals("\"1\"")) {
                    System.out.println("");
                } else {
                    Gson codec = new Gson();
                    // Gson reads the text returned by ResponseParser.parse as a JSON array of
                    // Allusermodel objects; the TypeToken subclass keeps the generic list type at
                    // runtime.
                    allUserModels = codec.fromJson(ResponseParser.parse(s), new TypeToken<List<Allusermodel>>() {
                    }.getType());
                    // Records keep server order; unlike the local query, nothing here sorts them
                    // by et_time.
                    for (int i = 0; i < allUserModels.size(); i++) {
                        String contetnttext = "";
                        key = preferences.getString("aes", "");
                        String secret = preferences.getString("iv", "");
                        HashMap<String, String> itemData = new HashMap<String, String>();

                        // Records with any other ec_id are skipped. equals is called on getEc_id()
                        // and getEt_aes(), so both must be non-null for each record.
                        if (allUserModels.get(i).getEc_id().equals("44")) {
                            // An et_aes of "1" marks an encrypted name. If decryptString returns
                            // null, the raw name is shown; if it throws, contetnttext stays the
                            // empty string set above.
                            if (allUserModels.get(i).getEt_aes().equals("1")) {
                                try {
                                    contetnttext = AesCrypto.decryptString(allUserModels.get(i).getEt_name(), key, secret);
                                    if (contetnttext == null) {
                                        contetnttext = allUserModels.get(i).getEt_name();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                contetnttext = allUserModels.get(i).getEt_name();

                            }


                            // Server rows carry no "ec_id" entry, unlike rows built from the local
                            // table.
                            itemData.put("et_id", allUserModels.get(i).getEt_id());
                            itemData.put("time", allUserModels.get(i).getEt_time());
                            itemData.put("text", contetnttext);
                            itemData.put("user_id", userId);
                            itemData.put("end_lat", allUserModels.get(i).getEt_lat());
                            itemData.put("end_lng", allUserModels.get(i).getEt_lng());
                            itemData.put("et_hardid", allUserModels.get(i).getEt_hardid());
                            itemData.put("frequency", allUserModels.get(i).getEt_frequency());
                            itemData.put("ep_type", allUserModels.get(i).getEp_type());
                            itemData.put("last_time", allUserModels.get(i).getEt_lasttime());
                            itemData.put("kilometenum", allUserModels.get(i).getEt_kilometernum());
                            itemData.put("icon_code", allUserModels.get(i).getIcon_code());
                            displayItems.add(itemData);
                        }


                    }
                    // Set after the loop, so the list appears once with every matching record.
                    adapter = new CustomerAdapter(getActivity(), displayItems, listView, adapterListener);
                    listView.setAdapter(adapter);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError v) {
                // Returns early if the fragment has been detached, since the toast and the adapter
                // need the activity.
                if (getActivity() == null) return;
                loadingDialog.dismiss();
                System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + v);
                Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();

                // On failure the same rows are rebuilt from the local table, using the query and
                // column mapping of the offline branch.
                displayItems = new ArrayList<HashMap<String, String>>();

                String query = "SELECT et_id,ec_id,et_time,et_name,et_lat,et_lng,et_hardid,et_frequency,et_tixing,et_kilometernum,ep_type,et_lasttime,icon_code FROM contente_table  where ec_id=? order by et_time ASC";
                // Still open here, because the online branch of onActivityCreated does not close
                // the database before calling fetchRemoteData.
                Cursor cursor = database.rawQuery(query, new String[]{"44"});
                if (cursor.moveToNext()) {
                    do {
                        HashMap<String, String> itemData = new HashMap<String, String>();
                        itemData.put("et_id", cursor.getString(0));
                        itemData.put("ec_id", cursor.getString(1));
                        itemData.put("time", cursor.getString(2));
                        itemData.put("text", cursor.getString(3));
                        itemData.put("user_id", userId);
                        itemData.put("end_lat", cursor.getString(4));
                        itemData.put("end_lng", cursor.getString(5));
                        itemData.put("et_hardid", cursor.getString(6));
                        itemData.put("frequency", cursor.getString(7));
                        itemData.put("kilometenum", cursor.getString(9));
                        itemData.put("ep_type", cursor.getString(10));
                        itemData.put("last_time", cursor.getString(11));
                        itemData.put("icon_code", cursor.getString(12));

                        displayItems.add(itemData);
                    } while (cursor.moveToNext());
                }
                adapter = new CustomerAdapter(getActivity(), displayItems, listView, adapterListener);
                listView.setAdapter(adapter);
                // Closed after the read, as in the offline branch.
                database.close();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", userId);
                return params;
            }
        });
    }

    /**
     * Fetches the same endpoint again without a loading dialog; it is triggered by the adapter's
     * RefreshListener and by refreshListener.
     */
    private void refreshData() {
        // Like fetchRemoteData, this creates a new RequestQueue on each call.
        Volley.newRequestQueue(getActivity().getApplicationContext()).add(new StringRequest(Request.Method.POST, ApiUrls.indexBaseUrl + "Main/main", new Response.Listener<String>() {
            private String key;

            @Override
            public void onResponse(String s) {
                System.out.println("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX" + ResponseParser.parse(s));
                //解析list的列表
                fetchedItems = new ArrayList<HashMap<String, String>>();
                // In this case fetchedItems is reset but displayItems and the adapter are
                // untouched, so the current rows stay on screen.
                if (s.equals("\"1\"")) {
                    System.out.println("");
                } else {
                    Gson codec = new Gson();
                    allUserModels = codec.fromJson(ResponseParser.parse(s), new TypeToken<List<Allusermodel>>() {
                    }.getType());
                    for (int i = 0; i < allUserModels.size(); i++) {
                        String contetnttext = "";
                        key = preferences.getString("aes", "");
                        String secret = preferences.getString("iv", "");
                        HashMap<String, String> itemData = new HashMap<String, String>();

                        // Same filter and decryption rules as the first load, so refreshed rows
                        // look the same as initial server rows.
                        if (allUserModels.get(i).getEc_id().equals("44")) {
                            if (allUserModels.get(i).getEt_aes().equals("1")) {
                                try {
                                    contetnttext = AesCrypto.decryptString(allUserModels.get(i).getEt_name(), key, secret);
                                    if (contetnttext == null) {
                                        contetnttext = allUserModels.get(i).getEt_name();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                contetnttext = allUserModels.get(i).getEt_name();

                            }


                            itemData.put("et_id", allUserModels.get(i).getEt_id());
                            itemData.put("time", allUserModels.get(i).getEt_time());
                            itemData.put("text", contetnttext);
                            itemData.put("user_id", userId);
                            itemData.put("end_lat", allUserModels.get(i).getEt_lat());
                            itemData.put("end_lng", allUserModels.get(i).getEt_lng());
                            itemData.put("et_hardid", allUserModels.get(i).getEt_hardid());
                            itemData.put("frequency", allUserModels.get(i).getEt_frequency());
                            itemData.put("ep_type", allUserModels.get(i).getEp_type());
                            itemData.put("last_time", allUserModels.get(i).getEt_lasttime());
                            itemData.put("kilometenum", allUserModels.get(i).getEt_kilometernum());
                            itemData.put("icon_code", allUserModels.get(i).getIcon_code());
                            fetchedItems.add(itemData);
                        }

                    }
                    // Clearing and refilling keeps displayItems the same object passed to the
                    // adapter when it was built on this list, so notifyDataSetChanged redraws with
                    // the new rows; an adapter is created only if none exists yet.
                    displayItems.clear();
                    displayItems.addAll(fetchedItems);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter = new CustomerAdapter(getActivity(), displayItems, listView, adapterListener);
                        listView.setAdapter(adapter);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError v) {
                // Returns early if detached, before any toast or database access.
                if (getActivity() == null) return;
                System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + v);
                Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();

                fetchedItems = new ArrayList<HashMap<String, String>>();

                String query = "SELECT et_id,ec_id,et_time,et_name,et_lat,et_lng,et_hardid,et_frequency,et_tixing,et_kilometernum,ep_type,et_lasttime,icon_code FROM contente_table  where ec_id=? order by et_time ASC";
                // An earlier local read may have closed the database, so it is reopened before
                // querying.
                if (!database.isOpen()) {
                    database = dbHelper.getReadableDatabase();
                }
                Cursor cursor = database.rawQuery(query, new String[]{"44"});
                if (cursor.moveToNext()) {
                    do {
                        HashMap<String, String> itemData = new HashMap<String, String>();
                        itemData.put("et_id", cursor.getString(0));
                        itemData.put("ec_id", cursor.getString(1));
                        itemData.put("time", cursor.getString(2));
                        itemData.put("text", cursor.getString(3));
                        itemData.put("user_id", userId);
                        itemData.put("end_lat", cursor.getString(4));
                        itemData.put("end_lng", cursor.getString(5));
                        itemData.put("et_hardid", cursor.getString(6));
                        itemData.put("frequency", cursor.getString(7));
                        itemData.put("kilometenum", cursor.getString(9));
                        itemData.put("ep_type", cursor.getString(10));
                        itemData.put("last_time", cursor.getString(11));
                        itemData.put("icon_code", cursor.getString(12));

                        fetchedItems.add(itemData);
                    } while (cursor.moveToNext());
                }
                // Copied into displayItems only after the cursor loop finishes, so an empty table
                // leaves an empty list.
                displayItems.clear();
                displayItems.addAll(fetchedItems);
                // Unlike the success path, the adapter is rebuilt here instead of notified.
                adapter = new CustomerAdapter(getActivity(), displayItems, listView, adapterListener);
                listView.setAdapter(adapter);
                // Closed again, so the next failed refresh takes the reopen branch above.
                database.close();

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", userId);
                return params;
            }
        });
    }


    private void initViews() {
        // Assigned before any load, because every path passes listView to CustomerAdapter and
        // calls setAdapter on it.
        listView = (ListView) rootView.findViewById(R.id.kehu_listview);
        // Given to each CustomerAdapter, so the adapter can ask for a server reload of the list.
        adapterListener = new CustomerAdapter.RefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        };
        // Replaced on every initViews call, so only the latest instance is refreshed through this
        // static field.
        refreshListener = new MainActivity. CategoryListener() {
            @Override
            public void onCategorySelected(String category) {
                refreshData();
            }
        };
    }

}
