/*
 * Login screen that checks a phone number and password against the server or, when the network is
 * unavailable or the request fails, against the account cached by the last successful online
 * login. A tap on the login button validates the fields and saves or clears the remembered
 * credentials in the "userinfo" preferences. It then posts them. A successful reply is parsed into
 * a User, written to the "sms" and "user" preferences and passed to MainActivity, and this screen
 * finishes. The same click handler also opens another login screen, and opens the password reset
 * screen with the typed phone number.
 */
package com.example.utx;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.utx.Networks.ApiUrls;
import com.example.utx.Networks.NetworkUtils;
import com.example.utx.derlog.LoadingDialogFactory;
import com.example.utx.usermodel.User;

import java.util.HashMap;
import java.util.Map;

/**
 * 此为登陆界面的主类，关联登陆界面，实现登陆功能。
 * @file Loginsactivity.java
 */
public class Loginsactivity extends Activity implements View.OnClickListener{
    private LinearLayout loginLayout;
    private TextView findPwdLink;
    private TextView loginLink;
    private EditText usernameInput;
    private EditText passwordInput;
    private CheckBox rememberCheckBox;
    private Button loginButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status and navigation window flags were added in API level 19, so older
        // devices keep the default opaque bars.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(R.layout.logins_main);

        // Must run before initViews, which reads these preferences to refill the remembered
        // fields; the field is null until this line.
        prefs = getSharedPreferences("userinfo", MODE_PRIVATE);

        initViews();
        setListeners();
    }
    /**
     * Only the two text links are wired here; the login button gets its listener at the end of
     * initViews, so both methods must run for all three views to respond.
     */
    private void setListeners() {
        loginLink.setOnClickListener(this);
        findPwdLink.setOnClickListener(this);
    }
    private void initViews() {
        loginLayout = (LinearLayout) findViewById(R.id.login_linner);
        findPwdLink = (TextView) findViewById(R.id.find_pwd);

        usernameInput = (EditText) findViewById(R.id.username);
        passwordInput = (EditText) findViewById(R.id.userpassword);
        loginButton = (Button) findViewById(R.id.logins_button);
        loginLink = (TextView) findViewById(R.id.login_but);

        rememberCheckBox = (CheckBox) findViewById(R.id.rember_username);



        // checkboxBoolean and the two strings are written together on every valid login tap,
        // before the server answers, so the form is refilled only when the box was ticked on the
        // last valid tap, whether or not that login succeeded.
        if (prefs.getBoolean("checkboxBoolean", false )) {
            usernameInput.setText(prefs.getString("uname", null));
            passwordInput.setText(prefs.getString("upswd", null));
            rememberCheckBox.setChecked(true);
        }

        loginButton.setOnClickListener(this);

    }

    /**
     * Handle to the "userinfo" remember-me file, assigned in onCreate; initViews and onClick both
     * depend on that having happened.
     */
    SharedPreferences prefs = null;
    /**
     * Checkbox state captured at the most recent valid login tap.
     */
    boolean rememberChecked;
    /**
     * Created anew on each online attempt and dismissed first thing in both the success and the
     * error listener.
     */
    private Dialog loadingDialog;

    @Override
    public void onClick(View v) {
        // Shared by every case; the offline branch replaces it with an explicit MainActivity
        // intent.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.login_but:
                intent.setClass(Loginsactivity.this, Loginactivity.class);
                startActivity(intent);
                break;
            case R.id.logins_button:
                if(v == loginButton){
                    String username = usernameInput.getText().toString();
                    String password = passwordInput.getText().toString();
                    // Whitespace-only input counts as empty, e.g. "  " is rejected, but the
                    // untrimmed text is what gets saved and sent.
                    if (username.trim().equals("")) {
                        Toast.makeText(this, "请您输入用户名！", Toast.LENGTH_SHORT).show();
                    } else if (password.trim().equals("")) {
                        Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
                    } else {
                        // Saving or clearing happens before the network check, so the choice is
                        // stored even when the login afterwards fails.
                        rememberChecked = rememberCheckBox.isChecked();
                        if(rememberChecked){
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("uname", username);
                            editor.putString("upswd", password);

                            editor.putBoolean("checkboxBoolean", true);
                            editor.commit();
                        } else {
                            SharedPreferences.Editor editor = prefs.edit();
                            // Putting null for a string key in a SharedPreferences editor removes
                            // that key, so unticking the box erases the saved name and password.
                            editor.putString("uname", null);
                            editor.putString("upswd",null);

                            editor.putBoolean("checkboxBoolean", false);
                            editor.commit();
                        }

                        // With a connection the credentials go to the server; without one the else
                        // branch compares them with the cached account instead.
                        if(NetworkUtils.isNetworkAvailable(this)){
                            loadingDialog = LoadingDialogFactory.createLoadingDialog(this, "");
                            // Cancelable means the back key can close the dialog, but the queued
                            // request still runs and its listeners still fire.
                            loadingDialog.setCancelable(true);
                            loadingDialog.show();

                            String url = ApiUrls.indexBaseUrl + "User/userlogin";
                            StringRequest request =
                                    new StringRequest(Request.Method.POST, url , new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            loadingDialog.dismiss();
                                            // parseResult reduces the body to a code; "1" and "2"
                                            // each only show a message and keep this screen, and
                                            // any other value means the body is a full user
                                            // record.
                                            String result = ResponseParser.parseResult(response);
                                            System.out.println(result+"///////////////////////////////////////////");
                                            if (result.equals("1")) {
                                                Toast.makeText(Loginsactivity.this, "", Toast.LENGTH_SHORT).show();
                                            } else if (result.equals("2")){
                                                Toast.makeText(Loginsactivity.this, "", Toast.LENGTH_SHORT).show();
                                            } else {
                                                Gson jsonCodec = new Gson();
                                                // Gson maps the entire response body, not the parsed
                                                // code, onto User.
                                                User user = jsonCodec.fromJson(response, User.class);

                                                SharedPreferences.Editor editor = getSharedPreferences("sms", MODE_PRIVATE).edit();
                                                // sms becomes true only for exactly "1", while
                                                // bl_switch and user_call below become false only
                                                // for exactly "0", so a value such as "2" turns sms
                                                // off but bl_switch on.
                                                if (user.getUser_sms().equals("1")) {
                                                    editor.putBoolean("sms", true);
                                                    editor.commit();
                                                } else {
                                                    editor.putBoolean("sms", false);
                                                    editor.commit();
                                                }
                                                if(user.getBl_switch().equals("0")){
                                                    editor.putBoolean("bl_switch", false);
                                                    editor.commit();
                                                }else {
                                                    editor.putBoolean("bl_switch", true);
                                                    editor.commit();
                                                }
                                                if(user.getUser_call().equals("0")){
                                                    editor.putBoolean("user_call", false);
                                                    editor.commit();
                                                } else {
                                                    editor.putBoolean("user_call", true);
                                                    editor.commit();
                                                }
                                                // The "user" file is what the offline checks read
                                                // later; the password is taken from the input field
                                                // at reply time, not from the server.
                                                SharedPreferences.Editor editor1 = getSharedPreferences("user", MODE_PRIVATE).edit();
                                                editor1.putString("user_name", user.getUser_name());
                                                editor1.putString("user_phone", user.getUser_phone());
                                                editor1.putString("user_password", passwordInput.getText().toString());
                                                editor1.putString("user_logintime",user.getUser_gettime());
                                                editor1.putString("user_influence",user.getEffect());
                                                editor1.putString("count", user.getCount());
                                                editor1.putString("user_sms_number",user.getUser_sms_number());
                                                editor1.commit();
                                                System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<user_name"+user.getUser_name());
                                                Intent toIntent = new Intent(Loginsactivity.this, MainActivity.class);
                                                // The numeric id travels as a string; the offline
                                                // paths read the same extra as a string from the
                                                // separate "test" preferences file.
                                                toIntent.putExtra("user_id", java.lang.Integer.toString(user.getUser_id()));
                                                toIntent.putExtra("phone", user.getUser_phone());
                                                toIntent.putExtra("username",user.getUser_name());

                                                startActivity(toIntent);
                                                // Finishing removes the login screen from the back
                                                // stack, so pressing back in MainActivity does not
                                                // return here.
                                                finish();
                                            }
                                        }
                                    } ,new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError volleyError) {
                                            System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>"+volleyError);
                                            loadingDialog.dismiss();
                                            Toast.makeText(Loginsactivity.this, "", Toast.LENGTH_SHORT).show();
                                            // A failed request falls back to the same
                                            // cached-account check as the no-network branch below.
                                            SharedPreferences prefs = getSharedPreferences("user", MODE_PRIVATE);
                                            String user_name = prefs.getString("user_name", "");
                                            String user_phone = prefs.getString("user_phone","");
                                            String user_password = prefs.getString("user_password", "");
                                            SharedPreferences prefs2 = getSharedPreferences("test", MODE_PRIVATE);
                                            String user_id = prefs2.getString("user_id", "");
                                            // The typed name is compared with the cached phone
                                            // because the server login also sends it as
                                            // login_phone; e.g. cached phone 13800000000 and
                                            // password abc let exactly that pair in offline.
                                            if (usernameInput.getText().toString().equals(user_phone) && passwordInput.getText().toString().equals(user_password)) {
                                                Intent intent = new Intent(Loginsactivity.this, MainActivity.class);
                                                intent.putExtra("user_id", user_id);
                                                intent.putExtra("username", user_name);
                                                intent.putExtra("phone", user_phone);
                                                startActivity(intent);
                                                finish();
                                            }else if(user_name.equals("")&&user_password.equals("")){
                                                Toast.makeText(Loginsactivity.this, "检测不到用户名和密码，请联网登录！", Toast.LENGTH_SHORT).show();

                                            }else if(passwordInput.getText().toString().equals(user_password)){
                                                Toast.makeText(Loginsactivity.this, "", Toast.LENGTH_SHORT).show();
                                            }else {
                                                Toast.makeText(Loginsactivity.this, "", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }){
                                        //重写getParams()方法，传递参数
                                        @Override
                                        protected Map<String, String> getParams() {
                                            // Called when Volley builds the request body, so the
                                            // fields are read at send time rather than at the
                                            // moment of the tap.
                                            Map<String, String> params = new HashMap<String, String>();
                                            params.put("login_phone", usernameInput.getText().toString());
                                            params.put("login_pwd", passwordInput.getText().toString());
                                            return params;
                                        }

                                    };
                            // Uses the request queue held by the application-level class in the
                            // Application package rather than a new queue per request.
                            com.example.utx.Application.Myapplication.getRequestQueue().add(request);
                        } else {
                            // No network: the input is compared with the account cached by the
                            // last successful online login.
                            SharedPreferences prefs = getSharedPreferences("user", MODE_PRIVATE);
                            String user_name = prefs.getString("user_name", "");
                            String user_phone = prefs.getString("user_phone","");
                            String user_password = prefs.getString("user_password", "");
                            SharedPreferences prefs2 = getSharedPreferences("test", MODE_PRIVATE);
                            String user_id = prefs2.getString("user_id", "");
                            if (usernameInput.getText().toString().equals(user_phone) && passwordInput.getText().toString().equals(user_password)) {
                                intent = new Intent(Loginsactivity.this, MainActivity.class);
                                intent.putExtra("user_id", user_id);
                                intent.putExtra("username", user_name);
                                intent.putExtra("phone", user_phone);
                                startActivity(intent);
                                finish();
                            }else if(user_name.equals("")&&user_password.equals("")){
                                Toast.makeText(Loginsactivity.this, "检测不到用户名和密码，请联网登录！", Toast.LENGTH_SHORT).show();
                            }else if(passwordInput.getText().toString().equals(user_password)){
                                Toast.makeText(Loginsactivity.this, "", Toast.LENGTH_SHORT).show();
                            }else {
                                Toast.makeText(Loginsactivity.this, "", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
                break;
            // The typed phone number goes along as the "phone" extra, which the reset screen uses
            // as the account to change.
            case R.id.find_pwd:
                intent.setClass(Loginsactivity.this, Sendpwdactivity.class);
                intent.putExtra("phone", usernameInput.getText().toString());
                startActivity(intent);
                break;
        }
    }

}
