/*
 * Shows the signed-in user's recharge orders. onCreate reads the stored user_id, wires the back
 * button, then calls dorequest, which posts that id to the order endpoint. The response listener
 * turns each returned record into a string map and hands the list, with user_id, to Recordadpater,
 * which renders the rows and sends its own delete and pay requests. user_id must be read before
 * dorequest, because getParams reads the field when the request is sent.
 */
package com.example.utx.pay;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.google.gson.Gson;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.utx.Application.Myapplication;
import com.example.utx.Networks.ApiUrls;
import com.example.utx.R;
import com.example.utx.ResponseParser;
import com.example.utx.usermodel.Recordemodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Rechargerecord extends Activity {
	private String user_id;
	private ListView listView;
	private ArrayList<HashMap<String, String>> arrayList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rechargerecord);
		// API 19 is the first level with translucent status and navigation bar flags, so older
		// devices keep opaque bars.
		if (Build.VERSION.SDK_INT >= 19) {
			  Window window = getWindow();
			  window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			  window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			}
		SharedPreferences preia=getSharedPreferences("test", MODE_PRIVATE);
		// With the empty default, the request still goes out when no id was saved, posting an
		// empty user_id.
		user_id=preia.getString("user_id", "");
		listView=(ListView) findViewById(R.id.record_view);
		findViewById(R.id.record_back).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		dorequest();
	}
	private void dorequest() {
		String url=ApiUrls.baseUrl+"order/get_user_order";
		StringRequest stringRequest=new StringRequest(Request.Method.POST, url, new Listener<String>() {

			@Override
			public void onResponse(String response) {
				// A fresh list is built for each response, so the adapter never sees rows from an
				// earlier load.
				arrayList=new ArrayList<HashMap<String,String>>();
				Gson jsonCodec=new Gson();
				System.out.println(user_id+"充值记录///"+ResponseParser.parse(response));
				Recordemodel recordemodel=jsonCodec.fromJson(ResponseParser.parse(response), Recordemodel.class);
				// When data is null no adapter is set and the list stays empty.
				if (recordemodel.getData()!=null) {
					for (int i = 0; i < recordemodel.getData().size(); i++) {
						HashMap<String, String> hashMap=new HashMap<String, String>();
						hashMap.put("id", recordemodel.getData().get(i).getId());
						hashMap.put("order_id", recordemodel.getData().get(i).getOrder_id());
						hashMap.put("shop_num", recordemodel.getData().get(i).getShop_num());
						hashMap.put("createtime", recordemodel.getData().get(i).getCreatetime());
						// The keys are the names Recordadpater reads: timeout_express is stored as
						// timeout and total_amount as price.
						hashMap.put("timeout", recordemodel.getData().get(i).getTimeout_express());
						hashMap.put("price", recordemodel.getData().get(i).getTotal_amount());
						hashMap.put("order_type", recordemodel.getData().get(i).getOrder_type());
						hashMap.put("status", recordemodel.getData().get(i).getStatus());
						arrayList.add(hashMap);
					}
					// The adapter keeps this same list object, so rows it removes after a delete
					// also leave arrayList.
					Recordadpater recordadpater=new Recordadpater(Rechargerecord.this, arrayList,user_id);
					listView.setAdapter(recordadpater);
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError arg0) {
				
			}
		}){
			// Volley calls getParams when it builds the POST body, so user_id is read at send
			// time.
			@Override
			protected Map<String, String> getParams() {
	            Map<String, String> map= new HashMap<String, String>();
		        map.put("user_id", user_id);
	            return map;
	        };
	        
            
		};
		Myapplication.getRequestQueue().add(stringRequest);
	}
	

}
