package com.example.utx.down;

import app.customer.ModelNameAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.json.codec.JsonCodec;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.LocationSource;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.utx.Application.Myapplication;
import com.example.utx.BaseActivity;
import com.example.utx.Networks.ApiUrls;
import com.example.utx.R;
import com.example.utx.ResponseParser;
import com.example.utx.colorchoose.ColorChoose;
import com.example.utx.usermodel.Findmodes;
import com.example.utx.usermodel.Modelsmodel;
import com.example.utx.usermodel.Persion;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen for choosing a reminder template. Template categories come from the server and fill a
 * spinner, and advanced templates are cached so they can still be shown offline.
 */
public class Newprojects extends BaseActivity implements AMapLocationListener, LocationSource, ColorChoose.OnColorChooseListener{
	private ArrayList<HashMap<String, String>> modelItems;
	List<Persion>persons;
	private String epid;
	LinearLayout contentLayout;
	Button advancedButton;
	LinearLayout extraLayout;
	private String frequency;
	LinearLayout intervalLayout;
	PeopleAdapter adapter;
	LinearLayout upperRowLayout;
	LinearLayout lowerRowLayout;
	LinearLayout nameLayout;
	LinearLayout hardIdLayout;
	LinearLayout detailLayout;
	LinearLayout remindLayout;
	LinearLayout addressLayout;
	LinearLayout cycleLayout;
	LinearLayout frequencyLayout;
	LinearLayout defaultLayout;
	LinearLayout listDataLayout;
	LinearLayout lastTimeLayout;
	LinearLayout frequencyRowLayout;
	LinearLayout lastKilometerLayout;
	LinearLayout noResultLayout;
	LinearLayout kilometerLayout;
	LinearLayout listDataContainer;
	LinearLayout listLayout;
	LinearLayout bottomPanel;
	private String[] templateTypes;
	public ArrayAdapter<String> modelAdapter;
	private String[] categoryItems;
	Modelsmodel modelsModel;
	Findmodes findModes;
	LinearLayout  optionRowLayout;
	LinearLayout  extraRowLayout;
	LinearLayout  detailRowLayout;
	private LinearLayout selfDrivePanel;
	private LinearLayout familyTripPanel;
	private LinearLayout studentPanel;
	private int selectedRelIndex;
	private DrawerLayout drawerLayout;
	LinearLayout drawerContent;
	ListView modelListView;
	String userId;
	List<String>names;
	Spinner modelSpinner;
	int selectedIndex;
	String cachedValue;
	String sharedValue;
	int cycleNum;
	private int selectionMode;
	public ArrayAdapter<CharSequence> charAdapter2;

	/**
	 * 加载事件关联
	 */
	private void loadEventRelations(){
		String eventRelationUrl = ApiUrls.indexBaseUrl + "relation//eventrelation";
		StringRequest strReq = new StringRequest(Request.Method.POST,
				eventRelationUrl, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						String result = ResponseParser.parse(response);
						System.out.println("高级提醒主"+ResponseParser.parse(response));
						JsonCodec codec = new JsonCodec();
						modelsModel = codec.fromJson(result, Modelsmodel.class);
						//取第一个分类下第一个模板的epid
						epid = modelsModel.getRel().get(0).getChildren().get(0).getEc_epid();
						categoryItems = new String[modelsModel.getRel().size()+1];
						templateTypes = new String[modelsModel.getRel().size()+1];
						// The spinner list has one more entry than there are categories. Index 0
						// is always the fixed "高级模板" entry, and entry i holds the type of category
						// i-1. For example, 3 categories give 4 entries: position 2 shows category
						// 1.
						for (int i = 0; i < modelsModel.getRel().size()+1; i++) {
							if(i==0){
								templateTypes[0] = "高级模板";
							}else{
								templateTypes[i] = modelsModel.getRel().get(i-1).getEp_type();
							}
						}
						modelAdapter = new ArrayAdapter<String>(Newprojects.this,
								R.layout.spinner_item, templateTypes);
						modelAdapter.setDropDownViewResource(R.layout.dropdown_stytle);
						modelSpinner.setAdapter(modelAdapter);

						spinnerListener:
						modelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
							@Override
							public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
								// Each selection starts a new list, so entries from an earlier
								// category never build up.
								modelItems = new ArrayList<>();
								// Position 0 does not read from modelsModel. It fetches the
								// advanced templates from the server, and selectionMode is left as
								// it was.
								if (position == 0) {
									loadGaojiModels();
									selectedIndex = position;
									listLayout.setVisibility(View.VISIBLE);
								} else {
									selectionMode =2;
									// Converts the spinner position back to a category index by
									// undoing the one-place shift made when the entries were
									// built.
									selectedRelIndex = position - 1;
									for(int j=0;j<modelsModel.getRel().get(selectedRelIndex).getChildren().size();j++){
										HashMap<String, String> map = new HashMap<>();
										map.put("model_name", modelsModel.getRel().get(selectedRelIndex).getChildren().get(j).getEc_name());
										map.put("xq", modelsModel.getRel().get(selectedRelIndex).getChildren().get(j).getShuoming());
										map.put("icon_code", modelsModel.getRel().get(selectedRelIndex).getChildren().get(j).getIcon_code());
										modelItems.add(map);
									}
									ModelNameAdapter modelNameAdapter=new ModelNameAdapter(Newprojects.this,modelItems);
									modelListView.setAdapter(modelNameAdapter);
								}
							}
							@Override
							public void onNothingSelected(AdapterView<?> parent) {
							}
						});
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + error);
				//网络不可用时使用缓存的高级提醒
				String cachedModels = getSharedPreferences("models", Context.MODE_PRIVATE).getString("gaoji_model", "");
				Toast.makeText(Newprojects.this, "当前网络不可用，请检测网络配置！！", Toast.LENGTH_LONG).show();
				// Parses only when something was stored under gaoji_model by an earlier successful
				// advanced-template load. Otherwise the list stays as it is.
				if (!"".equals(cachedModels)){
					JsonCodec codec = new JsonCodec();
					findModes = codec.fromJson(cachedModels, Findmodes.class);
					for(int i=0;i<findModes.getRel().size();i++){
						HashMap<String, String> map = new HashMap<>();
						map.put("model_name", findModes.getRel().get(i).getEc_name());
						map.put("xq", findModes.getRel().get(i).getShuoming());
						map.put("icon_code", findModes.getRel().get(i).getIcon_code());
						modelItems.add(map);
					}
					ModelNameAdapter modelNameAdapter=new ModelNameAdapter(Newprojects.this,modelItems);
					modelListView.setAdapter(modelNameAdapter);
				}
			}
		}) {

			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				return params;
			}
		};

		// Adding request to request queue
		Myapplication.getRequestQueue().add(strReq);
	}

   //高级提醒获取接口
   private void loadGaojiModels(){
		// Closes the drawer and clears the list first, so the old templates are not shown while
		// this request is in flight.
		drawerLayout.closeDrawer(drawerContent);
		modelListView.setAdapter(null);
		String eventRelationUrl = ApiUrls.indexBaseUrl + "relation/gaoji";
		StringRequest strReq = new StringRequest(Request.Method.POST,
				eventRelationUrl, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				String result = ResponseParser.parse(response);
				System.out.println("高级提醒"+ResponseParser.parse(response));
				///把获取到高级提醒缓存
				SharedPreferences.Editor editor = getSharedPreferences("models", Context.MODE_PRIVATE).edit();
				editor.putString("gaoji_model", ResponseParser.parse(response));
				editor.commit();
				modelItems = new ArrayList<>();
					JsonCodec codec = new JsonCodec();
					findModes = codec.fromJson(result, Findmodes.class);
					for(int i=0;i<findModes.getRel().size();i++){
						HashMap<String, String> map = new HashMap<>();
						map.put("model_name", findModes.getRel().get(i).getEc_name());
						map.put("xq", findModes.getRel().get(i).getShuoming());
						map.put("icon_code", findModes.getRel().get(i).getIcon_code());
						modelItems.add(map);
					}
				ModelNameAdapter modelNameAdapter=new ModelNameAdapter(Newprojects.this,modelItems);
				modelListView.setAdapter(modelNameAdapter);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(Newprojects.this, "当前网络不可用，请检测网络配置！！", Toast.LENGTH_LONG).show();
			}
		}) {

			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// Sends the current user's id. The event-relation request sends an empty parameter
				// map.
				params.put("user_id",userId);
				return params;
			}
		};

		// Adding request to request queue
		Myapplication.getRequestQueue().add(strReq);
	}
  /**
   * Hides every optional section and clears frequency, so the next template choice starts from an
   * empty form with no frequency chosen.
   */
  private void hideAllPanels(){
	  studentPanel.setVisibility(View.GONE);
	  familyTripPanel.setVisibility(View.GONE);
	  selfDrivePanel.setVisibility(View.GONE);
	  optionRowLayout.setVisibility(View.GONE);
	  extraRowLayout.setVisibility(View.GONE);
	  detailRowLayout.setVisibility(View.GONE);
	  intervalLayout.setVisibility(View.GONE);
	  extraLayout.setVisibility(View.GONE);
	  advancedButton.setVisibility(View.GONE);
	  upperRowLayout.setVisibility(View.GONE);
	  contentLayout.setVisibility(View.GONE);
	  hardIdLayout.setVisibility(View.GONE);
	  defaultLayout.setVisibility(View.GONE);
	  detailLayout.setVisibility(View.GONE);
	  nameLayout.setVisibility(View.GONE);
	  lowerRowLayout.setVisibility(View.GONE);
	  cycleLayout.setVisibility(View.GONE);
	  frequencyLayout.setVisibility(View.GONE);
	  remindLayout.setVisibility(View.GONE);
	  addressLayout.setVisibility(View.GONE);
	  lastTimeLayout.setVisibility(View.GONE);
	  frequencyRowLayout.setVisibility(View.GONE);
	  lastKilometerLayout.setVisibility(View.GONE);
	  listDataLayout.setVisibility(View.GONE);
	  noResultLayout.setVisibility(View.GONE);
	  listLayout.setVisibility(View.GONE);
	  listDataContainer.setVisibility(View.GONE);
	  kilometerLayout.setVisibility(View.GONE);
	  bottomPanel.setVisibility(View.GONE);
	  frequency=null;
  }

}
