/*
 * Shows on an AMap map the positions of the users that the server's Main/coordinate endpoint
 * returns for the et_id fragment argument, each as a marker labelled with the user's name. On the
 * first map setup onCreateView sends one request at once, then schedules a Runnable that sends the
 * same POST every 6 seconds through the Handler and reschedules itself. Each response clears the
 * map, then moves the camera to each user that has a latitude and draws that user's marker, so the
 * camera ends on the last drawn user. The response loop hands each position to drawMarkers through
 * the lat, lng and names fields. onDestroy stops the poll and drops the shared instance.
 */
package com.example.utx.map.daohang.all.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.utx.R;
import com.example.utx.ResponseParser;
import com.example.utx.map.daohang.all.ViewInfo;
import com.example.utx.usermodel.Mapshowmodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Mapallfragment extends Fragment {
	/**
	 * Shared instance returned by newInstance; onDestroy resets it to null only when it still
	 * points to the instance being destroyed.
	 */
	private static Mapallfragment fragment; 
	private AMap aMap = null;
	private int markerCounts;
	private MapView mapView;
    private int index;
	/**
	 * Lazy double-checked creation locked on Mapallfragment.class, so every caller in the process
	 * gets the same Mapallfragment instance until it is destroyed.
	 */
	public static Mapallfragment newInstance(){
		if (fragment == null) { 
            synchronized(Mapallfragment.class) {  
                     if (fragment == null) { 
                    	 fragment = new Mapallfragment();  
                     }  
            }  
        }  
		return fragment;
	}
	//得到地址定位的经纬度
	private double lat;
	private double lng;
	/**
	 * name, lats and lngs run parallel, indexed by position in the server's user list. They are
	 * replaced on every response.
	 */
	private double[] lats;
	private double[] lngs;
	private double et_lat;
	private double et_lng;
	private String et_id;
	private String names;
	private CameraUpdate cameraUpdate; 
	private String[] name;
	private ArrayList<ViewInfo> viewInfos = new ArrayList<ViewInfo>();
	private Bitmap icon;
	Bitmap bm1;
	 Canvas canvas =null;
	 private View prent;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, because the returned view becomes the fragment's root.
		prent=LayoutInflater.from(getActivity()).inflate(R.layout.ac_specifylocation, null);
		mapView = (MapView) prent.findViewById(R.id.map);
		icon = BitmapFactory.decodeResource(getResources(),
		R.drawable.site_poi_blank_u);
		// Forwards the saved state to the MapView before getMap is called on it below.
		mapView.onCreate(savedInstanceState);
		// getArguments() must be non-null and should carry et_id, which every request sends as its
		// only form parameter.
		this.et_id = getArguments().getString("et_id");
		 // The null check means the request and the poll chain start only once for this instance.
		 // A recreated view gets its own new map, and no second chain starts.
		 if (aMap == null) {
			 aMap = mapView.getMap();
			 aMap.getUiSettings().setZoomControlsEnabled(false);
			 doreauest();
			 // The first poll runs 6000 ms after this first request. From then on the Runnable
			 // reposts itself.
			 handler.postDelayed(runnable, 6000);
		 } else {
			 aMap = mapView.getMap();
			 aMap.getUiSettings().setZoomControlsEnabled(false);
		 }
		 
		return prent;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
	}
	private void initView() {
		 if (aMap == null) {
			 aMap = mapView.getMap();
			 aMap.getUiSettings().setZoomControlsEnabled(false);
			 doreauest();
			 handler.postDelayed(runnable, 6000);
		 }
	}

	/**
	 * Sends one POST to Main/coordinate with et_id, using a new Volley queue built from the
	 * application context. getActivity() must be non-null when this is called.
	 */
	private void doreauest() {
		String url=com.example.utx.Networks.ApiUrls.indexBaseUrl+"Main/coordinate";
		StringRequest stringRequest=new StringRequest(
				 com.android.volley.Request.Method.POST
				, url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				// A response can arrive after the fragment is detached. Returning here keeps
				// drawMarkers from calling getActivity() on a null activity.
				if (getActivity() == null) return;
				System.out.println("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX地图事件"+ResponseParser.parse(response));
				Mapshowmodel show=new Gson().fromJson(ResponseParser.parse(response), Mapshowmodel.class);
				// The arrays are sized to the whole user list. Entries whose pl_lat is null keep
				// 0.0 and a null name, and are not drawn. An empty list leaves the camera where it is.
				name =new String[show.getUser().size()];
				lats = new double[show.getUser().size()];
				lngs= new double [show.getUser().size()];
				for(int i=0;i<show.getUser().size();i++){
					if(show.getUser().get(i).getPl_lat()!=null){
						// A non-null pl_lat with a pl_lng that is null or not numeric makes
						// parseDouble throw, which ends this response's handling.
						et_lat = Double.parseDouble(show.getUser().get(i).getPl_lat());
						et_lng = Double.parseDouble(show.getUser().get(i).getPl_lng());
						name[i] =show.getUser().get(i).getUesr_name();
						lats[i] =et_lat;
						lngs[i] =et_lng;
					}
					
				}
				// Removes the markers from the previous response, so each response redraws the
				// whole set.
				aMap.clear();
				for(int j=0;j<lats.length;j++){
					// Uses the same null test as the fill loop, so only filled slots are read.
					if(show.getUser().get(j).getPl_lat()==null) continue;
					
					System.out.println(lats.length);
					lat = lats[j];
					lng =lngs[j];
					names=name[j];
					// The arguments are zoom 10, tilt j and bearing 10, so the tilt follows the
					// list index. For example, the user at index 2 gets a tilt of 2.
					cameraUpdate = CameraUpdateFactory
						 	.newCameraPosition(new CameraPosition(
						 			new LatLng(lat, lng),10f, j,10f));
					 aMap.moveCamera(cameraUpdate);
					 // drawMarkers reads the lat, lng and names fields set just above, so they
					 // must be assigned before this call.
					 drawMarkers();
				}
			}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError arg0) {
					System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>"+arg0);
				}
		}){
			@Override
			protected Map<String, String> getParams() {
				Map<String,String> map=new HashMap<>();
				map.put("et_id",et_id);
				return map;
			};
		};
		Volley.newRequestQueue(getActivity().getApplicationContext()).add(stringRequest);
		}
	//添加信息窗口
	private void drawMarkers() {
		MarkerOptions markerOption = new MarkerOptions();
		final TextView textView = new TextView(getActivity().getApplicationContext());
		textView.setText(names);
		textView.setTextSize(2, 15f);
		textView.setTextColor(Color.BLACK);
		textView.setBackgroundResource(R.drawable.b1);
		BitmapDescriptor myLocationIcon = BitmapDescriptorFactory.fromView(textView);
		markerOption.position(new LatLng(lat, lng))
		.icon(myLocationIcon)
		.title(names)
		;
		markerOption.perspective(true);
		aMap.addMarker(markerOption);
	}
	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}
 
	private void moveToForbiddenCity() {
		// With an empty list the camera is left where it is.
		if (viewInfos.size() > 0) {
			CameraUpdate cameraUpdate = CameraUpdateFactory
				 	.newLatLngZoom(new LatLng(viewInfos.get(0).getLat(),
				 			viewInfos.get(0).getLng()),15f);
			 aMap.moveCamera(cameraUpdate);
			}
		
	}
	
	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}
 
	@Override
	public void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		// Without this the Runnable would keep reposting itself and sending requests after the
		// fragment is gone.
		handler.removeCallbacks(runnable);
		if (fragment == this) {
			fragment = null;
		}
	}
	/**
	 * The no-argument Handler binds to the looper of the thread that creates the fragment, so
	 * run() executes on that thread.
	 */
	Handler handler = new Handler();  
	  
    Runnable runnable = new Runnable() {  
  
        @Override  
        public void run() {  
            dorequest();  
            // The next run is scheduled right after the request is queued, not after its response,
            // so a response slower than 6 s overlaps with the next request.
            handler.postDelayed(this, 6000);  
        }  
      
        // Same request and response handling as doreauest, except that it is sent through the
        // application-wide queue from Myapplication.getRequestQueue().
        private void dorequest() {
    		String url=com.example.utx.Networks.ApiUrls.indexBaseUrl+"Main/coordinate";
    		StringRequest stringRequest=new StringRequest(
    				 com.android.volley.Request.Method.POST
    				, url, new Response.Listener<String>() {

    			@Override
    			public void onResponse(String response) {
    				if (getActivity() == null) return;
    				System.out.println("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX地图事件"+ResponseParser.parse(response));
    				Mapshowmodel show=new Gson().fromJson(ResponseParser.parse(response), Mapshowmodel.class);
    				name =new String[show.getUser().size()];
    				lats = new double[show.getUser().size()];
    				lngs= new double [show.getUser().size()];
    				for(int i=0;i<show.getUser().size();i++){
    					if(show.getUser().get(i).getPl_lat()!=null){
    						et_lat = Double.parseDouble(show.getUser().get(i).getPl_lat());
    						et_lng = Double.parseDouble(show.getUser().get(i).getPl_lng());
    						name[i] =show.getUser().get(i).getUesr_name();
    						lats[i] =et_lat;
    						lngs[i] =et_lng;
    					}
    					
    				}
    				aMap.clear();
    				for(int j=0;j<lats.length;j++){
    					if(show.getUser().get(j).getPl_lat()==null) continue;
    					
    					System.out.println(lats.length);
    					lat = lats[j];
    					lng =lngs[j];
    					names=name[j];
    					cameraUpdate = CameraUpdateFactory
    						 	.newCameraPosition(new CameraPosition(
    						 			new LatLng(lat, lng),10f, j,10f));
    					 aMap.moveCamera(cameraUpdate);
    					 drawMarkers();
    				}
    			}
    			}, new Response.ErrorListener() {
    				@Override
    				public void onErrorResponse(VolleyError arg0) {
    					System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>"+arg0);
    				}
    		}){
    			@Override
    			protected Map<String, String> getParams() {
    				Map<String,String> map=new HashMap<>();
    				map.put("et_id",et_id);
    				return map;
    			};
    		};
    		
    		com.example.utx.Application.Myapplication.getRequestQueue().add(stringRequest);
    	
    	}

		
    };  
   
	

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Forwards state saving to the MapView, matching the savedInstanceState passed to
		// mapView.onCreate.
		mapView.onSaveInstanceState(outState);
	}
}
