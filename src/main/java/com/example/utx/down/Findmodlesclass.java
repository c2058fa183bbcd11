/*
 * Lets the user pick a model by name and returns the chosen model's name and two ids to the
 * calling activity. onCreate posts a request with no parameters. The response is parsed into
 * modelData and turned into the name list behind the auto-complete field. Picking a suggestion
 * looks the typed name up in modelData, puts the ids in the result intent with code 100 and
 * finishes.
 */
package com.example.utx.down;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.utx.R;
import com.example.utx.ResponseParser;
import com.example.utx.Networks.ApiUrls;
import com.example.utx.usermodel.Findmodes;

import java.util.HashMap;
import java.util.Map;

/**
 *关联机型
 * 
 */
public class Findmodlesclass extends Activity {
	private AutoCompleteTextView modelInput;
	private ListView modelList;
	private String[] modelNames;
	ArrayAdapter<String> modelAdapter;
	/**
	 * Result code attached to the intent returned by this screen.
	 */
	private int resultCode=100;
	Findmodes modelData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.findmodles_class);

		// The request is sent before the views are bound. This works because Volley delivers the
		// response on the main thread, so it arrives only after onCreate has returned and
		// modelInput is set.
		loadModels();
		bindViews();
		setupItemClick();
	}

	/**
	 * 加载所有机型数据
	 */
	private void loadModels() {
		String urls= ApiUrls.indexBaseUrl+"relation/relationser";
		Volley.newRequestQueue(getApplicationContext()).add(new StringRequest(Request.Method.POST, urls, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				System.out.println(ResponseParser.parse(response)+"");
				Gson gson =new Gson();
				modelData= gson.fromJson(ResponseParser.parse(response), Findmodes.class);

				// Builds one name per entry, in the response's order. modelData is set before the
				// adapter, so a suggestion can be clicked only once the data it is looked up in
				// exists.
				modelNames=new String[modelData.getRel().size()];
				for (int i = 0; i < modelData.getRel().size(); i++) {
					Map<String, Object> map = new HashMap<String, Object>();
					modelNames[i]=((Findmodes.modles) modelData.getRel().get(i)).getEc_name();
				}
				modelAdapter = new ArrayAdapter<String>(Findmodlesclass.this, R.layout.citys_item, modelNames);
				modelInput.setAdapter(modelAdapter);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				return new HashMap<String, String>();
			}
		});
	}


	private void bindViews() {
		modelInput=(AutoCompleteTextView) Findmodlesclass.this.findViewById(R.id.edit_findmodel);
		modelList=(ListView) Findmodlesclass.this.findViewById(R.id.modles_listview);

	}

	private void setupItemClick() {
		modelInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			private String ecEpid;
			private String ecId;

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onModelSelected(position);
			}

			private void onModelSelected(int position) {
				Intent intent=new Intent(Findmodlesclass.this, Newprojects.class);

				intent.putExtra("modelname", modelInput.getText().toString());
				// Matches on the field's text rather than on position. With duplicate names the
				// last match wins, and with no match the ids keep their earlier values, which are
				// null on the first pick.
				for (int i = 0; i <modelData.getRel().size(); i++) {
					if (((Findmodes.modles) modelData.getRel().get(i)).getEc_name().equals(modelInput.getText().toString())) {
						ecEpid=((Findmodes.modles) modelData.getRel().get(i)).getEc_epid();
						ecId=((Findmodes.modles) modelData.getRel().get(i)).getEc_id();
					}

				}
				intent.putExtra("ec_epid",ecEpid);
				intent.putExtra("ec_id",ecId);
				System.out.println(ecEpid+"/////////////////////"+ecId);
				//设置返回数据
				Findmodlesclass.this.setResult(resultCode, intent);
				//关闭Activity
				Findmodlesclass.this.finish();
			}
		});
	}
}
