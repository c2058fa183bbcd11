/*
 * Password reset screen for the phone number handed over by the login screen. When both password
 * fields match, it posts the phone and new password to the reset endpoint. On an exact "1" reply
 * it posts a login with the new password and at once opens the login screen. If that login
 * succeeds, it stores the account and sms flag in preferences the same way the login screen does
 * and starts MainActivity in a cleared task; if it fails, the login screen is opened.
 */
package com.example.utx;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.utx.Networks.ApiUrls;
import com.example.utx.usermodel.User;

import java.util.HashMap;
import java.util.Map;

/**
 * Sendpwdactivity类的功能有：重置密码
 * @file Sendpwdactivity.java
 */

public class Sendpwdactivity extends Activity {
    private EditText newPasswordInput;
    private EditText confirmPasswordInput;
    private Button submitButton;
    private ImageView backButton;
    /**
     * Phone from the "phone" intent extra, sent as user_phone for the reset and as login_phone for
     * the follow-up login; null when the extra is absent.
     */
    private String phone;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(R.layout.getpwd_main);

        phone = getIntent().getStringExtra("phone");
        // initViews must come before setListeners, which calls setOnClickListener on the views it
        // binds.
        initViews();
        setListeners();
    }
    private void setListeners() {
        backButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The only check is that both fields hold identical text; there is no length or
                // emptiness test, so two empty fields also pass and are sent.
                if (newPasswordInput.getText().toString().equals(confirmPasswordInput.getText().toString())) {
                    String url = ApiUrls.indexBaseUrl + "User/useruppwd";
                    // Each request here builds its own queue with Volley.newRequestQueue; the
                    // application context keeps that queue from referring to this activity.
                    Volley.newRequestQueue(getApplicationContext()).add(new StringRequest(Request.Method.POST, url , new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            System.out.println(response);
                            // The raw body must be exactly "1"; any other reply, including "1"
                            // with surrounding whitespace, leaves the screen unchanged with no
                            // message.
                            if (response.equals("1")) {
                                String url = ApiUrls.indexBaseUrl + "User/userlogin";
                                Volley.newRequestQueue(getApplicationContext()).add(new StringRequest(Request.Method.POST, url , new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response3) {
                                        // Same handling as the login screen: "1" and "2" only show
                                        // a message, and any other code means the body is parsed
                                        // as a full User.
                                        String result = ResponseParser.parseResult(response3);
                                        if (result.equals("1")) {
                                            Toast.makeText(Sendpwdactivity.this, "", Toast.LENGTH_SHORT).show();
                                        } else if (result.equals("2")){
                                            Toast.makeText(Sendpwdactivity.this, "", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Gson jsonCodec = new Gson();
                                            User user = jsonCodec.fromJson(response3, User.class);

                                            SharedPreferences.Editor editor = getSharedPreferences("sms", MODE_PRIVATE).edit();
                                            // Only the sms flag is written here; bl_switch and
                                            // user_call keep whatever the last login screen
                                            // session stored.
                                            if (user.getUser_sms().equals("1")) {
                                                editor.putBoolean("sms", true);
                                                editor.commit();
                                            } else {
                                                editor.putBoolean("sms", false);
                                                editor.commit();
                                            }

                                            SharedPreferences.Editor editor1 = getSharedPreferences("user", MODE_PRIVATE).edit();
                                            editor1.putString("user_name", user.getUser_name());
                                            editor1.putString("user_phone", user.getUser_phone());
                                            // The cached password is the new one typed on this
                                            // screen, so a later offline login on the login screen
                                            // accepts it.
                                            editor1.putString("user_password", newPasswordInput.getText().toString());
                                            editor1.putString("user_logintime",user.getUser_gettime());
                                            editor1.putString("user_influence",user.getEffect());
                                            editor1.putString("count", user.getCount());
                                            editor1.commit();
                                            System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<user_name"+user.getUser_name());
                                            Intent toIntent = new Intent(Sendpwdactivity.this, MainActivity.class);
                                            // the login screen started below while this login ran goes with the task
                                            toIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            toIntent.putExtra("user_id", java.lang.Integer.toString(user.getUser_id()));
                                            toIntent.putExtra("phone", user.getUser_phone());
                                            toIntent.putExtra("username",user.getUser_name());
                                            startActivity(toIntent);
                                            finish();
                                        }
                                    }
                                } ,new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError volleyError) {
                                        // A failed follow-up login sends the user to the login
                                        // screen to sign in by hand with the new password.
                                        System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>"+volleyError);
                                        Toast.makeText(Sendpwdactivity.this, "", Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(Sendpwdactivity.this,Loginsactivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                }){
                                    //重写getParams()方法，传递参数
                                    @Override
                                    protected Map<String, String> getParams() {
                                        Map<String, String> params = new HashMap<String, String>();
                                        params.put("login_phone", phone);
                                        params.put("login_pwd", newPasswordInput.getText().toString());
                                        return params;
                                    }
                                });
                                // Runs right after queueing the login, without waiting for its
                                // reply; the queued request keeps running after this activity
                                // finishes and its listeners still read this activity's fields.
                                Intent intent = new Intent(Sendpwdactivity.this, Loginsactivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    } ,new Response.ErrorListener() {
                        // A failed reset request is ignored: no message, and the screen stays open
                        // with the typed passwords.
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                        }
                    }){
                        //重写getParams()方法，传递参数
                        @Override
                        protected Map<String, String> getParams() {
                            // Reset parameters: the phone from the intent and the new password,
                            // read when Volley builds the body.
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("user_phone", phone);
                            params.put("", newPasswordInput.getText().toString());
                            return params;
                        }

                    });
                } else {
                    // Mismatched fields send nothing; the user stays on this screen to retype.
                    Toast.makeText(Sendpwdactivity.this, "密码不一致，请重新输入", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
    private void initViews() {
        newPasswordInput = (EditText) findViewById(R.id.getpassword);
        confirmPasswordInput = (EditText) findViewById(R.id.getpassword1);
        submitButton = (Button) findViewById(R.id.find_pwdfish);
        backButton = (ImageView) findViewById(R.id.sendpwd_back);
    }
}
