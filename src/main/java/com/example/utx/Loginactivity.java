/*
 * Runs a phone sign-up and login screen. The SMS-code button checks the phone, starts a 30-second
 * countdown on a worker thread, uploads device details and posts the phone to User/usercode. The
 * commit button posts the form to User/userreg, along one of two paths chosen by whether the
 * referrer box is empty. With no referrer, a successful registration leads to a second post to
 * User/userlogin, whose reply is saved to the "sms" and "user" preference files before
 * MainActivity opens; with a referrer, MainActivity opens straight from the registration reply.
 * The countdown field is shared by the worker thread and the main-thread handler, and the progress
 * dialog is shared by the commit path and its Volley callbacks.
 */
package com.example.utx;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.utx.Application.Myapplication;
import com.example.utx.Networks.ApiUrls;
import com.example.utx.derlog.LoadingDialogFactory;
import com.example.utx.usermodel.User;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Handles the commit button itself through onClick; the SMS-code and back buttons get their own
 * anonymous listeners in initViews.
 */
public class Loginactivity extends Activity implements View.OnClickListener {

    /**
     * Created anew on each commit and dismissed by whichever registration callback fires first,
     * either the success or the error listener.
     */
    private Dialog progressDialog;
    private EditText phoneEdit;
    private EditText codeEdit,passwordEdit,passwordConfirmEdit,secretEdit;
    private Button requestCodeButton;
    private Button commitButton;
    private TextView backView;
    /**
     * Seconds left on the SMS-code button, starting at 30; the worker thread decrements it and the
     * handler puts it back to 30 when the countdown ends.
     */
    int countdown = 30;
    /**
     * Built in a field initializer, so it binds to the looper of the thread that constructs the
     * activity; the worker thread uses it to update the button on that thread.
     */
    Handler countdownHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Message -9 is one tick: the button shows the current count followed by ")".
            if (msg.what == -9) {
                requestCodeButton.setText(countdown+")");
            } else if (msg.what == -8) {
                requestCodeButton.setText("");
                requestCodeButton.setClickable(true);
                countdown = 30;
            }
        }
    };
    /**
     * The window flags are added before setContentView, and initViews runs only after the layout
     * is inflated, so that findViewById can find the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); // 透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION); // 透明导航栏
        }
        setContentView(R.layout.login_main);
        initViews();
    }

    /**
     * Used for both the user's own phone and the referrer's number, which is why the error toast
     * speaks of either one; the input must pass both the length check and the pattern check.
     */
    private boolean checkPhone(String phone) {
        if (checkLength(phone, 11) && isValid(phone)) {
            return true;
        } else {
            Toast.makeText(this, "手机号或推荐码输入有误！",
                    Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Binds the views and wires the three click paths; the commit button reaches this activity's
     * onClick, while the SMS-code and back buttons get inner listeners.
     */
    private void initViews() {
        passwordEdit = (EditText) findViewById(R.id.edit_pwd1);
        passwordConfirmEdit = (EditText) findViewById(R.id.edit_pwd);
        phoneEdit = (EditText) findViewById(R.id.login_input_phone_et);
        codeEdit = (EditText) findViewById(R.id.login_input_code_et);
        requestCodeButton = (Button) findViewById(R.id.login_request_code_btn);
        commitButton = (Button) findViewById(R.id.login_commit_btn);
               secretEdit=(EditText) findViewById(R.id.edit_secrit);
        backView=(TextView)findViewById(R.id.loginback) ;
        commitButton.setOnClickListener(this);
        requestCodeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String phone = phoneEdit.getText().toString();
                // An invalid phone stops here, before the button is disabled, so no countdown,
                // device upload or code request starts.
                if (!checkPhone(phone))
                    return;
                // Disabling the button and showing the first count right away keeps it from being
                // pressed twice before the first tick arrives.
                requestCodeButton.setClickable(false);
                requestCodeButton.setText(countdown+")");
                // Each tick is posted to the handler, because the button may only be changed on
                // the thread that owns the views.
                new Thread(new Runnable() {

                    @Override
                    public void run() {

                        // Trace from 30: it sends -9 for 30, sleeps a second and decrements, and
                        // repeats down to 0, where it sends -9 and then -8 and breaks. That is 31
                        // ticks over about 30 seconds.
                        while (countdown >= 0) {

                            countdownHandler.sendEmptyMessage(-9);
                            if (countdown <= 0) {
                                countdownHandler.sendEmptyMessage(-8);
                                break;
                            }
                            // If the sleep is interrupted, the stack trace is printed and the
                            // count still goes down, so that tick comes early.
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            countdown--;
                        }
                        // Also runs after the break at 0, so the handler gets -8 twice; a second
                        // -8 only repeats the same reset.
                        countdownHandler.sendEmptyMessage(-8);
                    }
                }).start();
                // The device upload goes out before the code request, on the shared queue, and
                // nothing else waits for its reply.
                uploadDeviceInfo();
                String usercodeurl = ApiUrls.indexBaseUrl + "User/usercode";
                StringRequest stringRequest = new StringRequest(Request.Method.POST,
                        usercodeurl, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                            System.out.println(ResponseParser.parse(s));
                                    // These string comparisons run on the raw reply s, while the
                                    // final else shows the parsed form. The countdown thread still
                                    // sends -8 at the end, which makes the button clickable again
                                    // even after one of these branches has disabled it.
                                    if(s.equals("1")){
                                        Toast.makeText(Loginactivity.this,"", Toast.LENGTH_SHORT).show();
                                    }else if(s.equals("2")){
                                        Toast.makeText(Loginactivity.this,"验证码获取达到上限，请检1小时后再试", Toast.LENGTH_SHORT).show();
                                        requestCodeButton.setClickable(false);
                                    }else if(s.equals("3")){
                                        Toast.makeText(Loginactivity.this,"验证码获取达到上限，请检明日再试", Toast.LENGTH_SHORT).show();
                                        requestCodeButton.setClickable(false);
                                    }else if(s.equals("4")){
                                        Toast.makeText(Loginactivity.this,"验证码获取达到上限，请稍后再试", Toast.LENGTH_SHORT).show();
                                        requestCodeButton.setClickable(false);
                                    }else {
                                        requestCodeButton.setClickable(false);
                                        Toast.makeText(Loginactivity.this,ResponseParser.parse(s),Toast.LENGTH_SHORT).show();
                                    }
                        }
                }, new Response.ErrorListener() {
                    // On a network failure the label is cleared and the button disabled, but the
                    // countdown keeps running, and its closing -8 makes the button clickable
                    // again.
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Toast.makeText(Loginactivity.this, "", Toast.LENGTH_SHORT).show();
                        requestCodeButton.setText("");
                        requestCodeButton.setClickable(false);
                    }
                }) {

                    // Volley calls getParams when it builds the POST body, so the phone is read
                    // from the box at that moment, not at the click.
                    @Override
                    protected Map<String, String> getParams() {
                        java.util.Map<String, String> map = new HashMap<String, String>();
                        map.put("mobile", phoneEdit.getText().toString());
                        return map;
                    }
                };
                Myapplication.getRequestQueue().add(stringRequest);
        }
            // Sends the typed phone, the device model, the OS release, the current date and a
            // fixed platform tag. The reply is only printed, and failures are ignored.
            private void uploadDeviceInfo() {
                String url = ApiUrls.baseUrl + "main/upload";
                StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {
                            System.out.println("" + ResponseParser.parse(result));
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        // Formats the date as year-month-day only, with no time part.
                        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("user_phone", phoneEdit.getText().toString());
                        params.put("name", Build.MODEL);//手机型号
                        params.put("version", Build.VERSION.RELEASE);//手机系统版本
                        params.put("time", df.format(new Date()));//当前时间
                        params.put("terrace","oppo");
                        return params;
                    }
                };
                Myapplication.getRequestQueue().add(stringRequest);
            }
        });
// Back just finishes this activity, and does not stop a running countdown or any pending request.
backView.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        finish();
    }
});

    }

    /**
     * Commit path. The referrer box decides the branch: empty means register and then log in, and
     * a filled box means check the referrer and then register. Both branches post the same four
     * form fields to User/userreg.
     */
    @Override
    public void onClick(View v) {
        // This branch does not call checkPhone on the user's own phone; the fields are sent as
        // typed.
        if (secretEdit.getText().toString().equals("")) {
            System.out.println("" + secretEdit.getText().toString());
                // The dialog can be cancelled, but a cancelled dialog does not cancel the request,
                // so the callbacks can still run and navigate.
                progressDialog = LoadingDialogFactory.create(this, "");
                progressDialog.setCancelable(true);
                progressDialog.show();
                String userreg = ApiUrls.indexBaseUrl + "User/userreg";
                StringRequest stringRequest = new StringRequest(Request.Method.POST,
                        userreg, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {
                            System.out.println("??????????????????????????????????????????????" + ResponseParser.parse(result));
                            // The quoted comparisons below match only when the parsed text keeps
                            // its surrounding double quotes, such as "1" with the quote marks. The
                            // unquoted "6" check handles the same code without them.
                            String fhdata = ResponseParser.parse(result);
                            // The dialog is dismissed before any branch, so it closes whether the
                            // reply is an error code or a user record.
                            progressDialog.dismiss();
                            if (fhdata.equals("\"1\"")) {
                                Toast.makeText(Loginactivity.this, "", Toast.LENGTH_SHORT).show();
                            } else if (fhdata.equals("\"2\"")) {
                                Toast.makeText(Loginactivity.this, "", Toast.LENGTH_SHORT).show();
                            } else if (fhdata.equals("\"4\"")) {
                                Toast.makeText(Loginactivity.this, "", Toast.LENGTH_SHORT).show();
                            } else if (fhdata.equals("\"5\"")) {
                                Toast.makeText(Loginactivity.this, "", Toast.LENGTH_SHORT).show();
                            } else if (fhdata.equals("\"7\"")) {
                                Toast.makeText(Loginactivity.this, "", Toast.LENGTH_SHORT).show();
                            } else if (fhdata.equals("\"6\"")) {
                                Toast.makeText(Loginactivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                            } else if (fhdata.equals("6")) {
                                Toast.makeText(Loginactivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                            } else {
                                User ud = new Gson().fromJson(result, User.class);
                                String loginurl = ApiUrls.indexBaseUrl + "User/userlogin";
                                StringRequest stringRequest = new StringRequest(Request.Method.POST,
                                        loginurl, new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String result) {
                                            // Here the codes "1" and "2" are compared without
                                            // quotes, unlike in the registration reply. Anything
                                            // else is parsed from the raw result as a User.
                                            String bjdata = ResponseParser.parse(result);
                                            System.out.println(bjdata);
                                            if (bjdata.equals("1")) {
                                                Toast.makeText(Loginactivity.this, "", Toast.LENGTH_SHORT).show();

                                            } else if (bjdata.equals("2")) {
                                                Toast.makeText(Loginactivity.this, "", Toast.LENGTH_SHORT).show();
                                            } else {
                                                User ud = new Gson().fromJson(result, User.class);
                                                //短信通知初始化数据
                                                SharedPreferences sms = getSharedPreferences("sms", Context.MODE_PRIVATE);
                                                SharedPreferences.Editor editor = sms.edit();
                                                // equals is called on the values returned by
                                                // getUser_sms and getBl_switch, so both must be
                                                // non-null. The sms flag is true only for "1"; the
                                                // bl_switch flag is false only for "0", so any other
                                                // value, even an empty one, counts as on.
                                                if(ud.getUser_sms().equals("1")){
                                                    editor.putBoolean("sms",true);
                                                    editor.commit();
                                                }else {
                                                    editor.putBoolean("sms",false);
                                                    editor.commit();
                                                }
                                                if(ud.getBl_switch().equals("0")){
                                                    editor.putBoolean("bl_switch",false);
                                                    editor.commit();
                                                }else {
                                                    editor.putBoolean("bl_switch",true);
                                                    editor.commit();
                                                }


                                                // Stores the profile fields from the login reply.
                                                // The password stored is the one typed into the box,
                                                // not a value from the server.
                                                SharedPreferences mySharedPreferences = getSharedPreferences("user",
                                                        Activity.MODE_PRIVATE);
                                                SharedPreferences.Editor editor1 = mySharedPreferences.edit();
                                                editor1.putString("user_name", ud.getUser_name());
                                                editor1.putString("user_phone", ud.getUser_phone());
                                                editor1.putString("user_password", passwordEdit.getText().toString());
                                                editor1.putString("user_logintime", ud.getUser_gettime());
                                                editor1.putString("user_influence",ud.getEffect());
                                                editor1.putString("user_sms_number",ud.getUser_sms_number());
                                                editor1.putString("count",ud.getCount());
                                                editor1.commit();
                                                System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<user_name" + ud.getUser_name());
                                                    // MainActivity gets the id as a string together with
                                                    // the phone and name. Finishing here takes this
                                                    // screen off the back stack.
                                                    Intent intent = new Intent(Loginactivity.this,MainActivity.class);
                                                    intent.putExtra("user_id", Integer.toString(ud.getUser_id()));
                                                    intent.putExtra("phone", ud.getUser_phone());
                                                    intent.putExtra("username", ud.getUser_name());
                                                    startActivity(intent);
                                                    finish();
                                                           }
                                                }
                                        }, new Response.ErrorListener() {
                                    // A failed login shows a toast, then opens Loginsactivity and
                                    // closes this screen, even though the registration just
                                    // succeeded.
                                    @Override
                                    public void onErrorResponse(VolleyError volleyError) {
                                        System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + volleyError);
                                        Toast.makeText(Loginactivity.this,
                                                "", Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(Loginactivity.this, Loginsactivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                }) {
                                    @Override
                                    protected Map<String, String> getParams() {
                                        java.util.Map<String, String> map = new HashMap<String, String>();
                                        map.put("login_phone", phoneEdit.getText().toString());
                                        map.put("login_pwd", passwordEdit.getText().toString());
                                        return map;
                                    }
                                };
                                // Unlike the other requests, which use the shared queue from
                                // Myapplication, this login request goes on a new queue made for
                                // it alone.
                                Volley.newRequestQueue(getApplicationContext()).add(stringRequest);
                            }
                    }
                }, new Response.ErrorListener() {
                    // A network failure dismisses the dialog and stays on this screen, so the user
                    // can try again.
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        progressDialog.dismiss();
                        Toast.makeText(Loginactivity.this, "", Toast.LENGTH_SHORT).show();
                    }
                }) {
                    // The secret box is sent under login_phone, which is how the referrer's number
                    // reaches the server. The password goes under a key with no name.
                    @Override
                    protected Map<String, String> getParams() {
                        java.util.Map<String, String> map = new HashMap<String, String>();
                        map.put("user_phone", phoneEdit.getText().toString());
                        map.put("user_code", codeEdit.getText().toString());
                        map.put("login_phone", secretEdit.getText().toString());
                        map.put("", passwordEdit.getText().toString());
                        return map;
                    }
                };
                Myapplication.getRequestQueue().add(stringRequest);
        }else{

            // On this path the referrer's number must pass the same length and pattern checks as a
            // phone number; if it fails, checkPhone shows a toast and nothing is sent.
            if (!checkPhone(secretEdit.getText().toString()))
                return;
            // A referrer equal to the user's own phone is refused before any request, so no dialog
            // is shown.
            if (phoneEdit.getText().toString().equals(secretEdit.getText().toString())) {
                Toast.makeText(this, "邀请人不能为自己，请重新输入",
                        Toast.LENGTH_SHORT).show();
            } else {
                progressDialog = LoadingDialogFactory.create(this, "");
                progressDialog.setCancelable(true);
                progressDialog.show();
                String userreg = ApiUrls.indexBaseUrl + "User/userreg";
                StringRequest stringRequest = new StringRequest(Request.Method.POST,
                        userreg, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {
                            System.out.println("??????????????????????????????????????????????" + ResponseParser.parse(result));
                            String fhdata = ResponseParser.parse(result);
                            progressDialog.dismiss();
                            // Only the quoted forms of the codes are handled here; an unquoted "6"
                            // falls to the else branch and is parsed as a user.
                            if (fhdata.equals("\"1\"")) {
                                Toast.makeText(Loginactivity.this, "", Toast.LENGTH_SHORT).show();
                            } else if (fhdata.equals("\"2\"")) {
                                Toast.makeText(Loginactivity.this, "", Toast.LENGTH_SHORT).show();
                            } else if (fhdata.equals("\"4\"")) {
                                Toast.makeText(Loginactivity.this, "", Toast.LENGTH_SHORT).show();
                            } else if (fhdata.equals("\"5\"")) {
                                Toast.makeText(Loginactivity.this, "", Toast.LENGTH_SHORT).show();
                            } else if (fhdata.equals("\"7\"")) {
                                Toast.makeText(Loginactivity.this, "", Toast.LENGTH_SHORT).show();
                            } else if (fhdata.equals("\"6\"")) {
                                Toast.makeText(Loginactivity.this, "输入框不能为空", Toast.LENGTH_SHORT).show();
                            } else {
                                // This path opens MainActivity straight from the registration
                                // reply, with no login request and nothing saved to preferences.
                                // Instead it passes the typed password and a tag of "0".
                                User ud = new Gson().fromJson(result, User.class);
                                Intent intent = new Intent(Loginactivity.this, MainActivity.class);
                                intent.putExtra("user_id", Integer.toString(ud.getUser_id()));
                                intent.putExtra("phone", ud.getUser_phone());
                                intent.putExtra("password", passwordEdit.getText().toString());
                                intent.putExtra("tag", "0");
                                startActivity(intent);
                                finish();
                            }


                    }
                    }, new Response.ErrorListener() {
                    // The same failure handling as the other branch: dismiss the dialog, show a
                    // toast, stay on this screen.
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        progressDialog.dismiss();
                        Toast.makeText(Loginactivity.this, "", Toast.LENGTH_SHORT).show();
                    }
                }) {
                    // These are the same four fields as in the other branch, read from the boxes
                    // when Volley builds the body.
                    @Override
                    protected Map<String, String> getParams() {
                        java.util.Map<String, String> map = new HashMap<String, String>();
                        map.put("user_phone", phoneEdit.getText().toString());
                        map.put("user_code", codeEdit.getText().toString());
                        map.put("login_phone", secretEdit.getText().toString());
                        map.put("", passwordEdit.getText().toString());
                        return map;

                    }
                };
                Myapplication.getRequestQueue().add(stringRequest);
            }
        }
    }

    /**
     * True only for a non-empty string of exactly the given length. For example, with length 11, a
     * 10-character or 12-character input returns false.
     */
    public static boolean checkLength(String str, int length) {
        if (str.isEmpty()) {
            return false;
        }
        return str.length() == length;
    }

    /**
     * Returns false for null or empty text before any matching. Otherwise the result is
     * String.matches against the pattern, which must match the whole text.
     */
    public static boolean isValid(String text) {
        if (TextUtils.isEmpty(text))
            return false;
        String regex = "";
        return text.matches(regex);
    }
}
