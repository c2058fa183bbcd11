/*
 * Shows the current user's history as a list, loading it from the server when the network is up
 * and otherwise from a copy saved by the last successful load. The user id is read once in
 * onCreate from the "test" preferences and later sent as the only POST parameter. Both the offline
 * branch and the Volley response callback turn each record into a map of four keys, passing the
 * name through AesCrypto.decryptString when its aes flag is "1", with key and iv also read from
 * "test". initUI must run before either branch because both set the adapter on listView.
 */
package com.example.utx.hostory;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.utx.Networks.ApiUrls;
import com.example.utx.Networks.NetworkUtils;
import com.example.utx.R;
import com.example.utx.ResponseParser;
import com.example.utx.crypto.AesCrypto;
import com.example.utx.derlog.LoadingDialogFactory;
import com.example.utx.iconfont.IconView;
import com.example.utx.usermodel.Allusermodel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryActivity extends Activity {


    /**
     * Rows for HistoryAdapter, one map per record with keys et_name, et_time, et_id and et_type;
     * rows are only appended and never cleared.
     */
    private ArrayList< HashMap< String, String > > listItems;
	private ListView listView;
	private IconView history_back;
	private Dialog progressDialog;

	String user_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.history_main);
		SharedPreferences sharedPreferences= getSharedPreferences("test",
				Context.MODE_PRIVATE);
		user_id=sharedPreferences.getString("user_id", "");
		listItems=new ArrayList<HashMap<String,String>>();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = HistoryActivity.this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
		initUI();
		if(NetworkUtils.isNetworkAvailable(this)) {
			// The dialog is created only on the network path, and the callbacks in postResponse
			// dismiss it, so postResponse relies on this field being set first.
			progressDialog = LoadingDialogFactory.createLoadingDialog(this, "");
			progressDialog.setCancelable(true);
			progressDialog.show();
			postResponse();
		}else{
			SharedPreferences share=getSharedPreferences("history",Context.MODE_PRIVATE);
			String string=share.getString("history","");
			Toast.makeText(HistoryActivity.this,"当前网络不可用，请检查网络配置！",Toast.LENGTH_SHORT).show();
			// An empty string means nothing has been saved yet, so the list is left without an
			// adapter.
			if(!string.equals("")){
				List<Allusermodel> historyList= (List<Allusermodel>) new Gson().fromJson(string,new TypeToken<List<Allusermodel>>(){}.getType());
				for(int i=0;i<historyList.size();i++){
					HashMap<String,String> map = new HashMap<String, String>();
					String temp_people;
					SharedPreferences shareaes=getSharedPreferences("test",Context.MODE_PRIVATE);
					String aes=shareaes.getString("aes","");
					String de_base=shareaes.getString("iv","");
					if((historyList.get(i).getEt_aes()).equals("1")){
						temp_people= AesCrypto.decryptString(historyList.get(i).getEt_name(),aes,de_base);
						// When decryption yields null, the stored name is shown as it is.
						if(temp_people==null){
							temp_people=historyList.get(i).getEt_name();
						}
					}else{
						temp_people=historyList.get(i).getEt_name();
					}
					map.put("et_name",temp_people);
					map.put("et_time",historyList.get(i).getEt_time());
					map.put("et_id",historyList.get(i).getEt_id());
					map.put("et_type",historyList.get(i).getEt_type());
					listItems.add(map);
				}
				HistoryAdapter adapter=new HistoryAdapter(HistoryActivity.this,listItems);
				listView.setAdapter(adapter);
			}
		}

	}
	
	@SuppressWarnings({ "unchecked" })
	private void postResponse(){
		String urlString = ApiUrls.baseUrl + "Main/utx_lishimain";

		Volley.newRequestQueue(getApplicationContext()).add(new StringRequest(Request.Method.POST,
				urlString, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				progressDialog.dismiss();
				progressDialog.dismiss();
				// Only a parsed body other than the quoted string "-1" is cached and shown. The
				// parsed JSON is written to the "history" preferences first, so the offline branch
				// can rebuild the same list later.
				if (!ResponseParser.parse(response).equals("\"-1\"")) {
					SharedPreferences share = getSharedPreferences("history", Context.MODE_PRIVATE);
					SharedPreferences.Editor his_edit = share.edit();
					his_edit.putString("history", ResponseParser.parse(response));
					his_edit.commit();
					// Example: a record with et_aes "1" has its et_name decrypted, while a record
					// with any other value has et_name copied unchanged.
					List<Allusermodel> historyList = (List<Allusermodel>) new Gson().fromJson(ResponseParser.parse(response), new TypeToken<List<Allusermodel>>() {
					}.getType());
					for (int i = 0; i < historyList.size(); i++) {
						HashMap<String, String> map = new HashMap<String, String>();
						String temp_people;
						SharedPreferences shareaes = getSharedPreferences("test", Context.MODE_PRIVATE);
						String aes = shareaes.getString("aes", "");
						String de_base = shareaes.getString("iv", "");
						if ((historyList.get(i).getEt_aes()).equals("1")) {
							temp_people = AesCrypto.decryptString(historyList.get(i).getEt_name(), aes, de_base);
							if (temp_people == null) {
								temp_people = historyList.get(i).getEt_name();
							}
						} else {
							temp_people = historyList.get(i).getEt_name();
						}
						map.put("et_name", temp_people);
						map.put("et_time", historyList.get(i).getEt_time());
						map.put("et_id", historyList.get(i).getEt_id());
						map.put("et_type", historyList.get(i).getEt_type());
						listItems.add(map);
					}
					HistoryAdapter adapter = new HistoryAdapter(HistoryActivity.this, listItems);
					listView.setAdapter(adapter);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>"+error);
				progressDialog.dismiss();
				Toast.makeText(HistoryActivity.this,
						"",
						Toast.LENGTH_SHORT).show();
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> map = new HashMap<String, String>();
				map.put("user_id", user_id);
				return map;
			}
		});
	}
	
	
	private void initUI() {
		history_back=(IconView)findViewById(R.id.history_back);
		listView = (ListView) findViewById(R.id.history_listview);

		history_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

}
