/*
 * Lists items by title and id, optionally with delete icons, and keeps the server in step with
 * local edits. A delete click posts the id to the news delete endpoint and removes the row on
 * success. swapView reorders the list for a drag, then posts the whole new order as JSON to the
 * sort endpoint. hideView and showHideView only record a position in hidePosition and refresh the
 * list.
 */
package com.example.utx.publicsentiment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.GsonBuilder;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.utx.Application.Myapplication;
import com.example.utx.Networks.ApiUrls;
import com.example.utx.R;
import com.example.utx.ResponseParser;
import com.example.utx.iconfont.IconView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Publiccsentimeitemadpater extends BaseAdapter{
	private ArrayList<HashMap<String, String>> arrayList;
	private Context context;
	ArrayList<HashMap<String, String>> array;
	private int editMode;
	/**
	 * editMode 0 hides every row's delete icon; any other value shows them.
	 */
	public Publiccsentimeitemadpater(Context context,ArrayList<HashMap<String, String>> arrayList,int editMode) {
		this.arrayList=arrayList;
		this.context=context;
		this.editMode=editMode;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView==null) {
			convertView=LayoutInflater.from(context).inflate(R.layout.publiccsentimeitem_other, null);
		}
		TextView item_name=(TextView) convertView.findViewById(R.id.item_name);
		final TextView item_id=(TextView) convertView.findViewById(R.id.item_id);
		IconView item_delet=(IconView) convertView.findViewById(R.id.item_delet);
		final HashMap<String, String> hashMap=arrayList.get(position);
		item_name.setText(hashMap.get("title"));
		// The id text view also stores the id: the delete request reads it back from this view.
		item_id.setText(hashMap.get("id"));
		if (editMode==0) {
			item_delet.setVisibility(View.GONE);
		}else{
			item_delet.setVisibility(View.VISIBLE);
		}
		item_delet.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String url=ApiUrls.baseUrl+"news/news_del";
				Myapplication.getRequestQueue().add(new StringRequest(Request.Method.POST, url, new Listener<String>() {

					@Override
					public void onResponse(String response) {
						// The map is removed on any successful HTTP response. A failed request
						// leaves the row in place and shows a network error toast.
						arrayList.remove(hashMap);
						Toast.makeText(context, "删除成功！", Toast.LENGTH_SHORT).show();
						System.out.println("删除。。。"+ResponseParser.parse(response));
						notifyDataSetInvalidated();
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						Toast.makeText(context, "删除失败，请检查网络", Toast.LENGTH_SHORT).show();
					}
				}){
					@Override
					protected Map<String, String> getParams() {
			            Map<String, String> map= new HashMap<String, String>();
			            map.put("news_id", item_id.getText().toString());
			            return map;
			        };
			        
				});
			}
		});
		return convertView;
	}


	public void hideView(int position) {
		hidePosition=position;
		notifyDataSetChanged();
	}
	/**
	 * -1 means no position is hidden.
	 */
	private int hidePosition=-1;
	public void showHideView() {
		hidePosition=-1;
		notifyDataSetChanged();
	}
	public void removeView(int i) {
		arrayList.remove(i);
		notifyDataSetChanged();
	}
	/**
	 * Moves the dragged item to destPostion. Dragging 1 to 3 inserts the item at 4, then removes
	 * the original at 1, so it lands at 3. Dragging 3 to 1 inserts it at 1, which pushes the
	 * original to 4, and that entry is then removed. Equal positions change nothing but still
	 * trigger the refresh and the upload.
	 */
	public void swapView(int draggedPostion, int destPostion) {
		if (draggedPostion<destPostion) {
			arrayList.add(destPostion+1, (HashMap<String, String>)getItem(draggedPostion));
			arrayList.remove(draggedPostion);
		}else if (draggedPostion>destPostion) {
			arrayList.add(destPostion, (HashMap<String, String>)getItem(draggedPostion));
			arrayList.remove(draggedPostion+1);
		}
		hidePosition=destPostion;
		notifyDataSetChanged();
	
		new GsonBuilder().create().toJson(arrayList);
		// Each entry pairs an item's id with its new index, held as strings, e.g. sort "0" with
		// title_id "7". The serialized array is sent as the list form field.
		array=new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < arrayList.size(); i++) {
			HashMap<String, String> hashMap=new HashMap<String, String>();
			hashMap.put("sort", Integer.toString(i));
			hashMap.put("title_id", arrayList.get(i).get("id"));
		    array.add(hashMap);
		}
		 final String json = new GsonBuilder().create().toJson(array);
		 System.out.println("arraylistgridview/////////"+json);
			String url=ApiUrls.baseUrl+"news/sort_new";
			Myapplication.getRequestQueue().add(new StringRequest(Request.Method.POST, url, new Listener<String>() {

				@Override
				public void onResponse(String response) {
					System.out.println(ResponseParser.parse(response));
				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError arg0) {
					// Only failures are reported to the user, and the local order stays changed
					// even if the upload fails.
					Toast.makeText(context, "提交失败，请检查网络", Toast.LENGTH_SHORT).show();
				}
			}){
				@Override
				protected Map<String, String> getParams() {
		            Map<String, String> map= new HashMap<String, String>();
		            map.put("list", json);
		            return map;
		        };
		        
	            
			});
		
	}

}
