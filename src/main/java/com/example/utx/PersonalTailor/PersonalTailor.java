/*
 * Loads the list of selectable template fields from the server into a grid and submits a new
 * template request built from the user's choices. onCreate calls intut to bind views and
 * listeners, reads user_id from the "test" preferences, then calls dorequest, whose response fills
 * arrayList, persiontailoermodel and the grid adapter. The icon chooser screen returns through
 * onActivityResult, which stores icon_id. The submit click reads the adapter's selection state,
 * maps selected positions back to field names in persiontailoermodel, validates them and posts
 * them with the form text. After a successful post it rebuilds the grid so the selections start
 * empty.
 */
package com.example.utx.PersonalTailor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.utx.Application.Myapplication;
import com.example.utx.Networks.ApiUrls;
import com.example.utx.R;
import com.example.utx.ResponseParser;
import com.example.utx.iconfont.IconView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 说明：个人订制版块
 */


public class PersonalTailor extends Activity {
    private EditText introduce;
    private EditText name;
    private GridView gridView;
    private RadioButton radioButton1, radioButton2;
    /**
     * tailoer holds "2" or "1" depending on which radio button is checked; user_id is sent as
     * ec_userid.
     */
    private String tailoer, user_id;
    private IconView back;
    /**
     * Stays null until the field list arrives; the submit click returns early while it is null.
     */
    Persiontailoradpater persiontailoradpater;
    /**
     * Grid position i matches form entry i, because arrayList is built in form order; the submit
     * handler relies on that to map positions to field names.
     */
    Persiontailoermodel persiontailoermodel;
    /**
     * Code is the request code passed to startActivityForResult; Code1 is the only result code
     * onActivityResult accepts from the icon screen.
     */
    private int Code = 1001;
    private int Code1 = 1002;
    //定义第一个TextView
    private TextView textView;
    private IconView add_iconchoose, icon_view;
    /**
     * Starts empty, which the submit check treats as no icon chosen.
     */
    private String icon_id = "";
    //定义一个集合存数据
    private ArrayList<HashMap<String, String>> arrayList;

    //用来初始化里面的相关控件
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modelstailor);
        intut();
        // If user_id was never stored, it falls back to an empty string and is still sent.
        SharedPreferences sp = getSharedPreferences("test", MODE_PRIVATE);
        user_id = sp.getString("user_id", "");
        // Must exist before dorequest, because the response handler appends to it.
        arrayList = new ArrayList<HashMap<String, String>>();

        //这里执行的时候是直接进行下载信息
        dorequest();
    }

    //重写activityresult来获取之前选择图标的id
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must match, so a cancelled chooser (RESULT_CANCELED) stores nothing and data
        // is never read.
        if (requestCode == Code && resultCode == Code1) {
            //得到的是一个String
            String extra = data.getStringExtra("icon_code");
            // icon_code is the glyph text shown in the IconView; icon_id is the value posted as
            // ec_icon.
            icon_view.setText(extra);
            //得到id了
            icon_id = data.getStringExtra("icon_id");
            System.out.println("icon_id/////////////////////"+icon_id);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //获取webserver的数据
    private void dorequest() {
        // POST with an empty parameter map; the server returns the available template fields.
        String url = ApiUrls.baseUrl + "main/model_title";
        StringRequest request = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String json) {
                        System.out.println("////////////////模板字段" + ResponseParser.parse(json));
                        Gson codec = new Gson();
                        persiontailoermodel = codec.fromJson(ResponseParser.parse(json), Persiontailoermodel.class);
                        // Each form entry becomes a map with "name" (the comment shown in the
                        // grid) and "id" (the field key).
                        for (int j = 0; j < persiontailoermodel.getForm().size(); j++) {
                            HashMap<String, String> hashMap = new HashMap<String, String>();
                            hashMap.put("name", persiontailoermodel.getForm().get(j).getComment());
                            hashMap.put("id", persiontailoermodel.getForm().get(j).getField());
                            arrayList.add(hashMap);
                        }
                        // The adapter is created only here, after the data has arrived.
                        persiontailoradpater = new Persiontailoradpater(PersonalTailor.this, arrayList);
                        gridView.setAdapter(persiontailoradpater);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // On failure the adapter stays null, so the submit button does nothing.
                        Toast.makeText(PersonalTailor.this, "获取数据失败，请检查网络！", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                return map;
            }
        };
        Myapplication.getRequestQueue().add(request);
    }



    private void intut() {
        add_iconchoose = (IconView) findViewById(R.id.add_iconchoose);
        icon_view = (IconView) findViewById(R.id.add_mondelname_icon);
        back = (IconView) findViewById(R.id.personadtailorback);
        name = (EditText) findViewById(R.id.add_mondelname);
        introduce = (EditText) findViewById(R.id.add_modelintroduce);
        gridView = (GridView) findViewById(R.id.models_listname);
        radioButton1 = (RadioButton) findViewById(R.id.persiontailor);
        radioButton2 = (RadioButton) findViewById(R.id.persionall);
        textView = (TextView) findViewById(R.id.application_model);

        //由点击事件来跳转到图标选择界面
        add_iconchoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonalTailor.this, Iconfontactivity.class);
                startActivityForResult(intent, Code);
            }
        });


        //由点击事件来查询往期申请的模板信息
        findViewById(R.id.model_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_model_list = new Intent(PersonalTailor.this, Modeltailoerlist.class);
                startActivity(intent_model_list);
            }
        });


        //点击返回到上个页面
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //这里点击的时候直接去作模板提交出来。
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If neither radio button is checked, tailoer keeps its earlier value, which is
                // null at first.
                if (radioButton1.isChecked()) {
                    tailoer = "2";
                } else if (radioButton2.isChecked()) {
                    tailoer = "1";
                }

                final Gson jsonCodec = new Gson();
                if (persiontailoradpater == null) {
                    return;
                }
                // A position counts as selected whenever its entry is non-null; the Boolean value
                // itself is not inspected. Example: entries at 0 and 3 give s1 = 2.
                HashMap<Integer, Boolean> state = persiontailoradpater.state;
                int s1 = 0;
                //这个用来获取钩子选择的字段信息,用户点击判断哪个被选择
                for (int i = 0; i < persiontailoradpater.getCount(); i++) {
                    if (state.get(i) != null) {
                        System.out.println("选中的///" + persiontailoermodel.getForm().get(i).getComment());
                        s1++;
                    }
                }
                //将list的数组中的各个字段给这个String，然后传送给服务器。
                final String[] strings = new String[s1];

                int j = 0;
                //点击确定后获取钩子信息
                for (int i = 0; i < persiontailoradpater.getCount(); i++) {
                    if (state.get(i) != null) {
                        strings[j] = persiontailoermodel.getForm().get(i).getField();
                        j++;
                    }
                }
                ArrayList<Integer> integers = new ArrayList<Integer>();
                System.out.println("idididididdididi////////////" + jsonCodec.toJson(strings) + "//////" + tailoer);
                // Gson turns an empty array into "[]", so this requires at least one selected
                // field as well as an icon.
                if (!jsonCodec.toJson(strings).equals("[]") && icon_id != null && icon_id != "") {
                    // This passes only when the first selected field is et_name. Example: with
                    // form[0] = et_name, selecting positions 0 and 3 gives ["et_name", …] and
                    // passes, while selecting only position 3 fails.
                    if (strings[0].equals("et_name")) {
                        String url = ApiUrls.baseUrl + "main/modelinsert";
                        StringRequest request = new StringRequest(Request.Method.POST,
                                url,
                                new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String json) {
                                        System.out.println("////////////////模板提交" + ResponseParser.parse(json));
                                        Gson codec = new Gson();
                                        final Tailoererromodel tailoererromodel = codec.fromJson(ResponseParser.parse(json), Tailoererromodel.class);
                                        // Any status other than "success" shows the server's info
                                        // text and leaves the form as it is.
                                        if (tailoererromodel.getStatus().equals("success")) {
                                            //数据插入成功后是直接清空方便用户
                                            name.setText("");
                                            introduce.setText("");
                                            //重新生成字段列表，清空选中状态
                                            arrayList = new ArrayList<HashMap<String, String>>();
                                            for (int j = 0; j < persiontailoermodel.getForm().size(); j++) {
                                                HashMap<String, String> hashMap = new HashMap<String, String>();
                                                hashMap.put("name", persiontailoermodel.getForm().get(j).getComment());
                                                hashMap.put("id", persiontailoermodel.getForm().get(j).getField());
                                                arrayList.add(hashMap);
                                            }
                                            persiontailoradpater = new Persiontailoradpater(PersonalTailor.this, arrayList);
                                            gridView.setAdapter(persiontailoradpater);
                                            // The dialog uses a custom view; its aes_shure text
                                            // acts as the close button, and the empty positive
                                            // button does nothing.
                                            View inflate = View.inflate(PersonalTailor.this, R.layout.aestextview, null);
                                            TextView sure1 = (TextView) inflate.findViewById(R.id.aes_name);
                                            TextView sure2 = (TextView) inflate.findViewById(R.id.aes_shure);
                                            sure1.setText("申请提交成功，我们将在1~3个工作日内完成审核！");
                                            AlertDialog.Builder builder = new AlertDialog.Builder(PersonalTailor.this);
                                            builder.setView(inflate);
                                            builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {

                                                }
                                            });
                                            final AlertDialog dialog1 = builder.create();
                                            dialog1.show();
                                            // The listener is attached after create() because it
                                            // needs the dialog1 reference.
                                            sure2.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog1.dismiss();
                                                }
                                            });
                                        } else {
                                            Toast.makeText(PersonalTailor.this, tailoererromodel.getInfo() , Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                },
                                new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError volleyError) {
                                        Toast.makeText(PersonalTailor.this, "提交数据失败，请重试！", Toast.LENGTH_SHORT).show();
                                    }
                                }
                        ) {
                            @Override
                            protected Map<String, String> getParams() {
                                // Volley calls getParams when it builds the body, so the name and
                                // description are read then, not at click time.
                                Map<String, String> map = new HashMap<String, String>();
                                map.put("ec_name", name.getText().toString());
                                map.put("ec_status", tailoer);
                                map.put("shuoming", introduce.getText().toString());
                                map.put("ec_userid", user_id);
                                // The selected field keys go as a JSON array string, e.g.
                                // ["et_name","et_phone"].
                                map.put("ne_name", jsonCodec.toJson(strings));
                                map.put("ec_icon", icon_id);
                                System.out.println("icon_id///////////////////////////"+icon_id);
                                return map;
                            }
                        };
                        Myapplication.getRequestQueue().add(request);
                    } else {
                        Toast.makeText(PersonalTailor.this, "名称字段为必选字段", Toast.LENGTH_SHORT).show();
                    }
                } else if (icon_id!=null&&icon_id!=""){
                    Toast.makeText(PersonalTailor.this, "模板字段不能为空！", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(PersonalTailor.this, "请选择模板图标后再提交！！", Toast.LENGTH_SHORT).show();
                }
            }

        });
    }

}
