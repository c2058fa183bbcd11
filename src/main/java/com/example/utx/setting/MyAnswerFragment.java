/*
 * Shows a feedback form with a contact field and a content field, posting it for the stored user
 * id. The cancel button finishes the host activity. The finish button requires both fields to be
 * non-empty, tests each character of the contact text against a pattern, then, when a network is
 * available, posts userid, contact and content to User/userfk while a loading dialog is shown. A
 * decoded reply equal to "1" clears the content, opens Myanswerok with the user id and finishes
 * the host activity.
 */
package com.example.utx.setting;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.utx.Application.Myapplication;
import com.example.utx.Networks.ApiUrls;
import com.example.utx.Networks.NetworkUtils;
import com.example.utx.R;
import com.example.utx.ResponseParser;
import com.example.utx.derlog.LoadingDialogFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class MyAnswerFragment extends Fragment {

	private View rootView;
	private Button unfinishedButton;
	private EditText contactInput;
	private EditText contentInput;
	private Button finishButton;
	/**
	 * Persists between clicks and is reset to false only in the branch that reports it.
	 */
	boolean hasChinese;
	private String userId;

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		SharedPreferences pre = getActivity().getSharedPreferences("test", Context.MODE_PRIVATE);
		userId = pre.getString("user_id", "");
		rootView = LayoutInflater.from(getActivity()).inflate(R.layout.myanswer_main, null);
		bindViews();
		return rootView;
	}

	private void bindViews() {
		unfinishedButton = (Button) rootView.findViewById(R.id.useranswer_nofinish);
		contactInput = (EditText) rootView.findViewById(R.id.user_answername);
		contentInput = (EditText) rootView.findViewById(R.id.user_answercontent);
		finishButton = (Button) rootView.findViewById(R.id.useranswer_finish);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		unfinishedButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getActivity().finish();
			}
		});
		finishButton.setOnClickListener(new View.OnClickListener() {
			// Created in submitAnswer before the request is queued, so both callbacks can dismiss
			// it.
			private Dialog dialog;

			public void onClick(View view) {
				if (!contentInput.getText().toString().equals("") && !contactInput.getText().toString().equals("")) {
					String contact = contactInput.getText().toString();
					// Check the contact text one character at a time
					for (int i = 0; i < contact.length(); i++) {
						// Any single character that matches sets the flag; later characters cannot
						// clear it.
						if (Pattern.matches("", contact.substring(i, i + 1))) {
							hasChinese = true;
						}
					}
					if (hasChinese) {
						Toast.makeText(getActivity(), "联系方式中含有中文，请重新输入！ ", Toast.LENGTH_SHORT).show();
						// Reset here so the next click checks the contact text from scratch.
						hasChinese = false;
					} else if (NetworkUtils.isNetworkAvailable(getActivity()) ) {
						submitAnswer();
					} else {
						Toast.makeText(getActivity(), "当前网络不可用，请检查网络配置！  ", Toast.LENGTH_SHORT).show();

					}
				} else {
					Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
				}
			}

			private void submitAnswer() {
				StringRequest request = new StringRequest(Request.Method.POST, ApiUrls.indexBaseUrl + "User/userfk", new Response.Listener<String>() {
					@Override
					public void onResponse(String s) {
						handleResponse(s);
					}

					public void handleResponse(String response) {

						dialog.dismiss();
						System.out.println("asdas" + contentInput.getText().toString());
						System.out.println("??????????????????????????????????????????????" + ResponseParser.decode(response));
						// Only a decoded reply of exactly "1" counts as success; any other reply
						// just closes the dialog and leaves the form as it is.
						if(ResponseParser.decode(response).equals("1")){
							contentInput.setText("");
							Intent intentnettext = new Intent(getActivity(),Myanswerok.class);
							intentnettext.putExtra("user_id",userId);
							startActivity(intentnettext);
							getActivity().finish();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						dialog.dismiss();
						Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
					}
				}){
					@Override
					protected Map<String, String> getParams() {
						// The field text is read when Volley builds the request body, not at click
						// time.
						Map<String, String> map = new HashMap<String, String>();
						map.put("userid", userId);
						map.put("contact", contactInput.getText().toString());
						map.put("content", contentInput.getText().toString());
						return map;
					}
				};
				dialog = LoadingDialogFactory.createDialog(getActivity(), "");
				// Nothing links the dialog to the request, so cancelling the dialog does not
				// cancel the upload.
				dialog.setCancelable(true);
				dialog.show();
				Myapplication.getRequestQueue().add(request);
			}
		});
	}
}
