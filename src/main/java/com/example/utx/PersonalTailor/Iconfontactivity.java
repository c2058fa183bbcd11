/*
 * Lets the user pick an icon from a grid and returns its code and id to the calling activity. On
 * create it posts to the icon endpoint, and ResponseParser unwraps the response. The result is
 * saved to the icon preferences, decoded by Gson into an Iconmodel, and each icon's code is copied
 * into a list shown by Iconadpater. A tap reads the icon at the same position from iconmodel and
 * finishes with result code 1002.
 */
package com.example.utx.PersonalTailor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.utx.R;
import com.example.utx.ResponseParser;
import com.example.utx.iconfont.IconView;
import com.example.utx.usermodel.Iconmodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Iconfontactivity extends Activity {
    private GridView gridView;
    private ArrayList<HashMap<String,String>> arrayList;
    Iconmodel iconmodel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.icon_view);
         gridView =(GridView)findViewById(R.id.icon_gridview);
        arrayList =new ArrayList<>();
        dorequest();
        // A transparent selector hides the default highlight on touched cells.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent the = new Intent();
                // The position indexes getAllcon() directly, because arrayList holds one map per
                // icon in the same order.
                the.putExtra("icon_code",iconmodel.getAllcon().get(position).getIcon_code());
                the.putExtra("icon_id",iconmodel.getAllcon().get(position).getIcon_id());
                // The calling activity receives icon_code and icon_id with result code 1002 in
                // onActivityResult.
                setResult(resultCode,the);
                finish();
            }
        });
    }
    int resultCode =1002;

    /**
     * Inner adapter that shows one icon code per grid cell, taken from the list of maps built in
     * dorequest.
     */
    public class Iconadpater extends BaseAdapter{
        private Context context;
        private ArrayList<HashMap<String,String>> arrayList;

        public Iconadpater(Context context, ArrayList<HashMap<String, String>> arrayList) {
            this.arrayList =arrayList;
            this.context =context;
        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return arrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A cell is inflated only when there is no recycled view to reuse. The text is set on
            // every call, so a reused cell shows the new icon.
            if (convertView==null){
                convertView = LayoutInflater.from(context).inflate(R.layout.icon_item,null);
            }
            IconView iconView =(IconView)convertView.findViewById(R.id.iconfont);
            iconView.setText(arrayList.get(position).get("icon_code"));
            return convertView;
        }
    }
    private void dorequest(){
        StringRequest stringRequest=new StringRequest(StringRequest.Method.POST, "http://api.service.example/getIcon", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                System.out.println("Iconfont"+ResponseParser.parse(s));
                // The unwrapped response is stored under the key icon in the icon preferences
                // file. commit writes synchronously, before the model is decoded.
                SharedPreferences preferences =getSharedPreferences("icon", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor =preferences.edit();
                editor.putString("icon",ResponseParser.parse(s));
                editor.commit();
                Gson jsonCodec =new Gson();
                iconmodel =jsonCodec.fromJson(ResponseParser.parse(s),Iconmodel.class);
                // Each map carries only icon_code; the tap handler reads icon_id back from
                // iconmodel.
                for (int i =0;i<iconmodel.getAllcon().size();i++) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("icon_code", iconmodel.getAllcon().get(i).getIcon_code());
                    arrayList.add(hashMap);
                }
                Iconadpater iconadpater=new Iconadpater(Iconfontactivity.this,arrayList);
                gridView.setAdapter(iconadpater);
                // The background colour is applied only after the icons have loaded.
                gridView.setBackgroundResource(R.color.top_color);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Every request failure, whether from the network or the server, shows the same
                // no-network message.
                Toast.makeText(Iconfontactivity.this, "当前网络不可用，请检测网络配置！！", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The POST carries no form parameters.
                Map<String, String> map = new HashMap<>();
                return map;
            }
        };
        // 获得请求队列
        Volley.newRequestQueue(getApplicationContext()).add(stringRequest);
    }
}
