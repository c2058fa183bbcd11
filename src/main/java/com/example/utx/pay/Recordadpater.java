/*
 * Renders one recharge order per row and lets the user delete it or pay for it again. getView maps
 * each row's string map onto the row views and picks the pay-channel and status labels. It also
 * attaches click handlers that post to the order-delete, Alipay or WeChat pay endpoints, using the
 * order id read back from the row's id view. A successful delete removes the map from the shared
 * list and invalidates the adapter. Pay responses go to MyALipayUtils or WXPayUtils, and the
 * WeChat request also sends the address from getIP.
 */
package com.example.utx.pay;

import android.app.Activity;
import android.content.Context;
import android.net.ParseException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.date.DateDiffUtil;
import com.google.gson.Gson;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.utx.Application.Myapplication;
import com.example.utx.Networks.ApiUrls;
import com.example.utx.R;
import com.example.utx.iconfont.IconView;
import com.example.utx.pay.wxpay.WXPayUtils;
import com.example.utx.pay.wxpay.Wxpaymodel;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public class Recordadpater extends BaseAdapter{
	private ArrayList<HashMap<String, String>> arrayList;
	private Context context;
	private String user_id;
	/**
	 * The list is kept by reference, so removals made here change the caller's list as well.
	 */
	public Recordadpater(Context context,ArrayList<HashMap<String, String>> arrayList,String user_id) {
         this.arrayList=arrayList;
         this.context=context;
         this.user_id=user_id;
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
			// Rows are recycled, so every view below is set again for each position rather than
			// only when inflated.
			convertView=LayoutInflater.from(context).inflate(R.layout.rcord_itme, null);
		}
		TextView pay_type=(TextView) convertView.findViewById(R.id.pay_type);
		LinearLayout record_deletlinner=(LinearLayout) convertView.findViewById(R.id.record_deletlinner);
		IconView record_delet=(IconView) convertView.findViewById(R.id.record_delet);
		LinearLayout record_typelinner=(LinearLayout) convertView.findViewById(R.id.record_typelinner);
		final TextView record_type=(TextView) convertView.findViewById(R.id.record_type);
		final TextView record_id=(TextView) convertView.findViewById(R.id.record_id);
		TextView price=(TextView) convertView.findViewById(R.id.price);
		TextView to_pay=(TextView) convertView.findViewById(R.id.to_pay);
		final HashMap<String, String> hashMap=arrayList.get(position);
		// order_type 1 selects the Alipay label and later the Alipay pay path; any other value is
		// treated as WeChat.
		if (hashMap.get("order_type").equals("1")) {
			pay_type.setText("支付宝");
		}else {
			pay_type.setText("微信");
		}
		
		record_id.setText(hashMap.get("order_id"));
		price.setText("¥"+hashMap.get("price"));
		try {
			// Status 1 is shown as paid with no pay button. Otherwise the button is made visible
			// first. It is hidden again with the unpaid label once DateDiffUtil.diffFromNow on
			// createtime reaches 800; below that the row reads pending and the button offers to
			// pay.
			if (hashMap.get("status").equals("1")) {
				record_type.setText("已支付");
				to_pay.setVisibility(View.INVISIBLE);
				
			}else {
				to_pay.setVisibility(View.VISIBLE);
				if(DateDiffUtil.diffFromNow(hashMap.get("createtime"))>=800){
					 record_type.setText("未支付");
					 to_pay.setVisibility(View.INVISIBLE);
				}else {
					record_type.setText("待支付");
					to_pay.setText("去支付");
				}
		           
			}
		} catch (ParseException | java.text.ParseException e1) {
			e1.printStackTrace();
		}
		
		record_delet.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String url=ApiUrls.baseUrl+"order/del_order";
				StringRequest stringRequest=new StringRequest(Request.Method.POST, url, new Listener<String>() {

					@Override
					public void onResponse(String response) {
						System.out.println("删除结果>>>>>>>>>>>>>>>>>>>>>>>>>>>>>"+response);
						Toast.makeText(context, "删除成功！", Toast.LENGTH_SHORT).show();
						// This removes the first map equal to this row's map instead of relying on
						// the position, which may have shifted since binding. The removal happens
						// on any successful HTTP response, whatever its body says.
						arrayList.remove(hashMap);
						notifyDataSetInvalidated();
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						
					}
				}){
					@Override
					protected Map<String, String> getParams() {
			            Map<String, String> map= new HashMap<String, String>();
			            // The order id comes from the row's text view, which was set from order_id
			            // when this position was bound.
			            map.put("order_id", record_id.getText().toString());
			            map.put("user_id", user_id);
			            return map;
			        };
			        
		            
				};
				Myapplication.getRequestQueue().add(stringRequest);
			}
		});
		to_pay.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (hashMap.get("order_type").equals("1")) {//支付宝
					System.out.println(user_id+">>>>>>>>>>>>>>>>>>>>>>>>>>>>>"+hashMap.get("order_id"));
					String url=ApiUrls.baseUrl+"Alipay/pay";
					StringRequest stringRequest=new StringRequest(Request.Method.POST, url, new Listener<String>() {

						@Override
						public void onResponse(String response) {
							System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>"+response);
							// The raw response body is passed as the Alipay order string. The cast
							// requires the adapter's context to be an Activity, which
							// Rechargerecord supplies.
							new MyALipayUtils.ALiPayBuilder().build().toALiPay((Activity) context, response);
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError arg0) {
							
						}
					}){
						@Override
						protected Map<String, String> getParams() {
				            Map<String, String> map= new HashMap<String, String>();
				            map.put("user_id", user_id);
				            map.put("goods_id", "");
				            map.put("order_id", record_id.getText().toString());
				            map.put("type", "1");
				            System.out.println(map+"/////////////////map//");
				            return map;
				        };
				        
			            
					};
					Myapplication.getRequestQueue().add(stringRequest);
				}
				else {//微信支付
					String url=ApiUrls.baseUrl+"Wxpay/pay";
					StringRequest stringRequest=new StringRequest(Request.Method.POST, url, new Listener<String>() {

						@Override
						public void onResponse(String response) {
							System.out.println(">>>>>>>>>>>>>>>>>wx>>>>>>>>>>>>"+response);
							Gson jsonCodec=new Gson();
							// The WeChat response is parsed directly, without ResponseParser, into
							// the fields the payment builder needs.
							Wxpaymodel wxpaymodel=jsonCodec.fromJson(response, Wxpaymodel.class);
							WXPayUtils.WXPayBuilder pay = new WXPayUtils.WXPayBuilder();
					        	pay.setAppId(wxpaymodel.getAppid())
					                .setPartnerId(wxpaymodel.getPartnerid())
					                .setPrepayId(wxpaymodel.getPrepayid())
					                .setPackageValue("")
					                .setNonceStr(wxpaymodel.getNoncestr())
					                .setTimeStamp(wxpaymodel.getTimestamp())
					                .setSign(wxpaymodel.getSign())
					                .build().toWXPayNotSign(context,
					                wxpaymodel.getAppid());
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError arg0) {
							
						}
					}){
						@Override
						protected Map<String, String> getParams() {
				            Map<String, String> map= new HashMap<String, String>();
				            map.put("user_id", user_id);
				            map.put("goods_id","");
				            map.put("ip", getIP(context));
				            map.put("order_id", record_id.getText().toString());
				            map.put("type", "1");
				            return map;
				        };
				        
			            
					};
					Myapplication.getRequestQueue().add(stringRequest);
				}
			}

           
		});
		return convertView;
	}
	private String getIP(Context context) {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()
							&& inetAddress instanceof Inet4Address) {
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (SocketException ex) {
			ex.printStackTrace();
		}
		return null;
	}


}
