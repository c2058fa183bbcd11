/*
 * A feedback form with a contact field and a content field. Submit first requires both fields to
 * be non-empty. It then scans the contact one character at a time against a pattern and checks
 * connectivity. Only then does it POST userid, contact and content to User/userfk. A "1" reply
 * clears the content, opens Myanswerok with user_id and finishes this activity. The back icon and
 * the cancel button both simply finish.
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
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.utx.Networks.ApiUrls;
import com.example.utx.Networks.NetworkUtils;
import com.example.utx.R;
import com.example.utx.ResponseParser;
import com.example.utx.derlog.LoadingDialogFactory;
import com.example.utx.iconfont.IconView;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class Myanswerclass extends Activity {

    /**
     * Set by the contact scan and cleared only after its warning toast. So each submit starts from
     * false, whatever the previous attempt found.
     */
    boolean containsChinese;
    private Button cancelButton;
    private IconView backIcon;
    private EditText contactEdit;
    private EditText contentEdit;
    private Button submitButton;
    private String userId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(R.layout.myanswer_main);

        Intent intent = getIntent();
        userId=intent.getStringExtra("user_id");

        bindViews();
        setClickListeners();
    }
    private void bindViews() {
        cancelButton = (Button)findViewById(R.id.useranswer_nofinish);
        backIcon = (IconView) findViewById(R.id.userback);
        contactEdit = (EditText)findViewById(R.id.user_answername);
        contentEdit = (EditText) findViewById(R.id.user_answercontent);
        submitButton = (Button)findViewById(R.id.useranswer_finish);
    }

    private void setClickListeners() {
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            // Held by the anonymous listener, so the callbacks dismiss the dialog of the latest
            // request. A second tap replaces it.
            private Dialog dialog;
            @Override
            public void onClick(View v) {
                // Either field being empty blocks the submit before any scan or network work.
                if (contentEdit.getText().toString().equals("")||contactEdit.getText().toString().equals("")) {
                    Toast.makeText(Myanswerclass.this, "",Toast.LENGTH_SHORT).show();
                }else {
                    // The loop checks one-character substrings. For "ab1" it tests "a", "b" and
                    // "1" in turn, and it keeps going after a match.
                    String signs=contactEdit.getText().toString();
                    //逐字符匹配联系方式
                    for (int i = 0; i < signs.length(); i++) {
                        String subsign = signs.substring(i, i + 1);
                        // Pattern.matches tests the whole one-character string, so each character
                        // is judged on its own.
                        if (Pattern.matches("", subsign)) {
                            containsChinese = true;
                        }
                    }
                    if (containsChinese) {
                        // The toast says the contact contains Chinese and asks for it to be
                        // entered again.
                        Toast.makeText(Myanswerclass.this, "联系方式中含有中文，请重新输入！ ", Toast.LENGTH_SHORT).show();
                        // Resetting the flag here lets the next submit rescan from a clean state.
                        containsChinese = false;
                    } else {
                        // Connectivity is checked only after the contact passes the scan.
                        if (NetworkUtils.isNetworkAvailable(Myanswerclass.this)) {
                            dialog = LoadingDialogFactory.create(Myanswerclass.this, "");
                            dialog.setCancelable(true);
                            dialog.show();
                            String url = ApiUrls.indexBaseUrl + "User/userfk";
                            Volley.newRequestQueue(getApplicationContext()).add(
                                    new StringRequest(com.android.volley.Request.Method.POST,
                                            url,
                                            new Response.Listener() {
                                                @Override
                                                public void onResponse(Object response) {
                                                    handleResponse((String) response);
                                                }

                                                public void handleResponse(String result) {
                                                    // The dialog is dismissed before the reply is
                                                    // examined, so it closes whatever the outcome.
                                                    dialog.dismiss();
                                                    System.out.println("asdas"+contentEdit.getText().toString());
                                                    System.out.println("??????????????????????????????????????????????"+ResponseParser.parse(result));
                                                    // Only the reply "1" leads anywhere. Any other reply
                                                    // just closes the dialog and leaves the form filled.
                                                    if (ResponseParser.parse(result).equals("1")){
                                                        contentEdit.setText("");
                                                        Intent intent = new Intent(Myanswerclass.this, Myanswerok.class);
                                                        intent.putExtra("user_id", userId);
                                                        startActivity(intent);
                                                        // Finishing removes the form from the back stack, so
                                                        // leaving the confirmation screen does not return to
                                                        // it.
                                                        finish();
                                                    }
                                                }
                                            },
                                            new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError error) {
                                                    dialog.dismiss();
                                                    Toast.makeText(Myanswerclass.this, "", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                    ) {
                                        @Override
                                        protected Map<String, String> getParams() {
                                            Map<String, String> map = new HashMap<String, String>();
                                            map.put("userid", userId);
                                            map.put("contact", contactEdit.getText().toString());
                                            map.put("content", contentEdit.getText().toString());
                                            return map;
                                        }

                                    }
                            );
                        }else {
                            Toast.makeText(Myanswerclass.this, "当前网络不可用，请检查网络配置！  ", Toast.LENGTH_SHORT).show();
                        }

                    }

                }

            }
        });
    }
}
