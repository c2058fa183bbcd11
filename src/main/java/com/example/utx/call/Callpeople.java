/*
 * Lists the contacts of one event and dials the one tapped. onCreate builds a bare ListView backed
 * by items, then posts user_id and et_id to Main/callevent. The reply is parsed into
 * Callpeoplemodel entries whose name and phone fill items, and the adapter is notified. Until a
 * reply arrives, or if the request fails, the list stays empty.
 */
package com.example.utx.call;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.utx.ResponseParser;
import com.example.utx.usermodel.Callpeoplemodel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.customer.CallContactAdapter;

/**
 * Picks one of an event's several contacts to call. Started by the list adapters with extras
 * userid and rt_id (the event id); lists the contacts Main/callevent gives for the event.
 */
public class Callpeople extends Activity {
    /**
     * Shared with CallContactAdapter, which renders it; each entry has the keys name and number.
     */
    private final ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
    private CallContactAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        setContentView(listView);
        adapter = new CallContactAdapter(this, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ACTION_CALL places the call directly, without a dialer confirmation, and needs
                // the CALL_PHONE permission at run time.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + items.get(position).get("number")));
                startActivity(intent);
            }
        });
        final String userId = getIntent().getStringExtra("userid");
        // The event id arrives under rt_id and is posted as et_id.
        final String etId = getIntent().getStringExtra("rt_id");
        StringRequest request = new StringRequest(Request.Method.POST, "http://app.example/index.php/Home/Main/callevent",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Gson returns null for an empty body, which is replaced by an empty list
                        // below.
                        List<Callpeoplemodel> list = new Gson().fromJson(ResponseParser.parse(response),
                                new TypeToken<List<Callpeoplemodel>>() {
                                }.getType());
                        if (list == null) {
                            list = new ArrayList<Callpeoplemodel>();
                        }
                        // Clearing before refilling keeps a repeated reply from doubling the rows.
                        items.clear();
                        for (Callpeoplemodel people : list) {
                            HashMap<String, String> item = new HashMap<String, String>();
                            item.put("name", people.getUser_name());
                            item.put("number", people.getUser_phone());
                            items.add(item);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only printed; the list stays as it was.
                System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("user_id", userId);
                map.put("et_id", etId);
                return map;
            }
        };
        // A fresh request queue is created for this one request instead of using the application's
        // shared queue.
        Volley.newRequestQueue(getApplicationContext()).add(request);
    }
}
