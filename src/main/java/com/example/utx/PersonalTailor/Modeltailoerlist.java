/*
 * Lists the current user's templates with their review state and opens Modeltailoerfilldetails for
 * the tapped one. onCreate reads the user id from the "test" shared preferences, wires the views
 * in inuit, then dorequest posts that id to model_list. A success reply fills arrayList and the
 * list adapter; an "error" reply shows its message in a text view instead. The parsed reply is
 * kept in modeltailoermodel2 so a row tap can read the full record at the same position.
 */
package com.example.utx.PersonalTailor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.utx.Application.Myapplication;
import com.example.utx.Networks.ApiUrls;
import com.example.utx.R;
import com.example.utx.ResponseParser;
import com.example.utx.iconfont.IconView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 模板列表
 */

public class Modeltailoerlist extends Activity {
    private IconView iconViewback;
    TextView textView;
    private ListView listView;
    private ArrayList<HashMap<String, String>> arrayList;
    /**
     * Full parsed reply. Row positions index its info list directly, because rows are built from
     * it one by one in the same order.
     */
    Modeltailoermodel modeltailoermodel2;
   /**
    * Empty string when nothing is stored under "user_id".
    */
   private String user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modetailoer_list);
        // 取缓存
        user_id = getSharedPreferences("test", Context.MODE_PRIVATE).getString("user_id", "");
        inuit();
        // Created before dorequest, whose response appends the rows.
        arrayList=new ArrayList<>();
        dorequest();

    }

    private void dorequest() {
        String url = ApiUrls.baseUrl+ "Main/model_list";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        System.out.println("////////////////模板请求返回"+ResponseParser.parse(s));
                        Gson gson =new Gson();
                        // Parsed first only for its status; the body is then parsed again as the
                        // type that matches that status.
                        Tailoererromodel1 tailoererromodel=gson.fromJson(ResponseParser.parse(s),Tailoererromodel1.class);
                        // A status other than "success" or "error" leaves the list empty and the
                        // error text hidden.
                        if (tailoererromodel.getStatus().equals("success")){
                            modeltailoermodel2=gson.fromJson(ResponseParser.parse(s),Modeltailoermodel.class);

                            for (int i = 0; i < modeltailoermodel2.getInfo().size(); i++) {
                                HashMap<String,String> hashMap=new HashMap<>();
                                // Row keys: "shenhe" holds the review result and "type" the
                                // template status code.
                                hashMap.put("name",modeltailoermodel2.getInfo().get(i).getEc_name());
                                hashMap.put("shenhe",modeltailoermodel2.getInfo().get(i).getEc_shenhe());
                                hashMap.put("shuoming",modeltailoermodel2.getInfo().get(i).getShuoming());
                                hashMap.put("type",modeltailoermodel2.getInfo().get(i).getEc_status());
                                arrayList.add(hashMap);

                            }
                            ModeltailoerAdpater modeltailoerAdpater=new ModeltailoerAdpater(Modeltailoerlist.this,arrayList);
                            listView.setAdapter(modeltailoerAdpater);


                        }else if (tailoererromodel.getStatus().equals("error")){
                            // The error reply is parsed as its own type and its info text replaces
                            // the list content.
                            Tailoererromodel2 tailoererromodel2=gson.fromJson(ResponseParser.parse(s),Tailoererromodel2.class);
                            textView.setText(tailoererromodel2.getInfo());
                            textView.setVisibility(View.VISIBLE);

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(Modeltailoerlist.this, "获取数据失败，请检查网络！", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("user_id",user_id);
                return map;
            }
        };
        Myapplication.getRequestQueue().add(stringRequest);
    }

    private void inuit() {
        textView=findViewById(R.id.modetailoer_error);
        iconViewback=findViewById(R.id.modeltailoer_back);
        listView=findViewById(R.id.modeltailoer_listview);
        iconViewback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Modeltailoerlist.this.finish();
            }
        });
        // Taps can only happen once the adapter is set, which happens after modeltailoermodel2 is
        // assigned.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(Modeltailoerlist.this,Modeltailoerfilldetails.class);
                intent.putExtra("name",modeltailoermodel2.getInfo().get(position).getEc_name());
                intent.putExtra("sm",modeltailoermodel2.getInfo().get(position).getShuoming());
                intent.putExtra("type",modeltailoermodel2.getInfo().get(position).getEc_status());
                // The review result goes out as "jg", which the detail screen compares with "-1"
                // and "1".
                intent.putExtra("jg",modeltailoermodel2.getInfo().get(position).getEc_shenhe());
                // ec_content goes out as "yy" and is shown as the review reason.
                intent.putExtra("yy",modeltailoermodel2.getInfo().get(position).getEc_content());
                intent.putExtra("ec_id",modeltailoermodel2.getInfo().get(position).getEc_id());
                // user_id is passed on because the detail screen sends it with both of its
                // requests.
                intent.putExtra("user_id",user_id);
                startActivity(intent);
            }
        });
    }
}
