/*
 * Shows the signed-in user's profile page and lets the user change three reminder switches, edit
 * their display name, and jump to other screens. onCreate reads the user id from the fragment
 * arguments and reads cached profile strings from the "user" preferences. onCreateView inflates
 * and binds the views. onActivityCreated then fills those views and attaches every click handler,
 * so the three methods must run in that lifecycle order. Each switch (report, SMS and phone call)
 * keeps a boolean in the "sms" preferences. A click reads that boolean, asks for confirmation in a
 * SelfDialog, and POSTs the opposite state through Volley. Only when ResponseParser yields "1"
 * does the handler store the new flag and repaint the switch's icon-font glyph and colour.
 */
package app.reminder;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.utx.Loginsactivity;
import com.example.utx.R;
import com.example.utx.ResponseParser;
import com.example.utx.Networks.ApiUrls;
import com.example.utx.Networks.NetworkUtils;
import com.example.utx.about.Aboutactivity;
import com.example.utx.derlog.SelfDialog;
import com.example.utx.iconfont.IconView;
import com.example.utx.pay.Rechargerecord;
import com.example.utx.publicsentiment.Publiccsentimentactivity;
import com.example.utx.setting.SetActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * The fragment must be created with an arguments Bundle that holds "user_id". onCreate calls
 * getString on getArguments() directly, so a fragment added without arguments throws a
 * NullPointerException before any view exists.
 */
public class MyselfFragment extends Fragment {
    /**
     * Comes from the "user_id" argument. It is shown in the id view, sent as the "user_id" form
     * field in every POST below, and passed on as an extra to the settings screen.
     */
    private String userId;
    /**
     * Switch for the report reminder. Its text is one icon-font glyph, and the glyph plus text
     * colour show whether the stored "bl_switch" flag is on or off.
     */
    private TextView blSwitchView;
    private TextView utxIdView;
    private TextView loginTimeView;
    private TextView longTimeView;
    private TextView textNotifyView;
    /**
     * Switch for the phone call reminder. It is painted with the same two glyph and colour pairs
     * as the other switches and is driven by the "user_call" flag.
     */
    private IconView phoneNotifyView;
    /**
     * Tapping this opens the name editing dialog, whose confirmation updates namesView after the
     * server accepts the new name.
     */
    private IconView nameChangeView;
    private TextView namesView;
    /**
     * Filled with the cached phone number; the same number stands in for the name in namesView
     * when no name is stored.
     */
    private TextView phonesView;
    private TextView influenceView;
    private TextView user_smsView;
    /**
     * Cached string values read from the "user" preferences in onCreate and copied into their
     * views in onActivityCreated; each is empty when its key has never been written.
     */
    private String loginTime;
    /**
     * Opens the payment screen; it is bound under the id u_add.
     */
    private TextView u_add;
    private String influence;
    /**
     * These three flags mirror the "sms" preferences for the SMS, report and call switches. Every
     * click handler reloads its own flag from the preferences rather than trusting the field, so
     * the chosen branch follows the last stored value.
     */
    boolean smsEnabled;
    boolean blSwitchEnabled;
    boolean userCallEnabled;
    /**
     * Read from the "count" key in onCreate with an empty default; nothing else in the file reads
     * it.
     */
    String savedCount;
    String smsNumber;
    /**
     * Kept so onActivityCreated can look up the clickable rows by id after onCreateView has
     * returned.
     */
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userId = getArguments().getString("user_id");
        SharedPreferences sharedPreferences = this.getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        loginTime = sharedPreferences.getString("user_logintime", "");
        influence = sharedPreferences.getString("user_influence", "");
        savedCount = sharedPreferences.getString("count", "");
        smsNumber = sharedPreferences.getString("user_sms_number", "");

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with a null parent rather than the supplied container. Layout parameters
        // declared on the layout's root element are therefore not applied, and the view is not
        // attached here. The fragment manager attaches the returned view itself.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.myself_layout, null);
        blSwitchView = rootView.findViewById(R.id.bl_switch);
        utxIdView = rootView.findViewById(R.id.utx_id);
        loginTimeView = rootView.findViewById(R.id.login_time);
        longTimeView = rootView.findViewById(R.id.long_time);
        textNotifyView = rootView.findViewById(R.id.text_notify);
        phoneNotifyView = rootView.findViewById(R.id.phone_notify);
        namesView = rootView.findViewById(R.id.names_text);
        phonesView = rootView.findViewById(R.id.my_phones);
        influenceView = rootView.findViewById(R.id.user_influence);
        u_add = rootView.findViewById(R.id.u_add);
        user_smsView= rootView.findViewById(R.id.user_sms);
        nameChangeView = rootView.findViewById(R.id.name_change);
        // The long-time row is always hidden, whatever the layout declares.
        longTimeView.setVisibility(View.GONE);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SharedPreferences sharedPreferences = this.getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);

        String names = sharedPreferences.getString("user_name", "");// 姓名
        String phones = sharedPreferences.getString("user_phone", "");// 手机号
        // Picks the header text. A stored non-empty name is shown as is, while an empty or null
        // name falls back to the phone number. For example, user_name "" with user_phone "12345"
        // shows "12345" in both the header and the phone view.
        if (names != null) {
            if (!names.equals("")) {
                namesView.setText(names);
            }else {
                namesView.setText(phones);
            }
        }else {
            namesView.setText(phones);
        }
        phonesView.setText(phones);
        utxIdView.setText(userId);
        loginTimeView.setText(loginTime);
        influenceView.setText(influence);
        user_smsView.setText(smsNumber);

        // A separate "sms" preferences file holds the three switch flags. Each flag defaults to
        // true when absent, so a user with nothing stored sees all three switches drawn as on.
        SharedPreferences sharedPreferences1 = getActivity().getSharedPreferences("sms", Context.MODE_PRIVATE);

        smsEnabled = sharedPreferences1.getBoolean("sms", true);
        blSwitchEnabled = sharedPreferences1.getBoolean("bl_switch", true);
        userCallEnabled = sharedPreferences1.getBoolean("user_call", true);

        if (smsEnabled ) {
            // The glyph only renders as an icon when the view uses the iconfont.ttf typeface from
            // the app assets, so the typeface is set together with the text.
            Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "iconfont.ttf");
            textNotifyView.setText("\ue623");
            textNotifyView.setTypeface(typeface);
            textNotifyView.setTextColor(Color.parseColor("#FE8634"));
        } else {
            Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "iconfont.ttf");
            textNotifyView.setText("\ue621");
            textNotifyView.setTypeface(typeface);
            textNotifyView.setTextColor(Color.parseColor("#666665"));
        }

        if (blSwitchEnabled ) {
            Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "iconfont.ttf");
            blSwitchView.setText("\ue623");
            blSwitchView.setTypeface(typeface);
            blSwitchView.setTextColor(Color.parseColor("#FE8634"));
        } else {
            Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "iconfont.ttf");
            blSwitchView.setText("\ue621");
            blSwitchView.setTypeface(typeface);
            blSwitchView.setTextColor(Color.parseColor("#666665"));
        }
        if (userCallEnabled ) {
            Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "iconfont.ttf");
            phoneNotifyView.setText("\ue623");
            phoneNotifyView.setTypeface(typeface);
            phoneNotifyView.setTextColor(Color.parseColor("#FE8634"));
        } else {
            Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "iconfont.ttf");
            phoneNotifyView.setText("\ue621");
            phoneNotifyView.setTypeface(typeface);
            phoneNotifyView.setTextColor(Color.parseColor("#666665"));
        }


        // Opens the login screen and finishes the host activity, so pressing back from the login
        // screen cannot return to this profile page.
        rootView.findViewById(R.id.login_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), Loginsactivity.class);
                startActivity(intent);
                getActivity().finish();
            }

        });

        // Report reminder switch. It confirms with the user, calls NewAdd/btSwicth under
        // indexBaseUrl, and sends status "0" to turn off or "1" to turn on.
        blSwitchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("sms", Context.MODE_PRIVATE);
                // Reloads the stored flag at click time, so a switch whose last server call failed
                // still offers the same action again.
                blSwitchEnabled = sharedPreferences.getBoolean("bl_switch", true);
                // The editor is created now but captured by the response callbacks. The flag
                // change is only put and committed inside a successful response, so a refused or
                // failed request leaves the preferences untouched.
                SharedPreferences.Editor edit = sharedPreferences.edit();
                // A stored true leads to the dialog for turning the reminder off. A stored false
                // goes to the else branch, which first checks the network and only then shows the
                // dialog for turning it on.
                if (blSwitchEnabled) {

                    // The dialog local is captured by its own button listeners, which is why each
                    // listener can dismiss it before doing its work.
                    SelfDialog dialog = new SelfDialog(getActivity());
                    dialog.setTitleText("提醒");
                    dialog.setMessageText("关闭报表提醒后,每日（09:00）将不会收到提醒！是否关闭？");
                    dialog.setYesButton("确认", new SelfDialog.YesClickListener() {
                        @Override
                        public void onYesClick() {
                            dialog.dismiss();
                            // Connectivity is checked when the user confirms, not when the dialog
                            // opened, because the network may have dropped while the dialog was
                            // showing.
                            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                                String baseUrl = ApiUrls.indexBaseUrl + "NewAdd/btSwicth";
                                // A new Volley queue is created for each confirmed request rather
                                // than shared across clicks.
                                RequestQueue mqueue = Volley.newRequestQueue(getActivity());
                                StringRequest stringRequest = new StringRequest(Request.Method.POST, baseUrl, new Response.Listener<String>() {

                                    @Override
                                    public void onResponse(String response) {
                                        handleResponse(response);

                                    }

                                    // Success is decided only by ResponseParser.parse(response)
                                    // equalling "1". Any other parsed value shows the failure
                                    // toast and leaves both the stored flag and the icon as they
                                    // were.
                                    public void handleResponse(String response) {
                                        System.out.println("报表??????????????????????????????????????????????" + ResponseParser.parse(response));
                                        if (ResponseParser.parse(response).equals("1")) {
                                            // The preference is committed synchronously before the
                                            // activity check. If the fragment has been detached by
                                            // the time the response arrives, the stored flag still
                                            // becomes false and only the repaint and toast are
                                            // skipped.
                                            edit.putBoolean("bl_switch", false);
                                            edit.commit();
                                            if (getActivity() == null) {
                                                return;
                                            }

                                            Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "iconfont.ttf");
                                            blSwitchView.setText("\ue621");
                                            blSwitchView.setTypeface(typeface);
                                            blSwitchView.setTextColor(Color.parseColor("#666665"));
                                            Toast.makeText(getActivity(), "报表提醒已关闭", Toast.LENGTH_SHORT).show();
                                        } else if (getActivity() != null) {
                                            Toast.makeText(getActivity(), "报表提醒关闭失败，请稍后再试！", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError volleyError) {
                                        // Volley errors, such as a timeout, a connection failure
                                        // or a non-success HTTP status, end here, and nothing is
                                        // stored or repainted.
                                        Toast.makeText(getActivity(), "提交失败，请检查网络", Toast.LENGTH_SHORT).show();
                                    }
                                }) {
                                    //通过重写getParams将参数传给后台
                                    @Override
                                    protected Map<String, String> getParams() {
                                        // Volley calls getParams when it builds the form-encoded
                                        // POST body. Status "0" asks the server to turn the report
                                        // reminder off.
                                        Map<String, String> paramsMap = new HashMap<String, String>();
                                        paramsMap.put("user_id", userId);
                                        paramsMap.put("status", "0");
                                        return paramsMap;
                                    }

                                };
                                // Enqueuing starts the request. Volley delivers the listener
                                // callbacks on the main thread, which lets them touch the views
                                // directly.
                                mqueue.add(stringRequest);
                            } else {
                                Toast.makeText(getActivity(), "当前网络不可用，请检查网络配置！", Toast.LENGTH_SHORT).show();
                            }
                        }

                    });
                    dialog.setNoButton("取消", new SelfDialog.NoClickListener() {
                        @Override
                        public void onNoClick() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    // On the turn-on path, connectivity is checked before the dialog is even
                    // shown, and again when the user confirms.
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        SelfDialog dialog = new SelfDialog(getActivity());
                        dialog.setTitleText("提醒");
                        dialog.setMessageText("开启报表提醒后,每日（09:00）将会收到提醒！是否开启？");
                        dialog.setYesButton("确认", new SelfDialog.YesClickListener() {
                            @Override
                            public void onYesClick() {
                                dialog.dismiss();
                                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                                    String baseUrl = ApiUrls.indexBaseUrl + "NewAdd/btSwicth";
                                    RequestQueue mqueue = Volley.newRequestQueue(getActivity());
                                    StringRequest stringRequest = new StringRequest(Request.Method.POST, baseUrl, new Response.Listener<String>() {

                                        @Override
                                        public void onResponse(String response) {
                                            handleResponse(response);

                                        }

                                        public void handleResponse(String response) {
                                            System.out.println("报表11??????????????????????????????????????????????" + ResponseParser.parse(response));

                                            if (ResponseParser.parse(response).equals("1")) {
                                                // Stores true and repaints with the on glyph and
                                                // colour. Unlike the turn-off handler, this path has
                                                // no check that the fragment is still attached.
                                                edit.putBoolean("bl_switch", true);
                                                edit.commit();

                                                Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "iconfont.ttf");
                                                blSwitchView.setText("\ue623");
                                                blSwitchView.setTypeface(typeface);
                                                blSwitchView.setTextColor(Color.parseColor("#FE8634"));
                                                Toast.makeText(getActivity(), "报表提醒已开启", Toast.LENGTH_SHORT).show();
                                            } else {
                                                Toast.makeText(getActivity(), "报表提醒开启失败，请稍后再试！", Toast.LENGTH_SHORT).show();
                                            }
                                        }

                                    }, new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError volleyError) {
                                            Toast.makeText(getActivity(), "提交失败，请检查网络", Toast.LENGTH_SHORT).show();
                                        }
                                    }) {
                                        //通过重写getParams将参数传给后台
                                        @Override
                                        protected Map<String, String> getParams() {
                                            Map<String, String> paramsMap = new HashMap<String, String>();
                                            paramsMap.put("user_id", userId);
                                            // Status "1" asks the server to turn the report
                                            // reminder on.
                                            paramsMap.put("status", "1");
                                            return paramsMap;
                                        }

                                    };
                                    mqueue.add(stringRequest);
                                } else {
                                    Toast.makeText(getActivity(), "当前网络不可用，请检查网络配置！", Toast.LENGTH_SHORT).show();
                                }
                            }

                        });
                        dialog.setNoButton("取消", new SelfDialog.NoClickListener() {
                            @Override
                            public void onNoClick() {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } else {
                        Toast.makeText(getActivity(), "当前网络不可用，请检查网络配置！", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Name editing uses a custom layout inside an AlertDialog. The layout's own yes and no
        // TextViews act as the buttons.
        nameChangeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View layout = View.inflate(getActivity(), R.layout.myedittext, null);
                final EditText editText = (EditText) layout.findViewById(R.id.title_content);
                final TextView title = layout.findViewById(R.id.title_name);
                title.setText("请输入姓名");
                // The text box is pre-filled with the current header text, which may be the phone
                // number when no name is stored, and the cursor is placed at its end.
                editText.setText(namesView.getText().toString());
                editText.setSelection(namesView.getText().toString().length());
                TextView yes = (TextView) layout.findViewById(R.id.title_yes);
                TextView no = (TextView) layout.findViewById(R.id.title_no);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                // Not cancelable, so back or an outside tap cannot close the dialog; only the
                // layout's yes and no views dismiss it. The built-in negative and positive buttons
                // get empty labels.
                builder.setCancelable(false).setView(layout).setNegativeButton("", null);
                // The positive button's listener does nothing; confirmation is handled by the yes
                // view's listener below.
                builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                final AlertDialog show = builder.create();
                show.show();
                // Dismisses first, then validates. An empty box only shows a toast, and no request
                // is sent.
                yes.setOnClickListener(new View.OnClickListener() {//确定按钮
                    @Override
                    public void onClick(View v) {
                        show.dismiss();
                        editText.getText().toString();
                        System.out.println(editText.getText().toString() + "");
                        // length() counts characters, so a name made only of spaces passes this
                        // check and is sent to the server.
                        if (editText.length() == 0) {
                            Toast.makeText(getActivity(), "输入框不能为空！", Toast.LENGTH_SHORT).show();
                        } else {
                            String baseUrl = ApiUrls.indexBaseUrl + "User/addname";
                            // The queue is built from the application context rather than the
                            // activity.
                            RequestQueue mqueue = Volley.newRequestQueue(getActivity().getApplicationContext());
                            StringRequest stringRequest = new StringRequest(Request.Method.POST, baseUrl, new Response.Listener<String>() {

                                @Override
                                public void onResponse(String response) {
                                    handleResponse(response);

                                }

                                public void handleResponse(String response) {
                                    System.out.println("??????????????????????????????????????????????" + ResponseParser.parse(response));

                                    // A parsed "1" shows the new name in the header. Any other
                                    // value shows the toast saying the data is unchanged, and the
                                    // header keeps its old text.
                                    if (ResponseParser.parse(response).equals("1")) {
                                        Toast.makeText(getActivity(), "修改成功", Toast.LENGTH_SHORT).show();
                                        namesView.setText(editText.getText().toString());
                                    } else {
                                        Toast.makeText(getActivity(), "修改的数据相同", Toast.LENGTH_SHORT).show();
                                    }
                                }

                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    Toast.makeText(getActivity(), "提交失败，请检查网络", Toast.LENGTH_SHORT).show();
                                }
                            }) {
                                //通过重写getParams将参数传给后台
                                @Override
                                protected Map<String, String> getParams() {
                                    Map<String, String> paramsMap = new HashMap<String, String>();
                                    //加入编辑框中的信息，并标上key值
                                    paramsMap.put("user_id", userId);
                                    // The name is read from the box when Volley builds the body,
                                    // not when the user tapped yes.
                                    paramsMap.put("user_name", editText.getText().toString());

                                    return paramsMap;
                                }

                            };
                            mqueue.add(stringRequest);

                        }
                    }
                });
                no.setOnClickListener(new View.OnClickListener() {//取消按钮
                    @Override
                    public void onClick(View v) {
                        show.dismiss();
                    }
                });
            }
        });

        // SMS reminder switch. It follows the same confirm-then-POST pattern as the report switch,
        // but uses the "sms" key and main/sms_status under baseUrl. Turning off sends status "2"
        // and turning on sends "1".
        textNotifyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("sms", Context.MODE_PRIVATE);
                smsEnabled = sharedPreferences.getBoolean("sms", true);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                if (smsEnabled) {
                    SelfDialog dialog = new SelfDialog(getActivity());
                    dialog.setTitleText("提醒");
                    dialog.setMessageText("关闭短信提醒后,事件到点后将不会收到短信提醒！是否关闭？");
                    dialog.setYesButton("确认", new SelfDialog.YesClickListener() {
                        @Override
                        public void onYesClick() {
                            dialog.dismiss();
                            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                                String baseUrl = ApiUrls.baseUrl + "main/sms_status";
                                RequestQueue mqueue = Volley.newRequestQueue(getActivity().getApplicationContext());
                                StringRequest stringRequest = new StringRequest(Request.Method.POST, baseUrl, new Response.Listener<String>() {

                                    @Override
                                    public void onResponse(String response) {
                                        handleResponse(response);

                                    }

                                    public void handleResponse(String response) {
                                        System.out.println("短信??????????????????????????????????????????????" + ResponseParser.parse(response));
                                        if (ResponseParser.parse(response).equals("1")) {

                                            // On success the off glyph and colour are painted
                                            // before the false flag is committed. Both steps
                                            // happen only in this branch.
                                            Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "iconfont.ttf");
                                            textNotifyView.setText("\ue621");
                                            textNotifyView.setTypeface(typeface);
                                            textNotifyView.setTextColor(Color.parseColor("#666665"));
                                            Toast.makeText(getActivity(), "短信提醒已关闭", Toast.LENGTH_SHORT).show();
                                            edit.putBoolean("sms", false);
                                            edit.commit();
                                        } else {
                                            Toast.makeText(getActivity(), "短信提醒关闭失败，请稍后再试！", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError volleyError) {
                                        Toast.makeText(getActivity(), "提交失败，请检查网络", Toast.LENGTH_SHORT).show();
                                    }
                                }) {
                                    //通过重写getParams将参数传给后台
                                    @Override
                                    protected Map<String, String> getParams() {
                                        Map<String, String> paramsMap = new HashMap<String, String>();
                                        paramsMap.put("user_id", userId);
                                        // Status "2" is what the turn-off request sends for SMS;
                                        // the turn-on request below sends "1".
                                        paramsMap.put("status", "2");
                                        return paramsMap;
                                    }

                                };
                                mqueue.add(stringRequest);
                            } else {
                                Toast.makeText(getActivity(), "当前网络不可用，请检查网络配置！", Toast.LENGTH_SHORT).show();
                            }
                        }

                    });
                    dialog.setNoButton("取消", new SelfDialog.NoClickListener() {
                        @Override
                        public void onNoClick() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        SelfDialog dialog = new SelfDialog(getActivity());
                        dialog.setTitleText("提醒");
                        dialog.setMessageText("开启短信提醒后,事件到点后将会收到短信提醒！是否开启？");
                        dialog.setYesButton("确认", new SelfDialog.YesClickListener() {
                            @Override
                            public void onYesClick() {
                                dialog.dismiss();
                                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                                    String baseUrl = ApiUrls.baseUrl + "main/sms_status ";
                                    RequestQueue mqueue = Volley.newRequestQueue(getActivity());
                                    StringRequest stringRequest = new StringRequest(Request.Method.POST, baseUrl, new Response.Listener<String>() {

                                        @Override
                                        public void onResponse(String response) {
                                            handleResponse(response);

                                        }

                                        public void handleResponse(String response) {
                                            System.out.println("短信11??????????????????????????????????????????????" + ResponseParser.parse(response));

                                            if (ResponseParser.parse(response).equals("1")) {
                                                // Stores true first, then repaints with the on glyph
                                                // and colour, and confirms with a toast.
                                                edit.putBoolean("sms", true);
                                                edit.commit();

                                                Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "iconfont.ttf");
                                                textNotifyView.setText("\ue623");
                                                textNotifyView.setTypeface(typeface);
                                                textNotifyView.setTextColor(Color.parseColor("#FE8634"));
                                                Toast.makeText(getActivity(), "短信提醒已开启", Toast.LENGTH_SHORT).show();
                                            } else {
                                                Toast.makeText(getActivity(), "短信提醒开启失败，请稍后再试！", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }, new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError volleyError) {
                                            Toast.makeText(getActivity(), "提交失败，请检查网络", Toast.LENGTH_SHORT).show();
                                        }
                                    }) {
                                        //通过重写getParams将参数传给后台
                                        @Override
                                        protected Map<String, String> getParams() {
                                            Map<String, String> paramsMap = new HashMap<String, String>();
                                            paramsMap.put("user_id", userId);
                                            // Status "1" asks the server to turn SMS reminders on.
                                            paramsMap.put("status", "1");
                                            return paramsMap;
                                        }

                                    };
                                    mqueue.add(stringRequest);
                                } else {
                                    Toast.makeText(getActivity(), "当前网络不可用，请检查网络配置！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        dialog.setNoButton("取消", new SelfDialog.NoClickListener() {
                            @Override
                            public void onNoClick() {
                                dialog.dismiss();
                            }
                        });

                        dialog.show();
                    } else {
                        Toast.makeText(getActivity(), "当前网络不可用，请检查网络配置！", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // The host activity's layout must contain a view with id xiaoshujumenu. Without it,
        // findViewById returns null and performClick throws a NullPointerException.
        rootView.findViewById(R.id.xiaoshuju).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sentiment screen is the host's pager page 6 (a Fragment): switch to it as its tab does.
                getActivity().findViewById(R.id.xiaoshujumenu).performClick();

            }

        });

        // Opens settings and passes the user id as the "user_id" extra.
        rootView.findViewById(R.id.shehzhi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SetActivity.class);
                intent.putExtra("user_id", userId);
                startActivity(intent);
            }

        });

        // Opens the about screen; no extras are passed.
        rootView.findViewById(R.id.guanyu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Aboutactivity.class);
                startActivity(intent);
            }

        });
        // Launches the WeChat mini program through launchWxMiniProgram, passing the page path
        // argument given here.
        rootView.findViewById(R.id.wx_xcx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchWxMiniProgram("");
            }
        });

        rootView.findViewById(R.id.wx_switch).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                try {
                    // Starts the WeChat app's launcher activity by explicit component name.
                    // FLAG_ACTIVITY_NEW_TASK runs it in its own task. When that package or
                    // activity is missing, startActivity throws ActivityNotFoundException, which
                    // becomes the "WeChat not installed" toast.
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(comp);
                    startActivity(intent);

                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_SHORT).show();
                }

            }
        });
        u_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the payment screen (the orders with their pay buttons) with no extras.
                Intent intent = new Intent(getActivity(), Rechargerecord.class);
                startActivity(intent);
            }
        });

        // Phone call reminder switch. It uses the "user_call" key and NewAdd/set_call under
        // baseUrl, and sends a "type" field instead of "status": "0" turns calls off and "1" turns
        // them on.
        phoneNotifyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("sms", Context.MODE_PRIVATE);
                userCallEnabled = sharedPreferences.getBoolean("user_call", true);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                // A stored true offers to turn calls off. A stored false checks the network, then
                // shows a warning that carriers limit how often calls may come in and asks the
                // user to test before turning the switch on.
                if (userCallEnabled) {

                    SelfDialog dialog = new SelfDialog(getActivity());
                    dialog.setTitleText("提醒");
                    dialog.setMessageText("关闭电话提醒后,事件到点后将不会收到语音通知提醒！是否关闭？");
                    dialog.setYesButton("确认", new SelfDialog.YesClickListener() {
                        @Override
                        public void onYesClick() {
                            dialog.dismiss();
                            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                                String baseUrl = ApiUrls.baseUrl + "NewAdd/set_call";
                                RequestQueue mqueue = Volley.newRequestQueue(getActivity());
                                StringRequest stringRequest = new StringRequest(Request.Method.POST, baseUrl, new Response.Listener<String>() {

                                    @Override
                                    public void onResponse(String response) {
                                        handleResponse(response);

                                    }

                                    public void handleResponse(String response) {
                                        System.out.println("语音通知??????????????????????????????????????????????" + ResponseParser.parse(response));
                                        if (ResponseParser.parse(response).equals("1")) {

                                            // On success the off glyph and colour are painted
                                            // before the false flag is committed, and the same
                                            // toast text reports that voice notices are off.
                                            Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "iconfont.ttf");
                                            phoneNotifyView.setText("\ue621");
                                            phoneNotifyView.setTypeface(typeface);
                                            phoneNotifyView.setTextColor(Color.parseColor("#666665"));
                                            Toast.makeText(getActivity(), "语音通知已关闭", Toast.LENGTH_SHORT).show();
                                            edit.putBoolean("user_call", false);
                                            edit.commit();
                                        } else {
                                            Toast.makeText(getActivity(), "语音通知关闭失败，请稍后再试！", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError volleyError) {
                                        Toast.makeText(getActivity(), "提交失败，请检查网络", Toast.LENGTH_SHORT).show();
                                    }
                                }) {
                                    //通过重写getParams将参数传给后台
                                    @Override
                                    protected Map<String, String> getParams() {
                                        Map<String, String> paramsMap = new HashMap<String, String>();
                                        paramsMap.put("user_id", userId);
                                        // "type" "0" asks the server to stop call reminders for
                                        // this user.
                                        paramsMap.put("type", "0");
                                        return paramsMap;
                                    }

                                };
                                mqueue.add(stringRequest);
                            } else {
                                Toast.makeText(getActivity(), "当前网络不可用，请检查网络配置！", Toast.LENGTH_SHORT).show();
                            }
                        }

                    });
                    dialog.setNoButton("取消", new SelfDialog.NoClickListener() {
                        @Override
                        public void onNoClick() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        SelfDialog dialog = new SelfDialog(getActivity());
                        dialog.setTitleText("提醒");
                        dialog.setMessageText("为防止骚扰，运营商对电话拨入有频率限制，打开此开关前请先测试是否有效！");
                        dialog.setYesButton("确认", new SelfDialog.YesClickListener() {
                            @Override
                            public void onYesClick() {
                                dialog.dismiss();
                                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                                    String baseUrl = ApiUrls.baseUrl + "NewAdd/set_call";
                                    RequestQueue mqueue = Volley.newRequestQueue(getActivity());
                                    StringRequest stringRequest = new StringRequest(Request.Method.POST, baseUrl, new Response.Listener<String>() {

                                        @Override
                                        public void onResponse(String response) {
                                            handleResponse(response);

                                        }

                                        public void handleResponse(String response) {
                                            System.out.println("语音通知11??????????????????????????????????????????????" + ResponseParser.parse(response));

                                            if (ResponseParser.parse(response).equals("1")) {
                                                // Commits true before repainting, then shows the
                                                // "phone reminder on" toast. A response other than
                                                // "1" changes nothing.
                                                edit.putBoolean("user_call", true);
                                                edit.commit();

                                                Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "iconfont.ttf");
                                                phoneNotifyView.setText("\ue623");
                                                phoneNotifyView.setTypeface(typeface);
                                                phoneNotifyView.setTextColor(Color.parseColor("#FE8634"));
                                                Toast.makeText(getActivity(), "电话提醒已开启", Toast.LENGTH_SHORT).show();
                                            } else {
                                                Toast.makeText(getActivity(), "电话提醒开启失败，请稍后再试！", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }, new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError volleyError) {
                                            Toast.makeText(getActivity(), "提交失败，请检查网络", Toast.LENGTH_SHORT).show();
                                        }
                                    }) {
                                        //通过重写getParams将参数传给后台
                                        @Override
                                        protected Map<String, String> getParams() {
                                            Map<String, String> paramsMap = new HashMap<String, String>();
                                            paramsMap.put("user_id", userId);
                                            // "type" "1" asks the server to start call reminders.
                                            paramsMap.put("type", "1");
                                            return paramsMap;
                                        }

                                    };
                                    mqueue.add(stringRequest);
                                } else {
                                    Toast.makeText(getActivity(), "当前网络不可用，请检查网络配置！", Toast.LENGTH_SHORT).show();
                                }
                            }

                        });
                        dialog.setNoButton("取消", new SelfDialog.NoClickListener() {
                            @Override
                            public void onNoClick() {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } else {
                        Toast.makeText(getActivity(), "当前网络不可用，请检查网络配置！", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds a WeChat mini program launch request and sends it through an IWXAPI created for the
     * app id. userName carries the mini program's original id and path carries the page to open,
     * and the caller supplies that path. miniprogramType selects the mini program version type.
     */
    private void launchWxMiniProgram(String path) {
        System.out.println("111111111111");
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req miniProgramReq = new WXLaunchMiniProgram.Req();
        miniProgramReq.userName = "YOUR_MINI_PROGRAM_ID";  // 小程序原始id
        miniProgramReq.path = path;                  // 拉起的小程序页面路径
        miniProgramReq.miniprogramType = 0;// 小程序版本类型
        // sendReq hands the request to the WeChat SDK. Its result is ignored, so the user sees no
        // message if WeChat cannot open the mini program.
        api.sendReq(miniProgramReq);
    }
}
