/*
 * Shows the entries whose et_epid is "3" in a list. They are fetched from the server when a
 * network is available, and read from the local contente_table when it is not or when the request
 * fails. Each source becomes a list of string maps that is handed to an EventListAdapter bound to
 * the fragment's ListView. onActivityCreated picks the first load, and loadFromNetwork covers it
 * with a loading dialog. refreshData is reached through the adapter's refresh callback or the
 * static category listener; it refetches without a dialog and refills the shown list. The parsing,
 * decryption and row-mapping steps are written out separately in each path, so a change to one
 * usually needs the same change in the others.
 */
package app.reminder;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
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

import app.customer.EventListAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.utx.Database.SQLiteHelper;
import com.example.utx.MainActivity;
import com.example.utx.Networks.ApiUrls;
import com.example.utx.R;
import com.example.utx.ResponseParser;
import com.example.utx.Networks.NetworkUtils;
import com.example.utx.crypto.AesCrypto;
import com.example.utx.derlog.LoadingDialogFactory;
import com.example.utx.usermodel.Allusermodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendListFragment extends Fragment {
    private View rootView;
    private ListView listView;
    /**
     * Holds the most recent server payload parsed into models and is replaced on every successful
     * response.
     */
    List<Allusermodel> users;
    private String userId;
    private String currentUserId;
    /**
     * dataList is the list given to the adapter. tempList is only a staging list for refreshData,
     * so that dataList can be cleared and refilled rather than reassigned.
     */
    private ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();private ArrayList<HashMap<String, String>> tempList;
    /**
     * Stays null until a first list has been built; refreshData checks it to choose between
     * notifying and creating an adapter.
     */
    EventListAdapter adapter;
    private Dialog progressDialog;

    SQLiteHelper dbHelper;
    /**
     * Opened readable only for a fallback read from contente_table and closed once the rows are
     * copied into maps.
     */
    SQLiteDatabase database;

    EventListAdapter.EventRefreshListener refreshCallback;
    /**
     * Because it is static, it holds the listener of the most recently initialised instance; its
     * category argument is ignored and it simply calls refreshData.
     */
    public static MainActivity.CategoryListener refreshListener;

    /**
     * Preferences file "test", from which the success handlers read the "aes" key and the "iv"
     * value used to decrypt names.
     */
    SharedPreferences prefs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.frend_fragment, null);

        // Requires arguments holding "user_id". The id is sent as the only POST parameter and is
        // copied into every list item.
        this.userId = getArguments().getString("user_id");
        this.currentUserId = this.userId;

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must run before either load branch, because both bind to listView and pass
        // refreshCallback, which are set here.
        initViews();

        // dbHelper and prefs are assigned before any request is queued, since the error handlers
        // open dbHelper and the success handlers read prefs.
        dbHelper = new SQLiteHelper(getActivity());
        prefs = getActivity().getSharedPreferences("test", Context.MODE_PRIVATE);

        // Picks the data source once per activity creation: server when online, cached table
        // otherwise.
        boolean isOnline = NetworkUtils.isNetworkAvailable(getActivity());
        if (isOnline) {
            // 有网络，请求服务器刷新数据
            loadFromNetwork();
        } else {
            database = dbHelper.getReadableDatabase();
            // 无网络，使用旧数据
            Toast toast = Toast.makeText(getActivity(), "当前网络不可用，请检查网络配置！", Toast.LENGTH_SHORT);
            toast.show();
            dataList = new ArrayList<HashMap<String, String>>();
            // Returns only rows whose et_epid is "3", ordered by et_time ascending. The getString
            // indexes below follow this SELECT list (9 is et_kilometernum, 12 is icon_code), so
            // reordering the columns means renumbering every getString.
            @SuppressLint("Recycle") Cursor cursor = database.rawQuery("SELECT et_id,ec_id,et_time,et_name,et_lat,et_lng,et_hardid,et_frequency,et_tixing,et_kilometernum,ep_type,et_lasttime,icon_code FROM contente_table  where et_epid=? order by et_time ASC", new String[]{"3"});
            // On a fresh cursor moveToNext moves to the first row; with no rows the do-while is
            // skipped and the adapter receives an empty list.
            if (cursor.moveToNext()) {
                do {
                    HashMap<String, String> item = new HashMap<String, String>();
                    //提醒id
                    item.put("et_id", cursor.getString(0));
                    item.put("ec_id", cursor.getString(1));
                    //时间
                    item.put("time", cursor.getString(2));
                    // et_name is stored as-is here, with no decryption step, unlike the network
                    // path.
                    item.put("text", cursor.getString(3));
                    //用户id
                    item.put("user_id", currentUserId);
                    //纬度
                    item.put("end_lat", cursor.getString(4));
                    //经度
                    item.put("end_lng", cursor.getString(5));
                    //硬件ID
                    item.put("et_hardid", cursor.getString(6));
                    //频率
                    item.put("frequency", cursor.getString(7));
                    //公里数
                    item.put("kilometenum", cursor.getString(9));//公里数
                    //大分类
                    item.put("ep_type", cursor.getString(10));//大分类
                    //最后一次时间
                    item.put("last_time", cursor.getString(11));
                    item.put("icon_code", cursor.getString(12));//ICON
                    dataList.add(item);
                } while (cursor.moveToNext());
            }
            // The adapter gets refreshCallback, so a refresh it triggers goes through refreshData.
            adapter = new EventListAdapter(getActivity(), dataList, listView,refreshCallback);
            listView.setAdapter(adapter);
            // Closed only after every row has been copied into dataList.
            database.close();//关闭数据库
        }

    }

    /**
     * Runs the first server load behind a loading dialog. A response builds a new dataList and
     * adapter; a failure falls back to the same table read as the offline branch.
     */
    private void loadFromNetwork() {
        // 显示加载对话框
        progressDialog = LoadingDialogFactory.createLoadingDialog(getActivity(), "");
        // Cancelable, so the user can dismiss the dialog while the request keeps running.
        progressDialog.setCancelable(true);
        progressDialog.show();
        // 从网络加载数据
        Context context = getActivity().getApplicationContext();
        // A new Volley queue is created on each call rather than shared with refreshData.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        //字符串请求对象 实例化
        StringRequest stringRequest = new StringRequest(StringRequest.Method.POST, ApiUrls.indexBaseUrl + "Main/main",
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        // The listener is raw, so the response arrives as Object; StringRequest
                        // delivers a String, which makes the cast hold.
                        handleResponse((String) response);
                    }

                    // Re-read from prefs on every response, so a key changed in the preferences is
                    // picked up on the next load.
                    private String aesKey;

                    public void handleResponse(String response) {
                        // Dismissed before any parsing, so the dialog also closes when the body is
                        // the "\"1\"" marker.
                        progressDialog.dismiss();
                        // 服务器返回的json，解析为列表
                        System.out.println("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX"+ResponseParser.parse(response));
                        dataList = new ArrayList<>();
                        // A body that is exactly the JSON string "1" (quote, 1, quote) is treated
                        // as having no list. In that case dataList is reset to empty, but the
                        // adapter and list view are left untouched.
                        if(!response.equals("\"1\"")){
                        System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>"+response);
                        Gson jsoncodec = new Gson();
                        // ResponseParser.parse supplies the JSON text that Gson maps onto a list
                        // of Allusermodel.
                        users = (List) jsoncodec.fromJson(ResponseParser.parse(response),new TypeToken<List<Allusermodel>>() {}.getType());
                        System.out.println("VVVVVVVVVVVVVVVVVVVVVVVVVVVV"+users.get(0).getEt_address());
                        String decryptString = "";
                        aesKey = prefs.getString("aes", "");
                        String AESIV_Mcrypt = prefs.getString("iv", "");
                            for (int i = 0; i < users.size(); i++) {
                                HashMap<String, String> item = new HashMap<String, String>();
                                // The filter compares strings, matching the "3" bound in the
                                // offline query, so both sources show the same category.
                                if(users.get(i).getEt_epid().equals("3")) {
                                    // et_aes "1" marks an encrypted name, which is decrypted with
                                    // the stored key and IV. If decryptString returns null, the
                                    // raw name is used instead.
                                    if (users.get(i).getEt_aes().equals("1")) {
                                        try {
                                            decryptString = AesCrypto.decryptString(users.get(i).getEt_name(), aesKey, AESIV_Mcrypt);
                                            //判断解密为空
                                            if (decryptString == null) {
                                                decryptString = users.get(i).getEt_name();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        decryptString = users.get(i).getEt_name();
                                    }
                                    //提醒id
                                    item.put("et_id", users.get(i).getEt_id());
                                    //时间
                                    item.put("time", users.get(i).getEt_time());
                                    // text holds the decrypted or plain name. Unlike the database
                                    // rows, these maps carry no ec_id key.
                                    item.put("text", decryptString);
                                    //用户id
                                    item.put("user_id", currentUserId);
                                    //纬度
                                    item.put("end_lat", users.get(i).getEt_lat());
                                    //经度
                                    item.put("end_lng", users.get(i).getEt_lng());
                                    //硬件ID
                                    item.put("et_hardid", users.get(i).getEt_hardid());
                                    //频率
                                    item.put("frequency", users.get(i).getEt_frequency());
                                    //大分类
                                    item.put("ep_type", users.get(i).getEp_type());//大分类
                                    //最后一次时间
                                    item.put("last_time", users.get(i).getEt_lasttime());
                                    //公里数
                                    item.put("kilometenum", users.get(i).getEt_kilometernum());//公里数
                                    //icon
                                    item.put("icon_code", users.get(i).getIcon_code());//icon
                                    dataList.add(item);
                                }
                            }
                            // The first load always builds a new adapter over the freshly assigned
                            // dataList.
                            adapter = new EventListAdapter(getActivity(), dataList, listView, refreshCallback);
                            listView.setAdapter(adapter);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The response can arrive after the fragment is detached; returning here avoids
                // using a null activity for the toast, database and adapter.
                if (getActivity() == null) return;
                // Closed before the fallback read, so the dialog does not stay up over cached
                // data.
                progressDialog.dismiss();
                database = dbHelper.getReadableDatabase();
                // 请求失败，使用旧数据
                System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + error);
                Toast toast = Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT);
                toast.show();
                dataList = new ArrayList<HashMap<String, String>>();
                // Same query and column order as the offline branch; keep the two in step.
                @SuppressLint("Recycle") Cursor cursor = database.rawQuery("SELECT et_id,ec_id,et_time,et_name,et_lat,et_lng,et_hardid,et_frequency,et_tixing,et_kilometernum,ep_type,et_lasttime,icon_code FROM contente_table  where et_epid=? order by et_time ASC", new String[]{"3"});
                if (cursor.moveToNext()) {
                    do {
                        HashMap<String, String> item = new HashMap<String, String>();
                        //提醒id
                        item.put("et_id", cursor.getString(0));
                        item.put("ec_id", cursor.getString(1));
                        //时间
                        item.put("time", cursor.getString(2));
                        item.put("text", cursor.getString(3));
                        //用户id
                        item.put("user_id", currentUserId);
                        //纬度
                        item.put("end_lat", cursor.getString(4));
                        //经度
                        item.put("end_lng", cursor.getString(5));
                        //硬件ID
                        item.put("et_hardid", cursor.getString(6));
                        //频率
                        item.put("frequency", cursor.getString(7));
                        //公里数
                        item.put("kilometenum", cursor.getString(9));//公里数
                        //大分类
                        item.put("ep_type", cursor.getString(10));//大分类
                        //最后一次时间
                        item.put("last_time", cursor.getString(11));
                        item.put("icon_code", cursor.getString(12));//ICON
                        dataList.add(item);
                    } while (cursor.moveToNext());
                }
                // The adapter is rebuilt over the cached rows, replacing whatever the list showed.
                adapter = new EventListAdapter(getActivity(), dataList, listView, refreshCallback);
                listView.setAdapter(adapter);
                database.close();//关闭数据库
            }

            }) {
            // Volley form-encodes this map as the POST body; user_id is the only parameter.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", currentUserId);
                return params;
            }
        };
        //请求加入队列
        requestQueue.add(stringRequest);
    }

    /**
     * Binds the list view and creates both refresh hooks. Each hook calls refreshData, so the
     * adapter and MainActivity trigger the same reload.
     */
    private void initViews() {
        listView = (ListView) rootView.findViewById(R.id.frend_listview);
        refreshCallback=new EventListAdapter.EventRefreshListener() {
            @Override
            public void refresh() {
                refreshData();
                // 请求网络，刷新数据
            }
        };
        // Assigning the static field here replaces any listener set by an earlier instance.
        refreshListener=new MainActivity.CategoryListener() {
            @Override
            public void onCategorySelected(String category) {
                refreshData();
                // 请求网络，刷新数据

            }
        };
    }
    @Override
    public void onPause() {
        super.onPause();

    }
    /**
     * Reloads without a dialog, building items into tempList first. On success, dataList is
     * cleared and refilled and the existing adapter is notified rather than replaced. On failure,
     * cached rows are shown through a new adapter.
     */
    private void refreshData() {
        // 从网络加载数据
        Context context = getActivity().getApplicationContext();
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        //字符串请求对象 实例化
        StringRequest stringRequest = new StringRequest(StringRequest.Method.POST, ApiUrls.indexBaseUrl + "Main/main",
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((String) response);
                    }

                    private String aesKey;

                    public void handleResponse(String response) {

                        // 服务器返回的json，解析为列表
                        System.out.println("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX"+ResponseParser.parse(response));
                        // Reset on each response, so items from an earlier refresh never carry
                        // over.
                        tempList = new ArrayList<>();
                        // With the "\"1\"" marker, neither tempList nor dataList is copied, so the
                        // list keeps showing its previous items.
                        if(!response.equals("\"1\"")){
                        System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>"+response);
                        Gson jsoncodec = new Gson();
                        users = (List) jsoncodec.fromJson(ResponseParser.parse(response),new TypeToken<List<Allusermodel>>() {}.getType());
                        System.out.println("VVVVVVVVVVVVVVVVVVVVVVVVVVVV"+users.get(0).getEt_address());
                        String decryptString = "";
                        aesKey = prefs.getString("aes", "");
                        String AESIV_Mcrypt = prefs.getString("iv", "");
                            for (int i = 0; i < users.size(); i++) {
                                HashMap<String, String> item = new HashMap<String, String>();
                                if(users.get(i).getEt_epid().equals("3")) {
                                    if (users.get(i).getEt_aes().equals("1")) {
                                        try {
                                            decryptString = AesCrypto.decryptString(users.get(i).getEt_name(), aesKey, AESIV_Mcrypt);
                                            //判断解密为空
                                            if (decryptString == null) {
                                                decryptString = users.get(i).getEt_name();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        decryptString = users.get(i).getEt_name();
                                    }
                                    //提醒id
                                    item.put("et_id", users.get(i).getEt_id());
                                    //时间
                                    item.put("time", users.get(i).getEt_time());
                                    item.put("text", decryptString);
                                    //用户id
                                    item.put("user_id", currentUserId);
                                    //纬度
                                    item.put("end_lat", users.get(i).getEt_lat());
                                    //经度
                                    item.put("end_lng", users.get(i).getEt_lng());
                                    //硬件ID
                                    item.put("et_hardid", users.get(i).getEt_hardid());
                                    //频率
                                    item.put("frequency", users.get(i).getEt_frequency());
                                    //大分类
                                    item.put("ep_type", users.get(i).getEp_type());//大分类
                                    //最后一次时间
                                    item.put("last_time", users.get(i).getEt_lasttime());
                                    //公里数
                                    item.put("kilometenum", users.get(i).getEt_kilometernum());//公里数
                                    //icon
                                    item.put("icon_code", users.get(i).getIcon_code());//icon
                                    tempList.add(item);
                                }
                            }
                            // Clear-then-addAll refills the same dataList instance that was passed
                            // to the adapter, rather than swapping in a new list.
                            dataList.clear();
                            dataList.addAll(tempList);
                            // adapter can still be null when no load has yet built one; in that
                            // case one is created here.
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter = new EventListAdapter(getActivity(), dataList, listView, refreshCallback);
                                listView.setAdapter(adapter);
                            }}
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Same detach guard as in loadFromNetwork, and there is no dialog to dismiss on
                // this path.
                if (getActivity() == null) return;
                database = dbHelper.getReadableDatabase();
                // 请求失败，使用旧数据
                System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + error);
                Toast toast = Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT);
                toast.show();
                // Rows are staged in tempList and then copied into dataList, mirroring the success
                // path.
                tempList = new ArrayList<HashMap<String, String>>();
                @SuppressLint("Recycle") Cursor cursor = database.rawQuery("SELECT et_id,ec_id,et_time,et_name,et_lat,et_lng,et_hardid,et_frequency,et_tixing,et_kilometernum,ep_type,et_lasttime,icon_code FROM contente_table  where et_epid=? order by et_time ASC", new String[]{"3"});
                if (cursor.moveToNext()) {
                    do {
                        HashMap<String, String> item = new HashMap<String, String>();
                        //提醒id
                        item.put("et_id", cursor.getString(0));
                        item.put("ec_id", cursor.getString(1));
                        //时间
                        item.put("time", cursor.getString(2));
                        item.put("text", cursor.getString(3));
                        //用户id
                        item.put("user_id", currentUserId);
                        //纬度
                        item.put("end_lat", cursor.getString(4));
                        //经度
                        item.put("end_lng", cursor.getString(5));
                        //硬件ID
                        item.put("et_hardid", cursor.getString(6));
                        //频率
                        item.put("frequency", cursor.getString(7));
                        //公里数
                        item.put("kilometenum", cursor.getString(9));//公里数
                        //大分类
                        item.put("ep_type", cursor.getString(10));//大分类
                        //最后一次时间
                        item.put("last_time", cursor.getString(11));
                        item.put("icon_code", cursor.getString(12));//ICON
                        tempList.add(item);
                    } while (cursor.moveToNext());
                }
                dataList.clear();
                dataList.addAll(tempList);
                // Unlike the success path, failure always builds a new adapter even when one
                // exists.
                adapter = new EventListAdapter(getActivity(), dataList, listView, refreshCallback);
                listView.setAdapter(adapter);
                database.close();//关闭数据库
            }

            }) {
            // Sends the same single user_id parameter as the first load.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", currentUserId);
                return params;
            }
        };
        //请求加入队列
        requestQueue.add(stringRequest);

    }
}
