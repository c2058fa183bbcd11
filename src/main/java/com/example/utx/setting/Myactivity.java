/*
 * An activity for viewing and editing the user's profile name, with two ways in chosen by the
 * "tag" extra. When "tag" is set, phone and password come from the intent extras and the back
 * button is hidden. Without it, the activity POSTs user_id to the server and fills phone and name
 * from the Gson-parsed reply. In both cases the finish button POSTs user_id and the edited name to
 * User/addname. A "1" reply then leads on to MainActivity, but only in tag mode.
 */
package com.example.utx.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.utx.MainActivity;
import com.example.utx.Networks.ApiUrls;
import com.example.utx.Networks.NetworkUtils;
import com.example.utx.R;
import com.example.utx.ResponseParser;
import com.example.utx.derlog.LoadingDialogFactory;
import com.example.utx.usermodel.Myusermodel;

import java.util.HashMap;
import java.util.Map;

public class Myactivity extends Activity {
	private ImageView backButton;
	private EditText nameEdit;
	private Button finishButton;
	/**
	 * Shared by the load request and the save request, and replaced on each request. In tag mode
	 * it is first created on the first save click.
	 */
	Dialog progressDialog;
	private TextView phoneText;
	private TextView passwordText;
	/**
	 * A non-null value means the caller requires the profile to be completed. It decides both the
	 * startup branch and whether a successful save moves on to MainActivity.
	 */
	private String tag;
	private String userId;
	private String phone;
	private String password;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On API 19 and above, the window draws under translucent status and navigation bars.
		if (Build.VERSION.SDK_INT >= 19) {
			Window w = getWindow();
			w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
		setContentView(R.layout.myself_main);
		Intent intent = getIntent();
		tag=intent.getStringExtra("tag");
		phone=intent.getStringExtra("phone");
		password=intent.getStringExtra("password");
		userId=intent.getStringExtra("user_id");

		// Must run before the branch, because both branches and setClickListeners write to these
		// views.
		bindViews();
		if (tag!=null) {
			// The toast asks the user to complete their personal profile carefully.
			Toast.makeText(Myactivity.this, "请认真完善个人资料", Toast.LENGTH_SHORT).show();
			// 动态地设置TextView的文本内容
			phoneText.setText(phone);
			passwordText.setText(password);
			// INVISIBLE keeps the button's layout space. Its click listener is still attached but
			// cannot be reached while hidden.
			backButton.setVisibility(View.INVISIBLE);
		}else {
			progressDialog = LoadingDialogFactory.create(this, "");
			progressDialog.setCancelable(true);
			progressDialog.show();
			//调用网络服务
			String url = ApiUrls.indexBaseUrl+"";
			// A new request queue is built for each request, and the response and error callbacks
			// arrive on the main thread.
			Volley.newRequestQueue(getApplicationContext()).add(
					new StringRequest(com.android.volley.Request.Method.POST,
							url,
							new Response.Listener() {
								@Override
								public void onResponse(Object response) {
									handleResponse((String) response);
								}

								public void handleResponse(String result) {
									System.out.println("??????????????????????????????????????????????"+ResponseParser.parse(result));
									ResponseParser.parse(result);
									progressDialog.dismiss();
									Gson gsons = new Gson();
									String jsons=ResponseParser.parse(result);
									// The parsed JSON maps onto Myusermodel, whose nested user
									// supplies the phone for the read-only text and the name for
									// the editable field.
									Myusermodel myusermodel = gsons.fromJson(jsons,Myusermodel.class);
									phoneText.setText(myusermodel.getUser().getUser_phone());
									nameEdit.setText(myusermodel.getUser().getUser_name());
								}
							},
							new Response.ErrorListener() {
								@Override
								public void onErrorResponse(VolleyError error) {
									// The spinner is dismissed on failure too, so it never stays
									// up after a network error.
									progressDialog.dismiss();
									Toast.makeText(Myactivity.this, "", Toast.LENGTH_SHORT).show();
								}
							}
					) {
						@Override
						protected Map<String, String> getParams()  {
							Map<String, String> map = new HashMap<String, String>();
							map.put("user_id",userId);
							return map;
						}

					}
			);
		}

		// Listeners are attached in both modes, after the views exist.
		setClickListeners();
	}




	private void setClickListeners() {
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		finishButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Connectivity is checked before the input is validated. Offline, the user only
				// sees the network toast, even with an empty name.
				if (NetworkUtils.isNetworkAvailable(Myactivity.this)) {
					// Only an exactly empty name is rejected. A name of spaces such as "  " passes
					// and is sent.
					if (nameEdit.getText().toString().equals("")){
						Toast.makeText(Myactivity.this, "请输入用户名", Toast.LENGTH_SHORT).show();
					}else {
						progressDialog = LoadingDialogFactory.create(Myactivity.this, "");
						progressDialog.setCancelable(true);
						progressDialog.show();
						//调用网络服务
						String url = ApiUrls.indexBaseUrl+"User/addname";
						Volley.newRequestQueue(getApplicationContext()).add(
								new StringRequest(com.android.volley.Request.Method.POST,
										url,
										new Response.Listener() {
											@Override
											public void onResponse(Object response) {
												handleResponse((String) response);
											}

											public void handleResponse(String result) {
												System.out.println("??????????????????????????????????????????????"+ResponseParser.parse(result));
												String jsonResult = ResponseParser.parse(result);
												progressDialog.dismiss();
												// Only the reply "1" counts as saved. Any other
												// reply shows a toast saying the submitted data is
												// unchanged.
												if (jsonResult.equals("1")) {
													// Outside tag mode, a successful save stays on this
													// screen and only shows a toast.
													if (tag != null) {
														Intent intent = new Intent(Myactivity.this, MainActivity.class);
														intent.putExtra("user_id", userId);
														// The phone is read back from the TextView, which in
														// tag mode holds the "phone" extra.
														intent.putExtra("phone", phoneText.getText().toString());
														startActivity(intent);
														finish();
													} else {
														Toast.makeText(Myactivity.this, "", Toast.LENGTH_SHORT).show();
													}
												}else {
													Toast.makeText(Myactivity.this, "修改的数据相同", Toast.LENGTH_SHORT).show();
												}
											}
										},
										new Response.ErrorListener() {
											@Override
											public void onErrorResponse(VolleyError error) {
												progressDialog.dismiss();
												Toast.makeText(Myactivity.this, "", Toast.LENGTH_SHORT).show();
											}
										}
								) {
									@Override
									protected Map<String, String> getParams()  {
										Map<String, String> map = new HashMap<String, String>();
										map.put("user_id",userId);
										// The name is taken from the field when Volley builds the
										// body, so it is the text at send time.
										map.put("user_name",nameEdit.getText().toString());
										return map;
									}

								}
						);
					}
				}else {
					Toast.makeText(Myactivity.this, "当前网络不可用，请检查网络配置！", Toast.LENGTH_SHORT).show();

				}

			}
		});
	}

	private void bindViews() {
		backButton = (ImageView)findViewById(R.id.myself_back);
		nameEdit = (EditText)findViewById(R.id.my_name);
		phoneText = (TextView)findViewById(R.id.my_userphone);
		passwordText = (TextView) findViewById(R.id.my_password);
		finishButton = (Button)findViewById(R.id.my_finlish);
	}
}
