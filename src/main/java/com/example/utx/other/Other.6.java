package com.example.utx.other;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.example.utx.R;
import com.example.utx.derlog.LoadingDialogFactory;
import com.example.utx.down.city.model.Allcity;
import com.example.utx.down.city.model.Allcityo;
import com.example.utx.usermodel.Bankmonde;
import com.example.utx.usermodel.Peoplephone;
import com.example.utx.usermodel.Persion;
import com.example.utx.usermodel.Phonestrmondl;
import com.example.utx.usermodel.Updatecontentmodel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class Other extends Activity implements AMapLocationListener, LocationSource {


    LinearLayout aesLayout;

    LinearLayout layoutRow3;
    LinearLayout advanceTimeLayout;
    LinearLayout addressLayout;
    LinearLayout actionLayout;
    private String userId;

    String cachedData;

    private String pendingValue;
    List<Persion> persons;
    List<Phonestrmondl> phoneList;
    private String listJson;
    Bankmonde bankModel;
    private String extraInfo;
    Updatecontentmodel contentModel;
    String arrayJson;
    ListView personList;
    private String[] names;
    private String[] optionsC;
    private String[] optionsE;
    private String[] nameUserIds;
    ItemAdapter listAdapter;
    Dialog loadingDialog;
    int deleteCount;
    String[] nameArray;
    String[] phoneArray;
    String[] extraNameArray;
    String[] extraPhoneArray;
    private String initialListData;

    class ItemAdapter extends BaseAdapter {
        private ArrayList<HashMap<String,String>> items;
        private Context context;

        //每个convert View都会调用此方法，获得当前所需要的view样式
        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            if(convertView==null)
            {
                convertView = LayoutInflater.from(context).inflate(R.layout.userphone_main, null);
            }
            final ImageView np_img= (ImageView) convertView.findViewById(R.id.np_img);
            final TextView np_name=(TextView)convertView.findViewById(R.id.np_name);
            final TextView user_id=(TextView)convertView.findViewById(R.id.user_id);
            final TextView np_phone=(TextView)convertView.findViewById(R.id.np_phone);
            final TextView np_type=(TextView)convertView.findViewById(R.id.np_type);
            HashMap<String,String> item=items.get(position);
            np_name.setText(item.get("username"));
            user_id.setText(item.get("userid"));
            np_phone.setText(item.get("userphone"));
            if (item.get("pl_type").equals("1")){
                np_type.setText("");
            }else if (item.get("pl_type").equals("2")){
                np_type.setText("");
            }else if (item.get("pl_type").equals("3")){
                np_type.setText("");
            }else if(item.get("pl_type").equals("4")){
                np_type.setText("");
            }
            if (userId.equals(contentModel.getEt_name().getEt_userid())){
                np_img.setVisibility(View.VISIBLE);
            }else{
                np_img.setVisibility(View.GONE);
            }
            np_img.setOnClickListener(new View.OnClickListener() {
                // merged name/phone list built after a delete by phone lookup
                private String mergedJson;

                @Override
                public void onClick(View v) {
                    listAdapter.notifyDataSetChanged();
                    items.remove(position);
                    if (extraInfo == null){
                        for (int i = 0;i < initialListData.length(); i++) {
                            System.out.println(""+optionsC);
                            if (optionsC != null && optionsC.length != 0) {
                                for (int j = 0; j < optionsC.length; j++) {
                                    if (np_phone.getText().toString().equals(optionsC[j])) {
                                        cachedData = optionsE[j];
                                        System.out.println("userid" + optionsC[j]);
                                        loadingDialog = LoadingDialogFactory.createDialog(context, "");
                                        loadingDialog.show();
                                        StringRequest request = new StringRequest(
                                                Request.Method.POST,
                                                "http://api.example/index.php/Home/main/event_pel_del",
                                                new Response.Listener() {
                                                    @Override
                                                    public void onResponse(Object response) {
                                                        handleUpdateResponse((String) response);


                                                    }

                                                    public void handleUpdateResponse(final String response) {
                                                        System.out.println("" + response);
                                                        loadingDialog.dismiss();
                                                        listAdapter.notifyDataSetChanged();
                                                        fitListViewHeight(personList);
                                                        f jj = new f();
                                                        if (deleteCount == 0) {
                                                            List<Persion> slist = new ArrayList<Persion>();

                                                            for (int j = 0; j < persons.size(); j++) {
                                                                Persion m = new Persion();
                                                                System.out.println(j + "//////" + position);
                                                                if (j != position) {
                                                                    m.setName(persons.get(j).getName());
                                                                    m.setPhone(persons.get(j).getPhone());
                                                                    slist.add(m);

                                                                }
                                                            }

                                                            initialListData = jj.a(slist);
                                                        } else {
                                                            f ll = new f();
                                                            List<Peoplephone> peoplePhonelist = ll.a(initialListData,
                                                                    new com.a.a.c.a_2<List<Peoplephone>>() {
                                                                    }.getType()


                                                            );
                                                            List<Persion> arealist = new ArrayList<Persion>();
                                                            for (int j = 0; j < peoplePhonelist.size(); j++) {
                                                                Persion area = new Persion();
                                                                System.out.println(j + "//////" + position);

                                                                if (j != position) {
                                                                    area.setName(peoplePhonelist.get(j).getNp_name());
                                                                    area.setPhone(peoplePhonelist.get(j).getNp_phone());
                                                                    arealist.add(area);

                                                                }
                                                            }
                                                            initialListData = jj.a(arealist);

                                                        }
                                                        System.out.println(position);
                                                        try {
                                                            arrayJson = new JSONArray(initialListData).toString();
                                                            System.out.println("删除后的people>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>电话号码：" + arrayJson);

                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                        deleteCount++;
                                                        System.out.println("" + deleteCount);
                                                    }

                                                }, new Response.ErrorListener() {
                                            @Override
                                            public void onErrorResponse(VolleyError error) {
                                                System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + error);
                                                loadingDialog.dismiss();
                                                Toast.makeText(Other.this, "", Toast.LENGTH_SHORT).show();
                                            }
                                        }) {
                                            @Override
                                            protected Map<String, String> getParams() {
                                                Map<String, String> map = new HashMap<>();
                                                map.put("", cachedData);
                                                return map;
                                            }
                                        };
                                        com.example.utx.Application.Myapplication.getRequestQueue().a(request);
                                        break;
                                    } else {
                                        if (names != null && names.length != 0) {
                                            for (int k = 0; k < names.length; k++) {
                                                if (np_name.getText().toString().equals(names[k])) {
                                                    cachedData = nameUserIds[k];
                                                    System.out.println("userid" + names[k]);

                                                    StringRequest request = new StringRequest(
                                                            Request.Method.POST,
                                                            "http://api.example/index.php/Home/main/event_pel_del",
                                                            new Response.Listener() {
                                                                @Override
                                                                public void onResponse(Object response) {
                                                                    handleUpdateResponse((String) response);


                                                                }

                                                                public void handleUpdateResponse(final String response) {
                                                                    System.out.println("" + response);
                                                                    loadingDialog.dismiss();
                                                                    listAdapter.notifyDataSetChanged();
                                                                    fitListViewHeight(personList);
                                                                    f jj = new f();
                                                                    if (deleteCount == 0) {
                                                                        List<Persion> slist = new ArrayList<Persion>();

                                                                        for (int j = 0; j < persons.size(); j++) {
                                                                            Persion m = new Persion();
                                                                            System.out.println(j + "//////" + position);
                                                                            if (j != position) {
                                                                                m.setName(persons.get(j).getName());
                                                                                m.setPhone(persons.get(j).getPhone());
                                                                                slist.add(m);

                                                                            }
                                                                        }

                                                                        initialListData = jj.a(slist);
                                                                    } else {
                                                                        f ll = new f();
                                                                        List<Peoplephone> peoplePhonelist = ll.a(initialListData,
                                                                                new com.a.a.c.a_2<List<Peoplephone>>() {
                                                                                }.getType()


                                                                        );
                                                                        List<Persion> arealist = new ArrayList<Persion>();
                                                                        for (int j = 0; j < peoplePhonelist.size(); j++) {
                                                                            Persion area = new Persion();
                                                                            System.out.println(j + "//////" + position);

                                                                            if (j != position) {
                                                                                area.setName(peoplePhonelist.get(j).getNp_name());
                                                                                area.setPhone(peoplePhonelist.get(j).getNp_phone());
                                                                                arealist.add(area);

                                                                            }
                                                                        }
                                                                        initialListData = jj.a(arealist);

                                                                    }
                                                                    System.out.println(position);
                                                                    try {
                                                                        arrayJson = new JSONArray(initialListData).toString();
                                                                        System.out.println("删除后的people>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>电话号码：" + arrayJson);

                                                                    } catch (JSONException e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                    deleteCount++;
                                                                    System.out.println("" + deleteCount);
                                                                }

                                                            }, new Response.ErrorListener() {
                                                        @Override
                                                        public void onErrorResponse(VolleyError error) {
                                                            System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + error);
                                                            loadingDialog.dismiss();
                                                            Toast.makeText(Other.this, "", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }) {
                                                        @Override
                                                        protected Map<String, String> getParams() {
                                                            Map<String, String> map = new HashMap<>();
                                                            map.put("", cachedData);
                                                            return map;
                                                        }
                                                    };
                                                    com.example.utx.Application.Myapplication.getRequestQueue().a(request);

                                                    break;
                                                }

                                            }
                                        }
                                    }
                                }
                                break;

                            } else {
                                if (names != null && names.length != 0) {
                                    for (int k = 0; k < names.length; k++) {
                                        if (np_name.getText().toString().equals(names[k])) {
                                            cachedData = nameUserIds[k];
                                            System.out.println("userid" + cachedData);

                                            StringRequest request = new StringRequest(
                                                    Request.Method.POST,
                                                    "http://api.example/index.php/Home/main/event_pel_del",
                                                    new Response.Listener() {
                                                        @Override
                                                        public void onResponse(Object response) {
                                                            handleUpdateResponse((String) response);


                                                        }

                                                        public void handleUpdateResponse(final String response) {
                                                            System.out.println("" + response);
                                                            loadingDialog.dismiss();
                                                            listAdapter.notifyDataSetChanged();
                                                            fitListViewHeight(personList);
                                                            f jj = new f();
                                                            if (deleteCount == 0) {
                                                                List<Persion> slist = new ArrayList<Persion>();

                                                                for (int j = 0; j < persons.size(); j++) {
                                                                    Persion m = new Persion();
                                                                    System.out.println(j + "//////" + position);
                                                                    if (j != position) {
                                                                        m.setName(persons.get(j).getName());
                                                                        m.setPhone(persons.get(j).getPhone());
                                                                        slist.add(m);

                                                                    }
                                                                }

                                                                initialListData = jj.a(slist);
                                                            } else {
                                                                f ll = new f();
                                                                List<Peoplephone> peoplePhonelist = ll.a(initialListData,
                                                                        new com.a.a.c.a_2<List<Peoplephone>>() {
                                                                        }.getType()


                                                                );
                                                                List<Persion> arealist = new ArrayList<Persion>();
                                                                for (int j = 0; j < peoplePhonelist.size(); j++) {
                                                                    Persion area = new Persion();
                                                                    System.out.println(j + "//////" + position);

                                                                    if (j != position) {
                                                                        area.setName(peoplePhonelist.get(j).getNp_name());
                                                                        area.setPhone(peoplePhonelist.get(j).getNp_phone());
                                                                        arealist.add(area);

                                                                    }
                                                                }
                                                                initialListData = jj.a(arealist);

                                                            }
                                                            System.out.println(position);
                                                            try {
                                                                arrayJson = new JSONArray(initialListData).toString();
                                                                System.out.println("删除后的people>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>电话号码：" + arrayJson);

                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                            }
                                                            deleteCount++;
                                                            System.out.println("" + deleteCount);
                                                        }

                                                    }, new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError error) {
                                                    System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + error);
                                                    loadingDialog.dismiss();
                                                    Toast.makeText(Other.this, "", Toast.LENGTH_SHORT).show();
                                                }
                                            }) {
                                                @Override
                                                protected Map<String, String> getParams() {
                                                    Map<String, String> map = new HashMap<>();
                                                    map.put("", cachedData);
                                                    return map;
                                                }
                                            };
                                            com.example.utx.Application.Myapplication.getRequestQueue().a(request);

                                            break;
                                        }

                                    }
                                    break;

                                }
                            }

                        }
                    } else if (extraInfo != null) {
                        f jj = new f();
                        List<Persion> keysList = jj.a(
                                extraInfo,
                                new com.a.a.c.a_2<List<Persion>>() {
                                }.getType()


                        );
                        for (int j = 0; j < keysList.size(); j++) {
                            if (!np_name.getText().toString().equals(keysList.get(j).getName())) {
                                f ll = new f();
                                persons = ll.a(
                                        initialListData,
                                        new com.a.a.c.a_2<List<Persion>>() {
                                        }.getType()


                                );
                                System.out.println("userid11111111111" + cachedData);
                                for (int k = 0; k < arrayJson.length() + persons.size(); k++) {
                                    if (optionsC != null && optionsC.length != 0) {
                                        System.out.println("" + cachedData + np_phone.getText().toString());
                                        for (int j2 = 0; j2 < optionsC.length; j2++) {
                                            System.out.println("phone1[j]" + optionsC[j2]);
                                            if (np_phone.getText().toString().equals(optionsC[j2])) {
                                                cachedData = optionsE[j2];
                                                System.out.println("userid" + cachedData);
                                                loadingDialog.show();
                                                StringRequest request = new StringRequest(
                                                        Request.Method.POST,
                                                        "http://api.example/index.php/Home/main/event_pel_del",
                                                        new Response.Listener() {
                                                            @Override
                                                            public void onResponse(Object response) {
                                                                handleUpdateResponse((String) response);


                                                            }

                                                            public void handleUpdateResponse(final String response) {
                                                                System.out.println("" + response);
                                                                loadingDialog.dismiss();
                                                                listAdapter.notifyDataSetChanged();
                                                                fitListViewHeight(personList);
                                                                f jj = new f();
                                                                if (deleteCount == 0) {
                                                                    List<Persion> slist = new ArrayList<Persion>();

                                                                    for (int j = 0; j < persons.size(); j++) {
                                                                        Persion m = new Persion();
                                                                        System.out.println(j + "//////1" + position);
                                                                        if (!np_name.getText().toString().equals(persons.get(j).getName())) {
                                                                            m.setName(persons.get(j).getName());
                                                                            m.setPhone(persons.get(j).getPhone());
                                                                            slist.add(m);

                                                                        }
                                                                    }

                                                                    initialListData = jj.a(slist);
                                                                } else {
                                                                    f ll = new f();
                                                                    List<Peoplephone> peoplePhonelist = ll.a(initialListData,
                                                                            new com.a.a.c.a_2<List<Peoplephone>>() {
                                                                            }.getType()


                                                                    );
                                                                    List<Persion> arealist = new ArrayList<Persion>();
                                                                    for (int j = 0; j < peoplePhonelist.size(); j++) {
                                                                        Persion area = new Persion();
                                                                        System.out.println(j + "//////2" + position);

                                                                        if (!np_name.getText().toString().equals(peoplePhonelist.get(j).getNp_name())) {
                                                                            area.setName(peoplePhonelist.get(j).getNp_name());
                                                                            area.setPhone(peoplePhonelist.get(j).getNp_phone());
                                                                            arealist.add(area);

                                                                        }
                                                                    }
                                                                    initialListData = jj.a(arealist);

                                                                }
                                                                System.out.println(position);
                                                                if (initialListData.length() == 2) {
                                                                    arrayJson = extraInfo;
                                                                } else {

                                                                    arrayJson = extraInfo;

                                                                }
                                                                System.out.println("删除后的people>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>listdata：" + extraInfo);
                                                                System.out.println("删除后的people>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>array：" + arrayJson);
                                                                deleteCount++;
                                                                System.out.println("" + deleteCount);

                                                            }

                                                        }, new Response.ErrorListener() {
                                                    @Override
                                                    public void onErrorResponse(VolleyError error) {
                                                        System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + error);
                                                        loadingDialog.dismiss();
                                                        Toast.makeText(Other.this, "", Toast.LENGTH_SHORT).show();
                                                    }
                                                }) {
                                                    @Override
                                                    protected Map<String, String> getParams() {
                                                        Map<String, String> map = new HashMap<>();
                                                        map.put("", cachedData);
                                                        return map;
                                                    }
                                                };
                                                com.example.utx.Application.Myapplication.getRequestQueue().a(request);

                                            } else {
                                                if (names != null && names.length != 0) {
                                                    for (int k2 = 0; k2 < names.length; k2++) {
                                                        System.out.println("np_name.getText().toString()" + np_name.getText().toString());
                                                        if (np_name.getText().toString().equals(names[k2])) {
                                                            cachedData = nameUserIds[k2];
                                                            System.out.println("userid" + cachedData);
                                                            StringRequest request = new StringRequest(
                                                                    Request.Method.POST,
                                                                    "http://api.example/index.php/Home/main/event_pel_del",
                                                                    new Response.Listener() {
                                                                        @Override
                                                                        public void onResponse(Object response) {
                                                                            handleUpdateResponse((String) response);


                                                                        }

                                                                        public void handleUpdateResponse(final String response) {
                                                                            System.out.println("" + response);
                                                                            loadingDialog.dismiss();
                                                                            listAdapter.notifyDataSetChanged();
                                                                            fitListViewHeight(personList);
                                                                            f jj = new f();
                                                                            if (deleteCount == 0) {
                                                                                List<Persion> slist = new ArrayList<Persion>();

                                                                                for (int j = 0; j < persons.size(); j++) {
                                                                                    Persion m = new Persion();
                                                                                    System.out.println(j + "//////3" + position);
                                                                                    if (!np_name.getText().toString().equals(persons.get(j).getName())) {
                                                                                        m.setName(persons.get(j).getName());
                                                                                        m.setPhone(persons.get(j).getPhone());
                                                                                        slist.add(m);

                                                                                    }
                                                                                }

                                                                                initialListData = jj.a(slist);
                                                                            } else {
                                                                                f ll = new f();
                                                                                List<Peoplephone> peoplePhonelist = ll.a(initialListData,
                                                                                        new com.a.a.c.a_2<List<Peoplephone>>() {
                                                                                        }.getType()


                                                                                );
                                                                                List<Persion> arealist = new ArrayList<Persion>();
                                                                                for (int j = 0; j < peoplePhonelist.size(); j++) {
                                                                                    Persion area = new Persion();
                                                                                    System.out.println(j + "//////4" + position);

                                                                                    if (!np_name.getText().toString().equals(peoplePhonelist.get(j).getNp_name())) {
                                                                                        area.setName(peoplePhonelist.get(j).getNp_name());
                                                                                        area.setPhone(peoplePhonelist.get(j).getNp_phone());
                                                                                        arealist.add(area);

                                                                                    }
                                                                                }
                                                                                initialListData = jj.a(arealist);

                                                                            }
                                                                            if (initialListData.length() == 2) {
                                                                                arrayJson = extraInfo;
                                                                            } else {

                                                                                arrayJson = extraInfo;

                                                                            }
                                                                            System.out.println("删除后的people>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>listdata：" + extraInfo);
                                                                            System.out.println("删除后的people>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>array：" + arrayJson);
                                                                            deleteCount++;
                                                                            System.out.println("" + deleteCount);

                                                                        }

                                                                    }, new Response.ErrorListener() {
                                                                @Override
                                                                public void onErrorResponse(VolleyError error) {
                                                                    System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + error);
                                                                    loadingDialog.dismiss();
                                                                    Toast.makeText(Other.this, "", Toast.LENGTH_SHORT).show();
                                                                }
                                                            }) {
                                                                @Override
                                                                protected Map<String, String> getParams() {
                                                                    Map<String, String> map = new HashMap<>();
                                                                    map.put("", cachedData);
                                                                    return map;
                                                                }
                                                            };
                                                            com.example.utx.Application.Myapplication.getRequestQueue().a(request);
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                    } else {
                                        if (names != null && names.length != 0) {
                                            System.out.println("" + cachedData + np_phone.getText().toString());
                                            for (int k3 = 0; k3 < names.length; k3++) {
                                                if (np_name.getText().toString().equals(names[k3])) {
                                                    cachedData = nameUserIds[k3];
                                                    System.out.println("userid" + cachedData);

                                                    StringRequest request = new StringRequest(
                                                            Request.Method.POST,
                                                            "http://api.example/index.php/Home/main/event_pel_del",
                                                            new Response.Listener() {
                                                                @Override
                                                                public void onResponse(Object response) {
                                                                    handleUpdateResponse((String) response);


                                                                }

                                                                public void handleUpdateResponse(final String response) {
                                                                    System.out.println("" + response);
                                                                    loadingDialog.dismiss();
                                                                    listAdapter.notifyDataSetChanged();
                                                                    fitListViewHeight(personList);
                                                                    f jj = new f();
                                                                    if (deleteCount == 0) {
                                                                        List<Persion> slist = new ArrayList<Persion>();

                                                                        for (int j = 0; j < persons.size(); j++) {
                                                                            Persion m = new Persion();
                                                                            System.out.println(j + "//////5" + position);
                                                                            if (!np_name.getText().toString().equals(persons.get(j).getName())) {
                                                                                m.setName(persons.get(j).getName());
                                                                                m.setPhone(persons.get(j).getPhone());
                                                                                slist.add(m);

                                                                            }
                                                                        }

                                                                        initialListData = jj.a(slist);
                                                                    } else {
                                                                        f ll = new f();
                                                                        List<Peoplephone> peoplePhonelist = ll.a(initialListData,
                                                                                new com.a.a.c.a_2<List<Peoplephone>>() {
                                                                                }.getType()


                                                                        );
                                                                        List<Persion> arealist = new ArrayList<Persion>();
                                                                        for (int j = 0; j < peoplePhonelist.size(); j++) {
                                                                            Persion area = new Persion();
                                                                            System.out.println(j + "//////6" + position);

                                                                            if (!np_name.getText().toString().equals(peoplePhonelist.get(j).getNp_name())) {
                                                                                area.setName(peoplePhonelist.get(j).getNp_name());
                                                                                area.setPhone(peoplePhonelist.get(j).getNp_phone());
                                                                                arealist.add(area);

                                                                            }
                                                                        }
                                                                        initialListData = jj.a(arealist);

                                                                    }
                                                                    if (initialListData.length() == 2) {
                                                                        arrayJson = extraInfo;
                                                                    } else {
                                                                        List<Peoplephone> extraList = new f().a(
                                                                                extraInfo,
                                                                                new com.a.a.c.a_2<List<Peoplephone>>() {
                                                                                }.getType()


                                                                        );
                                                                        nameArray = new String[extraList.size()];
                                                                        phoneArray = new String[extraList.size()];
                                                                        for (int j = 0; j < extraList.size(); j++) {
                                                                            nameArray[j] = extraList.get(j).getNp_name();
                                                                            System.out.println(nameArray[j]);
                                                                            phoneArray[j] = extraList.get(j).getNp_phone();
                                                                        }

                                                                        f jc = new f();
                                                                        phoneList = jc.a(initialListData,
                                                                                new com.a.a.c.a_2<List<Phonestrmondl>>() {
                                                                                }.getType()


                                                                        );
                                                                        extraNameArray = new String[phoneList.size()];
                                                                        extraPhoneArray = new String[phoneList.size()];
                                                                        for (int j = 0; j < phoneList.size(); j++) {
                                                                            extraNameArray[j] = phoneList.get(j).getNp_name();
                                                                            extraPhoneArray[j] = phoneList.get(j).getNp_phone();
                                                                        }
                                                                        List<String> resultNameList = new ArrayList<String>(Arrays.asList(nameArray));
                                                                        resultNameList.addAll(Arrays.asList(extraNameArray));
                                                                        Object[] names2 = resultNameList.toArray();

                                                                        List<String> resultPhoneList = new ArrayList<String>(Arrays.asList(phoneArray));
                                                                        resultPhoneList.addAll(Arrays.asList(extraPhoneArray));
                                                                        Object[] phones2 = resultPhoneList.toArray();
                                                                        f jj2 = new f();
                                                                        List<Persion> areaslist = new ArrayList<Persion>();
                                                                        for (int j = 0; j < nameArray.length; j++) {
                                                                            Persion ms = new Persion();
                                                                            ms.setName((String) names2[j]);
                                                                            ms.setPhone((String) phones2[j]);

                                                                            areaslist.add(ms);


                                                                        }

                                                                        mergedJson = jj2.a(areaslist);
                                                                        try {

                                                                            arrayJson = new JSONArray(mergedJson).toString();

                                                                        } catch (JSONException e) {
                                                                            e.printStackTrace();
                                                                        }

                                                                    }
                                                                    System.out.println("删除后的people>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>listdata：" + extraInfo);
                                                                    System.out.println("删除后的people>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>array：" + arrayJson);
                                                                    deleteCount++;
                                                                    System.out.println("" + deleteCount);

                                                                }

                                                            }, new Response.ErrorListener() {
                                                        @Override
                                                        public void onErrorResponse(VolleyError error) {
                                                            System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + error);
                                                            loadingDialog.dismiss();
                                                            Toast.makeText(Other.this, "", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }) {
                                                        @Override
                                                        protected Map<String, String> getParams() {
                                                            Map<String, String> map = new HashMap<>();
                                                            map.put("", cachedData);
                                                            return map;
                                                        }
                                                    };
                                                    com.example.utx.Application.Myapplication.getRequestQueue().a(request);

                                                    break;
                                                }

                                            }
                                        }

                                    }


                                    break;
                                }
                            } else {
                                System.out.println("userid111111222111" + cachedData);
                                loadingDialog.dismiss();
                                listAdapter.notifyDataSetChanged();
                                fitListViewHeight(personList);
                                if (deleteCount == 0) {
                                    List<Persion> slist = new ArrayList<Persion>();

                                    for (int k = 0; k < keysList.size(); k++) {
                                        Persion m = new Persion();
                                        if (!keysList.get(k).getName().equals(np_name.getText().toString())) {
                                            m.setName(keysList.get(k).getName());
                                            m.setPhone(keysList.get(k).getPhone());
                                            slist.add(m);

                                        }
                                    }


                                    listJson = jj.a(slist);
                                } else {
                                    f jc = new f();
                                    List<Peoplephone> keysList2 = jc.a(listJson,
                                            new com.a.a.c.a_2<List<Peoplephone>>() {
                                            }.getType()


                                    );
                                    List<Persion> slist = new ArrayList<Persion>();

                                    for (int k = 0; k < keysList2.size(); k++) {
                                        Persion m = new Persion();
                                        if (!keysList2.get(k).getNp_name().equals(np_name.getText().toString())) {
                                            m.setName(keysList2.get(k).getNp_name());
                                            m.setPhone(keysList2.get(k).getNp_phone());
                                            slist.add(m);

                                        }
                                    }

                                    listJson = jj.a(slist);
                                    System.out.println("只删除listdata的数组k" + listJson);
                                }
                                deleteCount++;

                                extraInfo = listJson;
                                System.out.println("只删除listdata的数组" + listJson);
                                if (extraInfo == null){
                                    arrayJson = initialListData;
                                } else if (initialListData == null){
                                    arrayJson = listJson;
                                }
                                System.out.println("添加后的数据1" + listJson);
                                System.out.println(extraInfo.length());
                                System.out.println(extraInfo);
                            }
                        }

                    }
                    System.out.println("删除后的people>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>sslistdata：" + extraInfo);
                    System.out.println("删除后的people>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>ss>array：" + arrayJson);

                }
            });
            return convertView;
        }


        @Override
        public long getItemId(int i)
        {
            return i;
        }



    }



    private String city;
    public ArrayAdapter<String> tipsAdapter;

    AutoCompleteTextView addressInput;
    Allcity addressSuggestions;
    public List<String> itemList;

    class AddressSearchTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchTips((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            handlePostResult((String) result);
        }

        protected void handlePostResult(String result) {
            super.onPostExecute(result);
        }

        protected String fetchTips(String... strings) {
            strings[0].trim().replace(" ", "+");
            try {
                pendingValue = "http://restapi.amap.com/v3/assistant/inputtips?key=YOUR_AMAP_KEY&keywords=" + URLEncoder.encode(addressInput.getText().toString(), "UTF-8") + "&city=" + city;
                System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<" + addressInput.getText().toString());
                StringRequest request = new StringRequest(Request.Method.GET, pendingValue,
                        new Response.Listener() {
                            @Override
                            public void onResponse(Object response) {
                                handleTipsResponse((String) response);
                            }

                            public void handleTipsResponse(final String response) {
                                itemList = new ArrayList<>();
                                System.out.println(response);
                                f jsonCodec = new f();
                                Allcityo allall = jsonCodec.a(response, Allcityo.class);
                                if (allall.getCount() == 0) {
                                    addressInput.getText().clear();
                                } else {

                                    System.out.println("?" + response.replace("[]", "\" \""));
                                    addressSuggestions = jsonCodec.a(response.replace("[]", "\" \""), Allcity.class);
                                    for (int i = 0; i < addressSuggestions.getTips().size(); i++) {
                                        String tip = ((Allcity.Resul) addressSuggestions.getTips().get(i)).getName();
                                        itemList.add(tip);

                                    }

                                    tipsAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.citys_item, itemList);
                                    addressInput.setAdapter(tipsAdapter);
                                    tipsAdapter.notifyDataSetChanged();

                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(Other.this, "", Toast.LENGTH_SHORT).show();
                    }
                }) {
                };
                com.example.utx.Application.Myapplication.getRequestQueue().a(request);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            return null;
        }
    }


}
