package com.example.utx.down;

import app.customer.ModelNameAdapter;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.a.a.f;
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
import com.example.utx.colorchoose.ColorChooser;
import com.example.utx.usermodel.Bankmonde;
import com.example.utx.usermodel.Butmodels;
import com.example.utx.usermodel.Findmodes;
import com.example.utx.usermodel.Modelsmodel;
import com.example.utx.usermodel.Persion;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity fills a bank spinner, a classic-model list and a category spinner from POST
 * responses. Volley delivers these on the main thread, so the views are updated directly in the
 * callbacks.
 */
public class Newprojects extends BaseActivity  implements AMapLocationListener,LocationSource
		,ColorChooser.ColorChooseCallback
{
	LinearLayout linearLayout;
	Modelsmodel modelsModel;
	Spinner spinnerF;
	Butmodels butModel;
	private ArrayList<HashMap<String, String>> modelItems;
	private String categoryName;
	private String categoryId;
	private String bankId;
	ListView modelListView;
	Findmodes findModes;
	Spinner bankSpinner;
	List<String> names;
	private int year;
	private int month;
	private int countH;
	private int hour;
	private int minute;
	private int second;
	private int countL;
	private int countM;
	private int countN;
	private int countO;
	private int countP;
	private int countS;
	private String[] categoryItems;
	private String epid;
	List<String> bankNames;
	String stringValue;
	List<Persion> persons;
	public ArrayAdapter<String> adapterN;
	public ArrayAdapter<String> adapterO;
	public ArrayAdapter<String> adapterP;
	public ArrayAdapter<CharSequence> adapterS;
	String userId;
	/**
	 * This is a blank final, so every constructor must assign it exactly once.
	 */
	final int fixedD;
	int countI;
	private String textBR;

	private void loadBanks() {
		String loadBanksUrl = ApiUrls.baseUrl + "Main/bank";

		StringRequest stringRequest = new StringRequest(Request.Method.POST,
				loadBanksUrl, new Response.Listener<String>() {
					@Override
					public void onResponse(String s) {
						parseBanks(s);
					}

					public void parseBanks(String s) {
						System.out.println("银行名称" + ResponseParser.parse(s));

						// The parsed body is cached under "BANK"/"bank_name" and written with
						// commit() before decoding. The raw text is therefore stored even if
						// decoding throws afterwards.
						SharedPreferences sp = getSharedPreferences("BANK",
								MODE_PRIVATE);
						Editor edit = sp.edit();
						String dataStr = ResponseParser.parse(s);
						edit.putString("bank_name", dataStr);
						edit.commit();

						f codec = new f();
						Bankmonde bankmonde = codec
								.a(
										ResponseParser.parse(s),
										Bankmonde.class);
						final Bankmonde bankmonde2 = bankmonde;
						// The bank labels are copied out in list order. This keeps spinner
						// positions aligned with the decoded list.
						String[] munits = new String[bankmonde2.getBank().size()];

						// 取list中bank的值

						for (int i = 0; i < bankmonde2.getBank().size(); i++) {
							munits[i] = bankmonde2.getBank().get(i).getBank();

						}
						bankNames = new ArrayList<String>();
						for (int i = 0; i < munits.length; i++) {

							bankNames.add(munits[i]);

						}

						// 第二部适配适配器

						adapterP = new ArrayAdapter<String>(
								Newprojects.this,
								R.layout.spinner_item, bankNames);
						adapterP
								.setDropDownViewResource(R.layout.dropdown_stytle);
						bankSpinner.setAdapter(adapterP);

						bankSpinner
								.setOnItemSelectedListener(new OnItemSelectedListener() {

									@Override
									public void onItemSelected(
											AdapterView<?> parent,
											View view, int position, long id) {
										// The bank id is found by matching display text against
										// the decoded list. The loop does not break, so with
										// duplicate bank names the last match wins.
										for (int i = 0; i < bankmonde2
												.getBank().size(); i++) {
											if (adapterP.getItem(position)
													.toString().equals(
															bankmonde2
																	.getBank()
																	.get(i)
																	.getBank())) {
												bankId = bankmonde2.getBank()
														.get(i).getId();

											}
										}
										System.out.println(bankId
												+ "///////////////////////++++++++"
												+ adapterP
														.getItem(position)
														.toString());
									}

									@Override
									public void onNothingSelected(
											AdapterView<?> parent) {

									}
								});

					}


				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				Toast.makeText(Newprojects.this, "当前网络不可用，请检测网络配置！！", Toast.LENGTH_LONG).show();

			}
		}
		) {
			@Override
			protected Map<String, String> getParams() {
				// The POST carries no form fields.
				Map<String, String> params = new HashMap<String, String>();


				return params;
			}
		};

		Myapplication.getRequestQueue().add(stringRequest);
	}

	private void initTime() {
		countL = 0;
		countM = 0;
		countN = 10;
		countO = 0;
		countS = 0;
		textBR = "";
		Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so January is 0.
		month = calendar.get(Calendar.MONTH);
		// countH holds the day of the month.
		countH = calendar.get(Calendar.DATE);
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		minute = calendar.get(Calendar.MINUTE);
		second = calendar.get(Calendar.SECOND);
		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday).
		countP = calendar.get(Calendar.DAY_OF_WEEK);
	}

	private void loadClassicModels() {


		final String findBsePath;

		findBsePath = ApiUrls.indexBaseUrl + "relation/jingdian";


		//访问经典模板


		StringRequest stringRequest = new StringRequest(Request.Method.POST,
				findBsePath, new Response.Listener<String>() {
			@Override
			public void onResponse(String s) {
				parseClassicModels(s);
			}

			public void parseClassicModels(String s) {

				System.out.println("经典模板" + ResponseParser.parse(s));
				SharedPreferences sp = getSharedPreferences("models",
						MODE_PRIVATE);
				Editor edit = sp.edit();
				// The body is cached under "models"/"classics_model". onErrorResponse reads it
				// back, so the list can be rebuilt without the network.
				String dataStr = ResponseParser.parse(s);
				edit.putString("classics_model", dataStr);
				edit.commit();

				modelItems = new ArrayList<HashMap<String, String>>();


				f codec = new f();
				findModes = codec.a(
						ResponseParser.parse(s),
						Findmodes.class);

				// getRel() must be non-empty here: get(0) throws on an empty list. Only this
				// success path sets epid; the cached fallback below does not.
				epid = findModes.getRel().get(0).getEc_epid();

				// Each row is a map with the keys model_name, xq, icon and icon_code, and the row
				// list is handed to ModelNameAdapter.
				for (int i = 0; i < findModes.getRel().size(); i++) {
					HashMap<String, String> item = new HashMap<String, String>();

					item.put("model_name", findModes.getRel().get(i)
							.getEc_name());
					item.put("xq", findModes.getRel().get(i)
							.getShuoming());
					item.put("icon", findModes.getRel().get(i)
							.getIcon());
					item.put("icon_code", findModes.getRel().get(i).getIcon_code());

					modelItems.add(item);

				}
				ModelNameAdapter adap = new ModelNameAdapter(
						Newprojects.this, modelItems);
				modelListView.setAdapter(adap);


			}


		}, new Response.ErrorListener() {
			// On a network failure the toast is always shown. The list is then rebuilt from the
			// last cached body using the same row keys as the success path.
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				SharedPreferences sps = getSharedPreferences(
						"models", MODE_PRIVATE);
				String str = sps.getString("classics_model", "");
				Toast.makeText(Newprojects.this, "当前网络不可用，请检测网络配置！！", Toast.LENGTH_LONG).show();
				if (str != "") {
					modelItems = new ArrayList<HashMap<String, String>>();
					System.out.println("经典提醒数据库、、" + str);
					f codec = new f();
					findModes = codec.a(str,
							Findmodes.class);

					// Mirrors the row-building loop in parseClassicModels. Keep the keys in step
					// with it.
					for (int i = 0; i < findModes.getRel().size(); i++) {
						HashMap<String, String> item = new HashMap<String, String>();

						item.put("model_name", findModes.getRel().get(i)
								.getEc_name());
						item.put("xq", findModes.getRel().get(i)
								.getShuoming());
						item.put("icon", findModes.getRel().get(i)
								.getIcon());
						item.put("icon_code", findModes.getRel().get(i)
								.getIcon_code());

						modelItems.add(item);

					}
					ModelNameAdapter adap = new ModelNameAdapter(
							Newprojects.this, modelItems);
					modelListView.setAdapter(adap);
				}

			}


		}
		) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();


				return params;
			}
		};

		Myapplication.getRequestQueue().add(stringRequest);


	}


	private void loadCategories() {
		StringRequest stringRequest = new StringRequest(Request.Method.POST,

				" http://app.example/index.php/Home/Main/menu", new Response.Listener<String>() {
			@Override
			public void onResponse(String s) {
				parseCategories(s);
			}

			public void parseCategories(final String s) {
				System.out.println("butshuzhu ///" + ResponseParser.parse(s));

				// A parsed body of "-1" means there are no server types, so only the default and
				// custom entries are offered and butModel is not decoded.
				if (ResponseParser.parse(s).equals("-1")) {
					categoryItems = new String[2];
					categoryItems[0] = "默认不分类";
					categoryItems[categoryItems.length - 1] = "[自定义...]";
				} else {

					f codec = new f();
					butModel = codec.a(ResponseParser.parse(s),
							Butmodels.class);
					// The array is laid out as the default entry at 0, the server types at 1..n
					// (type i-1 goes to slot i), and the custom entry at n+1. With 3 types this
					// gives 5 slots: [默认不分类, t0, t1, t2, [自定义...]].
					categoryItems = new String[butModel.getType().size() + 2];

					for (int i = 0; i < (butModel.getType().size() + 2); i++) {
						if (i == butModel.getType().size() + 1) {
							categoryItems[i] = "[自定义...]";

						} else if (i == 0) {
							categoryItems[0] = "默认不分类";


						} else {
							categoryItems[i] = butModel.getType().get(i - 1).getTypename();


						}
					}
				}
				names = new ArrayList<String>();

				for (int i = 0; i < categoryItems.length; i++) {

					names.add(categoryItems[i]);

				}

				adapterO = new ArrayAdapter<String>(
						Newprojects.this,
						R.layout.spinner_item, names);

				adapterO
						.setDropDownViewResource(R.layout.dropdown_stytle);

				spinnerF.setAdapter(adapterO);
				spinnerF
						.setOnItemSelectedListener(new OnItemSelectedListener() {

							@Override
							public void onItemSelected(
									AdapterView<?> parent, View view,
									int position, long id) {

								// 自定义对话框
								if (position == names.size() - 1) {

									final View view2 = View
											.inflate(
													Newprojects.this,
													R.layout.myedittext,
													null);
									final EditText editText = (EditText) view2
											.findViewById(R.id.title_content);
									TextView title_name = (TextView) view2
											.findViewById(R.id.title_name);
									title_name
											.setText("请输入分类");

									TextView btn_yes = (TextView) view2
											.findViewById(R.id.title_yes);
									TextView btn_no = (TextView) view2
											.findViewById(R.id.title_no);

									Builder builder = new Builder(
											Newprojects.this);
									builder.setView(view2);
									builder.setNegativeButton("",
											new OnClickListener() {
												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {
													// A negative click also resets to the default entry
													// with categoryId "0".
													spinnerF.setSelection(
															0, true);


													categoryId = "0";


												}
											});

									// This handler repeats the btn_yes logic below. The visible
									// yes/no controls come from R.layout.myedittext.
									builder.setPositiveButton("",
											new OnClickListener() {

												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {
													String content = editText
															.getText()
															.toString();

													if (content.length() == 0) {
														Toast.makeText(
																Newprojects.this,
																"请重新选择属性分类！",
																Toast.LENGTH_SHORT)
																.show();
														spinnerF.setSelection(
																0, true);


														categoryId = "0";

													} else if (content
															.length() > 0) {
														// Names longer than 4 chars are rejected. The
														// spinner then falls back to the default entry with
														// categoryId "0", just as for empty input.
														if (content.length() > 4) {
															Toast.makeText(
																	Newprojects.this,
																	"分类名称不能超过四位，请重新选择！",
																	Toast.LENGTH_SHORT)
																	.show();
															spinnerF.setSelection(
																	0, true);


															categoryId = "0";

														} else {
															// Inserting at size()-1 keeps "[自定义...]" last. After
															// the insert, the new name sits at size()-2. With 5
															// names, it goes in at 4, the size becomes 6, and
															// 6-2 selects it.
															names.add(
																	names.size() - 1,
																	content);
															adapterO = new ArrayAdapter<String>(
																	Newprojects.this,
																	R.layout.spinner_item,
																	names);
															adapterO.setDropDownViewResource(R.layout.dropdown_stytle);
															spinnerF.setAdapter(adapterO);

															spinnerF.setSelection(
																	names.size() - 2,
																	true);
															if (!ResponseParser
																	.parse(s)
																	.equals("-1")) {
																if (!spinnerF
																		.getSelectedItem()
																		.toString()
																		.equals(
																				"默认不分类")) {
																	// Each non-matching type sets categoryName to the
																	// selected text and clears categoryId. A match sets
																	// the id, clears the name and stops. If nothing
																	// matches, the result is name = typed text and id =
																	// "". With an empty type list the loop does not run,
																	// and both fields keep their earlier values.
																	for (int i = 0; i < butModel
																			.getType()
																			.size(); i++) {

																		if (spinnerF
																				.getSelectedItem()
																				.toString()
																				.equals(butModel
																						.getType()
																						.get(i)
																						.getTypename())) {

																			categoryId = butModel
																					.getType()
																					.get(i)
																					.getId();
																			System.out
																					.println("id//////////////////////"
																							+ categoryId);
																			categoryName = "";
																			break;
																		}
																		categoryName = spinnerF
																				.getSelectedItem()
																				.toString();
																		categoryId = "";
																	}
																} else {
																	categoryId = "0";

																}


																System.out
																		.println("分类"
																				+ categoryName
																				+ "/////////contentid"
																				+ categoryId);
															} else {
																// With a "-1" response there are no ids to look up,
																// so a non-default choice only records categoryName
																// and leaves categoryId unchanged.
																if (spinnerF
																		.getSelectedItem()
																		.toString()
																		.equals(
																				"默认不分类")) {
																	categoryId = "0";

																} else {

																	categoryName = spinnerF
																			.getSelectedItem()
																			.toString();
																}
															}
														}

													}
												}
											});

									final AlertDialog dialog = builder
											.create();
									dialog.show();

									btn_yes.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(
												View arg0) {
											// The dialog is dismissed before validation, so every
											// outcome, including a rejected name, closes it.
											dialog.dismiss();
											String content = editText
													.getText()
													.toString();

											if (content.length() == 0) {
												Toast.makeText(
														Newprojects.this,
														"请重新选择属性分类！",
														Toast.LENGTH_SHORT)
														.show();
												spinnerF.setSelection(
														0, true);


												categoryId = "0";

											} else if (content
													.length() > 0) {
												if (content.length() > 4) {
													Toast.makeText(
															Newprojects.this,
															"分类名称不能超过四位，请重新选择！",
															Toast.LENGTH_SHORT)
															.show();
													spinnerF.setSelection(
															0, true);


													categoryId = "0";

												} else {
													names.add(
															names.size() - 1,
															content);
													adapterO = new ArrayAdapter<String>(
															Newprojects.this,
															R.layout.spinner_item,
															names);
													adapterO.setDropDownViewResource(R.layout.dropdown_stytle);
													spinnerF.setAdapter(adapterO);

													spinnerF.setSelection(
															names.size() - 2,
															true);
													if (!ResponseParser
															.parse(s)
															.equals("-1")) {
														if (!spinnerF
																.getSelectedItem()
																.toString()
																.equals(
																		"默认不分类")) {
															// Same matching rule as in the positive-button
															// handler: a hit gives an id with an empty name, and
															// no hit gives the name with an empty id.
															for (int i = 0; i < butModel
																	.getType()
																	.size(); i++) {

																if (spinnerF
																		.getSelectedItem()
																		.toString()
																		.equals(butModel
																				.getType()
																				.get(i)
																				.getTypename())) {

																	categoryId = butModel
																			.getType()
																			.get(i)
																			.getId();
																	System.out
																			.println("id//////////////////////"
																					+ categoryId);
																	categoryName = "";
																	break;
																}
																categoryName = spinnerF
																		.getSelectedItem()
																		.toString();
																categoryId = "";
															}
														} else {
															categoryId = "0";

														}


														System.out
																.println("分类"
																		+ categoryName
																		+ "/////////contentid"
																		+ categoryId);
													} else {
														if (spinnerF
																.getSelectedItem()
																.toString()
																.equals(
																		"默认不分类")) {
															categoryId = "0";

														} else {

															categoryName = spinnerF
																	.getSelectedItem()
																	.toString();
														}
													}
												}

											}

										}
									});
									// Cancelling returns the spinner to the default entry with
									// categoryId "0". Otherwise it would be left on "[自定义...]".
									btn_no.setOnClickListener(new View.OnClickListener() {


												@Override
												public void onClick(View arg0) {
													dialog.dismiss();
													spinnerF.setSelection(0,
															true);


													categoryId = "0";

												}
											}
									);

								} else {
									// Reached for every non-custom selection, including the
									// default entry, which always maps to categoryId "0".
									if (ResponseParser.parse(s).equals("-1")) {
										if (spinnerF
												.getSelectedItem()
												.toString()
												.equals("默认不分类")) {
											categoryId = "0";


										}
									} else {
										if (spinnerF
												.getSelectedItem()
												.toString()
												.equals("默认不分类")) {
											categoryId = "0";
											categoryName = "";

										} else {

											// A selected server type is resolved to its id by
											// name. If two types share a name, the first one wins
											// because of the break.
											for (int i = 0; i < butModel
													.getType()
													.size(); i++) {

												if (spinnerF
														.getSelectedItem()
														.toString()
														.equals(butModel
																.getType()
																.get(i)
																.getTypename())) {
													System.out
															.println(butModel
																	.getType()
																	.get(i)
																	.getTypename()
																	+ butModel
																	.getType()
																	.get(i)
																	.getId());
													categoryId = butModel
															.getType()
															.get(i)
															.getId();
													System.out
															.println("id//////////////////////"
																	+ categoryId);
													categoryName = "";
													break;
												}
												categoryName = spinnerF
														.getSelectedItem()
														.toString();
												categoryId = "";
											}


										}

										System.out
												.println("分类"
														+ categoryName
														+ categoryId);
									}
								}

							}

							@Override
							public void onNothingSelected(
									AdapterView<?> parent) {

							}
						});


			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {

			}
		}

		) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();

				// Volley calls getParams when it builds the request body. userId is read then, not
				// when the request is queued.
				params.put("user_id", userId);

				return params;
			}
		};

		Myapplication.getRequestQueue().add(stringRequest);
	}

}
