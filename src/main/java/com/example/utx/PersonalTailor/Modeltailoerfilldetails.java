/*
 * Shows one user-built template's details and lets the user choose which fields it holds and send
 * it back for review. onCreate reads the template's values from the launching Intent, intut fills
 * the views and wires the back and resubmit clicks, and dorequest then loads the full list of
 * available fields. Only inside that response does it load the saved template, so both are present
 * when the checkbox grid is built. The row list in arrayList is shared with Persiontailoradpater,
 * whose state map records checked positions that the resubmit handler reads back by the same
 * index. Resubmitting posts the edited name, the description and the ids of the checked fields.
 */
package com.example.utx.PersonalTailor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.utx.Application.Myapplication;
import com.example.utx.Networks.ApiUrls;
import com.example.utx.R;
import com.example.utx.ResponseParser;
import com.example.utx.iconfont.IconView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Modeltailoerfilldetails extends Activity {

    private LinearLayout layout;
    private  TextView result;
    private  TextView type;
    private EditText name;
    private  TextView reason;
    private  IconView iconView;
    private  EditText instruction;
    private  LinearLayout textView;
    private  TextView textView2;

    private GridView gridView;
    /**
     * Rows for the field grid, one map per template field: "name" is the shown text, "id" the
     * field key, and "get" is "1" if the saved template already uses the field, else "0". The
     * adapter wraps this same list object.
     */
    private ArrayList<HashMap<String, String>> arrayList;
    private String user_id;
    private String ec_id;
    /**
     * type1 and result1 come from the "type" and "jg" extras and choose the labels in intut; type1
     * is also sent back unchanged as ec_status on resubmit.
     */
    private String type1;
    private String name1;
    private String instruction1;
    private String result1;
    private String reason1;
    /**
     * Stays null until the second response arrives; the resubmit handler returns early while it is
     * null.
     */
    Persiontailoradpater persiontailoradpater;
    /**
     * Set by the model_title response and read by the matching loop and by the resubmit handler's
     * log line.
     */
    Persiontailoermodel persiontailoermodel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tailoerfilldetails);
        // These extra keys match the ones Modeltailoerlist puts when a row is tapped.
        Intent intent =getIntent();
        name1=intent.getStringExtra("name");
        instruction1=intent.getStringExtra("sm");
        type1=intent.getStringExtra("type");
        result1=intent.getStringExtra("jg");
        reason1=intent.getStringExtra("yy");
        ec_id=intent.getStringExtra("ec_id");
        user_id=intent.getStringExtra("user_id");
        // Created before dorequest because the nested response appends rows to it.
        arrayList=new ArrayList<>();
        System.out.println("详细数组、、、、、、、、、"+intent.getStringExtra("ec_id"));
        // intut finds gridView and the label views that the later responses and click handlers
        // use.
        intut();
        dorequest();
    }

    private void dorequest() {
        // First request: the complete list of fields a template may hold, sent with no parameters.
        String url = ApiUrls.baseUrl + "main/model_title";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        System.out.println("////////////////模板字段"+ResponseParser.parse(s));
                        Gson gson=new Gson();
                         // Stored in a field so the nested response and the resubmit handler can
                         // read it; the second request is only sent from here, so the field is
                         // always set before that response runs.
                         persiontailoermodel=gson.fromJson(ResponseParser.parse(s),Persiontailoermodel.class);


                        // Second request: the saved template chosen by user_id and ec_id; only the
                        // first entry of its info list is used.
                        String url = ApiUrls.baseUrl+ "Main/model_list";
                        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                                new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String s) {
                                        System.out.println("////////////////单个模板"+ResponseParser.parse(s));
                                        Gson gson =new Gson();
                                        Modeltailoermodel modeltailoermodel=gson.fromJson(ResponseParser.parse(s),Modeltailoermodel.class);

                                        // comment of the last field that matched the template and was added as selected
                                        String name=null;
                                        // Each form field gets at most one row. A field whose key
                                        // matches a child ne_name is added checked and sets name
                                        // to its comment; other fields are added unchecked.
                                        // Example: form keys et_name "A", et_tel "B", et_lat "C"
                                        // with children et_name and et_lat gives rows A with get
                                        // "1", then B and C with get "0".
                                        for (int j = 0; j < persiontailoermodel.getForm().size(); j++) {
                                            HashMap<String, String> hashMap = new HashMap<String, String>();
                                                    for (int i = 0; i < modeltailoermodel.getInfo().get(0).getChildren().size(); i++) {


                                                    if ((persiontailoermodel.getForm().get(j).getField().equals(modeltailoermodel.getInfo().get(0).getChildren().get(i).getNe_name()))) {
                                                     System.out.println("////////////////aaa单个模板");
                                                        // Location keys "et_lat" and "et_lng" are never
                                                        // added as checked, even when the saved template
                                                        // holds them; they fall through to the unchecked
                                                        // case below.
                                                        if ((modeltailoermodel.getInfo().get(0).getChildren().get(i).getNe_name().equals("et_lat")) || (modeltailoermodel.getInfo().get(0).getChildren().get(i).getNe_name().equals("et_lng"))) {
                                                            System.out.println("////////////////1111单个模板");
                                                      continue;
                                                         } else {
                                                            hashMap.put("name", persiontailoermodel.getForm().get(j).getComment());
                                                            hashMap.put("id", persiontailoermodel.getForm().get(j).getField());
                                                            hashMap.put("get", "1");
                                                            name=persiontailoermodel.getForm().get(j).getComment();
                                                            System.out.println("////////////////单个模板1111111111111111111111111"+name);
                                                            arrayList.add(hashMap);
                                                            break;

                                                         }
                                                    } else if (name != null) {
                                                        if (name.equals(persiontailoermodel.getForm().get(j).getComment())){
                                                     continue;

                                                        }
                                                    }

                                            }
                                            // No field has matched in this pass or any earlier
                                            // one, so the row is added unchecked.
                                            if (name==null) {
                                                hashMap.put("name", persiontailoermodel.getForm().get(j).getComment());
                                                hashMap.put("id", persiontailoermodel.getForm().get(j).getField());
                                                hashMap.put("get", "0");
                                                arrayList.add(hashMap);

                                            }else {
                                                // A match in this pass set name to this very
                                                // comment, so this test stops a second row for it.
                                                // It also drops an unmatched field whose comment
                                                // equals the last matched one.
                                                if (!(name.equals(persiontailoermodel.getForm().get(j).getComment()))) {
                                                    hashMap.put("name", persiontailoermodel.getForm().get(j).getComment());
                                                    hashMap.put("id", persiontailoermodel.getForm().get(j).getField());
                                                    hashMap.put("get", "0");
                                                    arrayList.add(hashMap);

                                            }
                                                }


                                        }

                                // The adapter wraps arrayList itself, so adapter positions are
                                // arrayList indices.
                                persiontailoradpater=new Persiontailoradpater(Modeltailoerfilldetails.this,arrayList);
                                        gridView.setAdapter(persiontailoradpater);


                                    }
                                }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                Toast.makeText(Modeltailoerfilldetails.this, "获取数据失败，请检查网络！", Toast.LENGTH_SHORT).show();
                            }
                        }) {
                            @Override
                            protected Map<String, String> getParams() {
                                Map<String, String> map = new HashMap<>();
                                map.put("user_id", user_id);
                                map.put("ec_id", ec_id);
                                return map;
                            }
                        };
                        Myapplication.getRequestQueue().add(stringRequest);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(Modeltailoerfilldetails.this, "获取数据失败，请检查网络！", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The field list request sends an empty body.
                Map<String, String> map = new HashMap<>();
                return map;
            }
        };
        Myapplication.getRequestQueue().add(stringRequest);
    }

    private void intut() {
        gridView=findViewById(R.id.modeltailoer_change);
        layout=findViewById(R.id.tailoer_linner);
        iconView=findViewById(R.id.itemdetailsback);
         name=findViewById(R.id.tailoerdetails_name);
         instruction=findViewById(R.id.tailoerdetails_ms);
         type=findViewById(R.id.tailoerdetails_type);
        result=findViewById(R.id.tailoerdetails_jg);
        reason=findViewById(R.id.tailoerdetails_yy);
        textView =findViewById(R.id.modeltailoer_xg);
        textView2=findViewById(R.id.modeltailoer_finish);
        name.setText(name1);
        instruction.setText(instruction1);
        // type1 and result1 must be non-null here, since equals is called on them; a missing extra
        // would throw.
        if (type1.equals("1")){
            type.setText("公共模板");


        }else{
            type.setText("私人模板");

        }
        // A review result of "-1" shows the resubmit button and the field grid container. "1" and
        // any other value hide both, so only a failed template can be edited.
        if (result1.equals("-1")){
            result.setText("审核失败");
           textView.setVisibility(View.VISIBLE);
           layout.setVisibility(View.VISIBLE);

        }else if(result1.equals("1")){
            result.setText("审核成功");
            textView.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);

        }else{
            result.setText("审核中......");
            textView.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);

        }
        reason.setText(reason1);
        iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Modeltailoerfilldetails.this.finish();
            }
        });


        // Resubmit: collects the checked field ids, checks them, then posts the updated template.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The field rows are not built yet, or the loading request failed, so there is
                // nothing to submit.
                if (persiontailoradpater==null){
                    return;
                }
                final HashMap<Integer, Boolean> hashMap=persiontailoradpater.state;

                // a counts the checked positions; the adapter only keeps checked positions as
                // keys, so a null test is enough.
                int a=0;
                for (int i = 0; i < persiontailoradpater.getCount(); i++) {
                    if (hashMap.get(i)!=null){
                        System.out.println("选中的///"+persiontailoermodel.getForm().get(i).getComment());
                        a++;
                    }

                }
                // Two passes over the positions: the first sizes the array, the second fills it in
                // ascending position order. Checked positions are looked up in the adapter's list
                // by the same index.
                final String[] id=new String[a];
                   int j=0;
                   for (int i = 0; i < persiontailoradpater.getCount(); i++) {

                       if (hashMap.get(i) != null) {
                           id[j]=arrayList.get(i).get("id");
                           j++;
                       }

                   }

                Gson gson=new Gson();
                ArrayList<String> list=new ArrayList<>();
                System.out.println("idididididdididi////////////"+gson.toJson(id));
                final Gson gson1=new Gson();
                // An empty array serializes to "[]", so this rejects a submit with no field
                // checked.
                if (gson.toJson(id).equals("[]")){
                    Toast.makeText(Modeltailoerfilldetails.this, "模板字段不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Ids are in ascending position order, so this requires the first checked row to
                // be the et_name field. Example: checked ids et_name and et_tel pass; et_tel
                // checked alone gives id[0] = "et_tel" and is rejected.
                if (id[0].equals("et_name")){

                }else{
                    Toast.makeText(Modeltailoerfilldetails.this, "名称字段为必选字段", Toast.LENGTH_SHORT).show();
                    return;
                }

                // A new queue is built for this request instead of the shared one from
                // Myapplication.
                RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
                StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.service.example/Home/main/modelupdate",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String s) {
                                System.out.println("////////////////模板提交"+ResponseParser.parse(s));
                                Gson gson=new Gson();
                                Tailoererromodel tailoererromodel=gson.fromJson(ResponseParser.parse(s),Tailoererromodel.class);
                                // On success the status view turns to "under review" styling and
                                // the resubmit button is disabled, so the same template cannot be
                                // sent twice from this screen.
                                if (tailoererromodel.getStatus().equals("success")){
                                    textView2.setText("审核中......");
                                textView2.setTextColor(Color.parseColor("#ffa500"));
                                textView2.setBackgroundColor(Color.parseColor("#e1e1e1"));
                                textView.setEnabled(false);

                                    final View view = View.inflate(Modeltailoerfilldetails.this, R.layout.aestextview, null);
                                    final TextView textView1=view.findViewById(R.id.aes_name);
                                    // From here on textView2 is the dialog's confirm view,
                                    // shadowing the field updated above.
                                    final TextView textView2=view.findViewById(R.id.aes_shure);
                                    textView1.setText("申请提交成功，我们将在1~3个工作日内完成审核！");
                                    final AlertDialog.Builder builder = new AlertDialog.Builder(Modeltailoerfilldetails.this);
                                    builder.setView(view);
                                    // The positive button has an empty label; the dialog is closed
                                    // by the click on the confirm view below.
                                    builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {


                                        }

                                    });
                                    final AlertDialog dialog2 = builder.create();
                                    dialog2.show();
                                    textView2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog2.dismiss();
                                        }
                                    });
                                }else {
                                    // On any other status the server's info message is shown and
                                    // the screen stays as it was.
                                    Toast.makeText(Modeltailoerfilldetails.this, tailoererromodel.getInfo(), Toast.LENGTH_SHORT).show();


                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Toast.makeText(Modeltailoerfilldetails.this, "提交数据失败，请重试！", Toast.LENGTH_SHORT).show();
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        // Volley calls getParams when it builds the body, so the name and
                        // description are read from the edit fields at send time, not when the
                        // button was pressed.
                        Map<String, String> map = new HashMap<>();
                        map.put("ec_name", name.getText().toString());
                        map.put("ec_status", type1);
                        map.put("shuoming", instruction.getText().toString());
                        map.put("ec_userid", user_id);
                        // The checked ids go out as one JSON array string, e.g.
                        // ["et_name","et_tel"].
                        map.put("ne_name", gson1.toJson(id));
                        map.put("ec_id", ec_id);
                        return map;
                    }
                };
                requestQueue.add(stringRequest);
            }
        });
    }
}
