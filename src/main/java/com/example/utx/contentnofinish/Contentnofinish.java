/*
 * Shows the current user's unfinished items fetched from the server, lets the user tick rows or
 * toggle select-all, and posts the ticked ids to mark them done. onCreate reads user_id and starts
 * dorequest; its response builds arrayList and a new adapter, decrypts names where flagged, and
 * sets the launcher badge count. Both button handlers wired in intuit read and edit the adapter's
 * state map, so they rely on dorequest having already produced an adapter. After a successful
 * submit the list is detached and dorequest runs again to reload it.
 */
package com.example.utx.contentnofinish;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.badge.util.BadgeHelper;
import com.example.utx.Application.Myapplication;
import com.example.utx.Networks.ApiUrls;
import com.example.utx.R;
import com.example.utx.ResponseParser;
import com.example.utx.crypto.AesCrypto;
import com.example.utx.iconfont.IconView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Contentnofinish extends Fragment{

	private View prent;
	private ListView listView ;
	Contentadpater contentadpater;
	private ArrayList<HashMap<String, String>> arrayList ;
	

	private IconView contentimh_back;
	private TextView  textView;	//全选
	private TextView content_choose ;  //选择完成
	/**
	 * Changed only by the select-all handler; ticking single rows alters the adapter's state map
	 * but not this count.
	 */
	private int checkNum = 0; // 记录选中的条目数量
	private String user_id ;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// user_id falls back to an empty string when none is stored; dorequest sends it as the
		// "user_id" form parameter.
		SharedPreferences share = getActivity().getSharedPreferences("test", Context.MODE_PRIVATE);
		user_id = share.getString("user_id", "");
		dorequest();
	}



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		prent = LayoutInflater.from(getActivity()).inflate(R.layout.contentnofinish, null);
		textView = (TextView) prent.findViewById(R.id.allchoose);
		content_choose = (TextView) prent.findViewById(R.id.content_choose);
		contentimh_back = (IconView) prent.findViewById(R.id.contentimh_back);
		listView = (ListView) prent.findViewById(R.id.contentnofinish_listview);
		if (contentadpater != null) {
			listView.setAdapter(contentadpater);
		}
		return prent;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		
		intuit();
		
	}
	
	
	private void  intuit() { //初始化组件

		//全选
		textView.setOnClickListener(new View.OnClickListener() {
			

			@Override
			public void onClick(View v) {
				// The button's own text acts as the toggle state: while it ends with the
				// select-all label, every position from 0 to size-1 is marked checked and the
				// label switches to the cancel text.
				if (textView.getText().toString().endsWith("全选")) { // 实现全选
					for (int i = 0; i < arrayList.size(); i++) {
						contentadpater.getIsSelected().put(i, true);
						
					}
					checkNum = arrayList.size();
					contentadpater.notifyDataSetChanged();
					textView.setText("取消");					
					return; 
                }  
				
			// Only positions whose value is TRUE are removed, and each removal decrements
			// checkNum; with three rows all selected, checkNum goes from 3 to 0.
			if (textView.getText().toString().endsWith("取消")) { // 取消全选

				for(int i = 0; i < arrayList.size(); i++)
				{
					if(Boolean.TRUE.equals(contentadpater.getIsSelected().get(i)))
					{
						contentadpater.getIsSelected().remove(i);
						checkNum--; 
					}
				}

				contentadpater.notifyDataSetChanged();  
				textView.setText("全选");						
			}
				
			}
		});
		
		
		
		
		//选择完成
		
		content_choose.setOnClickListener(new View.OnClickListener() {
			private String  postionid [];
			private String contentids [];
			private String contentid [];
			@Override
			public void onClick(View v) {
				// An empty state map means nothing is ticked, so a toast is shown and no request
				// is sent.
				if(contentadpater.state.size()== 0){
					Toast.makeText(getActivity(), "请勾选你要完成的事件！",Toast.LENGTH_SHORT).show();
				}else{
					
					Map<Integer, Boolean> state=contentadpater.state;  

					// The first pass counts checked positions into postion so the compact arrays
					// below can be sized exactly; contentid is indexed by row position and stays
					// sparse.
					int  postion = 0;
					contentid = new String [contentadpater.getCount()];
					for(int i = 0; i < contentadpater.getCount(); i ++){
						if(state.get(i) !=null ){
							postion++;
							String contentid1 = ((Map<String, String>) contentadpater.getItem(i)).get("id").toString();
							if(contentid1!=null){
								contentid[i]=contentid1;
							}
						}
					}

					postionid = new String [postion];
					contentids = new String [postion];
					int contentnum = 0;
					// The second pass copies ids in position order into the compact array; for
					// example, with rows 0 and 2 of 3 checked, postion is 2 and contentids holds
					// row 0's id, then row 2's.
					for(int i = 0; i < contentadpater.getCount(); i ++){   				
						System.out.println("state.get(i)///////////////////''''''''''''''''"+state.get(i));
						if(state.get(i) !=null ){
							String contentid1 = ((Map<String, String>) contentadpater.getItem(i)).get("id").toString();
							if(contentid1!=null){
								contentids[contentnum]=contentid1;
								contentnum++;
							}
						}
					}

					Gson convert=new Gson();  
					
					System.out.println("idssss///////////////////"+convert.toJson(Arrays.asList(contentids)));
					// The ids are serialised as a JSON array of strings, for example ["5","9"],
					// and sent as the single form parameter "id".
					final String ids = convert.toJson(Arrays.asList(contentids));

					
					
									
					String uri = ApiUrls.baseUrl+"main/undone_over" ;
					StringRequest request=new StringRequest(Method.POST,uri, new Response.Listener<String >() { //请求成功后回调
				        @Override
						public void onResponse(String response) {
							Gson convert=new Gson();
							System.out.println("未完成ss///"+ResponseParser.parse(response));
							// The list is cleared and reloaded only when the parsed result equals
							// "1"; any other result and any network error leave the screen
							// unchanged.
							if (ResponseParser.parse(response).equals("1")) {
								Toast.makeText(getActivity(), "处理成功", Toast.LENGTH_SHORT).show();
								listView.setAdapter(null);
								dorequest();
							}

				        }
				    }, new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError volleyError){

                            }

                        }){
						@Override
						protected Map<String, String> getParams(){
	        	    		Map<String,String> parmas = new HashMap<String,String>();
				    	    parmas.put("id", ids);
				    		return parmas;
				    	}
					};
					
					Myapplication.getRequestQueue().add(request);
					
					
				}
				
				
				
			}
		});
	}
	
	
	
	
	private void  dorequest() { //未处理
		// A fresh list is created on every call, so a reload replaces the rows instead of
		// appending to them.
		arrayList = new ArrayList<HashMap<String,String>>();
		String uri = ApiUrls.baseUrl+"main/utx_undone" ;
		StringRequest request=new StringRequest(Method.POST,uri, new Response.Listener<String >() { //请求成功后回调
	        @Override
			public void onResponse(String response) {
	        	// The callback may arrive after the fragment is detached, when getActivity()
	        	// returns null; it then returns early before touching any views or preferences.
	        	if (getActivity() == null) {
	        		return;
	        	}
	        	Gson convert=new Gson();
	        	
	        	   System.out.println("未完成///"+ResponseParser.parse(response));
	        	  // The comparison includes the quote characters, matching this sentinel exactly
	        	  // as ResponseParser returns it; in that case both buttons are hidden and the
	        	  // badge is cleared.
	        	  if(ResponseParser.parse(response).equals("\"-1\"")){
	        		  content_choose.setVisibility(View.INVISIBLE);
	        		  textView.setVisibility(View.INVISIBLE);
	        		  BadgeHelper.clearBadge(getActivity());
	      				
				      }else{
	    				List<Contentnofinishmodel>  contentnofinishmodels = convert.fromJson( ResponseParser.parse(response),new com.google.gson.reflect.TypeToken<List<Contentnofinishmodel>>(){}.getType());  
	    				SharedPreferences share = getActivity().getSharedPreferences("test", Context.MODE_PRIVATE);
	    				String aes = share.getString("aes", "");
	    				String iv = share.getString("iv", "");
	    				for(int i=0;i<contentnofinishmodels.size();i++){

	    					content_choose.setVisibility(View.VISIBLE);
	    					textView.setVisibility(View.VISIBLE);
	    					HashMap<String, String> hashMap = new HashMap<String,String>();
	    					String et_name ;
	    					// An et_aes value of "1" means the name is decrypted with the key and
	    					// IV saved in preferences; if decryption returns null, the raw stored
	    					// text is shown instead.
	    					if(contentnofinishmodels.get(i).getEt_aes().equals("1") ){
	    						et_name = AesCrypto.decryptString(contentnofinishmodels.get(i).getEt_name(), aes, iv);
	    						if(et_name == null){
	    							et_name = contentnofinishmodels.get(i).getEt_name();
	    						}
	    					} else{
	    						et_name = contentnofinishmodels.get(i).getEt_name();
	    					}
	    					hashMap.put("id", contentnofinishmodels.get(i).getId());
	    					hashMap.put("et_name", et_name);
	    					hashMap.put("et_ferquency", contentnofinishmodels.get(i).getEt_frequency());
	    					hashMap.put("ettime", contentnofinishmodels.get(i).getEttime());
	    					arrayList.add(hashMap);
	    				}
	    				// A new adapter brings a new empty state map, so any earlier selections
	    				// are dropped on every reload.
	    				contentadpater = new Contentadpater(getActivity(), arrayList);
	    				listView.setAdapter(contentadpater);
						int eventcount=0;
	    				try {
							// The badge count equals the number of items returned.
							eventcount=Integer.parseInt( Integer.toString(contentnofinishmodels.size()));
							
						} catch (NumberFormatException e) {
							Toast.makeText(getActivity(), 0, 0).show();
						}
	            		BadgeHelper.setBadgeCount(getActivity(), eventcount);
				      }
	        	  Intent intent = new Intent("android.intent.action.MAIN");
	        	  intent.addCategory("android.intent.category.HOME");
	        	  String name = getActivity().getPackageManager().resolveActivity(intent, android.content.pm.PackageManager.MATCH_DEFAULT_ONLY).activityInfo.packageName;
	        }
	    }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError){

            }

        }){
			@Override
			protected Map<String, String> getParams(){
   	    		Map<String,String> parmas = new HashMap<String,String>();
		    	// The server looks up unfinished items by this user_id form parameter.
		    	parmas.put("user_id",user_id);
		    	return parmas;
		    }
		};
		
		// The request goes onto the application-wide queue, and the success callback builds the
		// list later.
		Myapplication.getRequestQueue().add(request);	
	}





}
