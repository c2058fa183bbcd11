/*
 * Shows a pull-to-refresh list of moments and their comments for the user id stored in the private
 * "test" preferences file. onCreateView reads that id, builds the static currentUser, inflates the
 * layout and registers the refresh listener, and onActivityCreated then starts the first load.
 * loadComments posts the id with Volley, decodes the reply through ResponseParser, parses it with
 * Gson into a Continuemodel, flattens each moment's comments and their replies into one list, and
 * installs a new MomentAdapter. Both the success and error callbacks call finishRefreshing, so a
 * refresh started by the user is always ended.
 */
package com.example.utx.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.utx.Application.Myapplication;
import com.example.utx.Networks.ApiUrls;
import com.example.utx.Networks.NetworkUtils;
import com.example.utx.R;
import com.example.utx.ResponseParser;
import com.example.utx.contiue.CustomTagHandler;
import com.example.utx.contiue.MomentAdapter;
import com.example.utx.contiue.model.Comment;
import com.example.utx.contiue.model.Continuemodel;
import com.example.utx.contiue.model.Moment;
import com.example.utx.contiue.model.User;
import com.example.utx.toprecord.RefreshableView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MomentListFragment extends Fragment {

	private RefreshableView refreshView;
	TextView commentInput;
	/**
	 * Static, so it is shared by every instance and replaced on each onCreateView; onContentClick
	 * compares user ids against its mId.
	 */
	public static User currentUser;
	Continuemodel momentModel;
	ArrayList<Moment> moments;
	private String userId;
	private View rootView;
	private ListView momentList;
	private MomentAdapter adapter;


	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		SharedPreferences pre = getActivity().getSharedPreferences("test", Context.MODE_PRIVATE);
		// The default is the empty string when no id has been stored, and that value is used both
		// for currentUser and for the request parameter.
		userId = pre.getString("user_id", "");
		// For any id other than "25" and "26", the second User argument is the id text itself, so
		// an id of "31" gives User(31, "31", "", "").
		if (userId.equals("25")) {
			currentUser = new User(Integer.parseInt(userId), "" + "", "", "");
		} else if (userId.equals("26")) {
			currentUser = new User(Integer.parseInt(userId), "" + "", "", "");
		} else {
			currentUser = new User(Integer.parseInt(userId),"" + userId, "", "");
		}
		rootView = LayoutInflater.from(getActivity()).inflate(R.layout.main, null);
		momentList = (ListView) rootView.findViewById(R.id.list_moment);
		commentInput = (TextView) rootView.findViewById(R.id.btn_input_comment);
		refreshView = (RefreshableView) rootView.findViewById(R.id.content_refview);
		setupRefresh();
		return rootView;
	}


	private void setupRefresh() {
		// The 0 passed with the listener is handed straight to RefreshableView and is not used
		// elsewhere in this class.
		refreshView.setOnRefreshListener(new RefreshableView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// With a network, the handler waits 1000 ms and calls loadComments, whose
				// callbacks end the refresh; without one, it shows a toast and ends the refresh at
				// once.
				if (NetworkUtils.isNetworkAvailable(getActivity())) {
					try {
						Thread.sleep(1000);
					}
					catch (InterruptedException e) {
						e.printStackTrace();
					}
					loadComments();
				} else {
					Toast.makeText(getActivity(), "当前网络不可用，请检查网络配置！", Toast.LENGTH_LONG).show();
					refreshView.finishRefreshing();
				}
			}
		}, 0);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The first load runs here because its callbacks use momentList and refreshView, which are
		// only set in onCreateView.
		loadComments();
		momentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

			}
		});
	}

	/**
	 * Requests run asynchronously on the application queue, so each call rebuilds the list and
	 * adapter from scratch when its reply arrives.
	 */
	public void loadComments() {

		StringRequest request = new StringRequest(Request.Method.POST, ApiUrls.baseUrl + "Comment/index", new Response.Listener<String>() {
			@Override
			public void onResponse(String s) {
				handleResponse(s);
			}

			public void handleResponse(String response) {

				// Runs on every reply, including the first load that was not started by a pull.
				refreshView.finishRefreshing();
				System.out.println("??????????????????????????????????????????????" + ResponseParser.decode(response));
				ResponseParser.decode(response);
				Gson
				gson = new Gson();
				momentModel = gson.fromJson(ResponseParser.decode(response), Continuemodel.class);
				// A fresh list replaces the previous one, so moments from an earlier load are not
				// kept.
				moments = new ArrayList<Moment>();
				for (int i = 0; i < momentModel.getData().size(); i++) {
					String commentator = null;
					ArrayList<Comment> comments ;
					// A moment with a null comment list still gets an empty list, so every Moment
					// receives a non-null comments list.
					if (momentModel.getData().get(i).getComment() == null) {
						comments=new ArrayList<Comment>();
					} else {
						comments = new ArrayList<Comment>();
						for (int j = 0; j < momentModel.getData().get(i).getComment().size(); j++) {
							if (momentModel.getData().get(i).getComment().get(j).getC_userid().equals("25")) {
								commentator = "" + "";
							} else if (momentModel.getData().get(i).getComment().get(j).getC_userid().equals("26")) {
								commentator = "" + "";
							} else {
								commentator ="" + momentModel.getData().get(i).getComment().get(j).getC_userid() ;
							}
							// A top-level comment gets a User built from its user id, display
							// name, c_fkid and c_id, plus its content and a null receiver.
							comments.add(new Comment(
									new User(Long.parseLong(momentModel.getData().get(i).getComment().get(j).getC_userid()), commentator,
											momentModel.getData().get(i).getComment().get(j).getC_fkid(),momentModel.getData().get(i).getComment().get(j).getC_id()),
									momentModel.getData().get(i).getComment().get(j).getC_content(), null));
							if(momentModel.getData().get(i).getComment().get(j).getChildren()!=null){
								// Replies to this comment follow it in the list
								for(int k=0;k<momentModel.getData().get(i).getComment().get(j).getChildren().size();k++){
									// A reply is added right after its parent, with the parent's
									// c_fkid; e.g. parent c_userid "7", content "hi", c_id "12"
									// and child c_userid "9", c_id "15" give author User(9, "9",
									// fkid, "15") and receiver User(15, "7", "hi", "12").
									comments.add(new Comment(
											new User(Long.parseLong(momentModel.getData().get(i).getComment().get(j).getChildren().get(k).getC_userid()),
													momentModel.getData().get(i).getComment().get(j).getChildren().get(k).getC_userid(),
													momentModel.getData().get(i).getComment().get(j).getC_fkid(),
													momentModel.getData().get(i).getComment().get(j).getChildren().get(k).getC_id()),
											momentModel.getData().get(i).getComment().get(j).getChildren().get(k).getC_content(),
											new User(Long.parseLong(momentModel.getData().get(i).getComment().get(j).getChildren().get(k).getC_id()),
													momentModel.getData().get(i).getComment().get(j).getC_userid(),
													momentModel.getData().get(i).getComment().get(j).getC_content(),
													momentModel.getData().get(i).getComment().get(j).getC_id())
												));

								}

							}

						}
					}
					// The user field is the user id prefixed with "UTXID", so user_id 31 gives
					// "UTXID31".
					moments.add(new Moment(momentModel.getData().get(i).getContent(), momentModel.getData().get(i).getDatetime(),"UTXID"+momentModel.getData().get(i).getUser_id(),momentModel.getData().get(i).getDianzan(),momentModel.getData().get(i).getId(),comments));
				}
				// The adapter also receives the model's map and a tag handler; of its three click
				// callbacks, only a commentator click does anything visible, a toast with that
				// user's mName.
				adapter = new MomentAdapter(getActivity(), moments, momentList, momentModel.getMap(),new CustomTagHandler(getActivity(), new CustomTagHandler.OnCommentClickListener() {
					@Override
					public void onReceiverClick(View view, User user) {
					}

					@Override
					public void onCommentatorClick(View view, User user) {
						Toast.makeText(getActivity().getApplicationContext(), user.mName, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onContentClick(View view, User user,User fromUser) {
						if (user == null || user.mId != currentUser.mId) {
						}
						else {

						}
					}


				}));
				momentList.setAdapter(adapter);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
				refreshView.finishRefreshing();
			}
		}){
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> m = new HashMap<String, String>();
				// Posts the stored user id, which is the empty string when preferences hold none.
				m.put("user_id", userId);
				return m;
			}
		};
		Myapplication.getRequestQueue().add(request);
	}
}
