/*
 * Shows a user's tracked topics in a topic list and the news items of the selected topic in a
 * second list, both built from the news/news_list response. On activity creation the views are
 * bound and the list is requested; Gson maps the reply into publiccsentimentmodels, which every
 * click handler then indexes by row position. The topic list always ends in one blank row that
 * opens an add dialog; adding posts news/news_add, then news/news_ser, then reloads the list.
 * Pull-to-refresh posts news_ser and reloads, a long press can delete a topic through
 * news/news_del, and tapping a news item opens PubliccsentimeWebview.
 */
package com.example.utx.publicsentiment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.example.utx.Networks.NetworkUtils;
import com.example.utx.PersonalTailor.Tailoererromodel;
import com.example.utx.R;
import com.example.utx.ResponseParser;
import com.example.utx.derlog.LoadingDialogFactory;
import com.example.utx.derlog.SelfDialog;
import com.example.utx.iconfont.IconView;
import com.example.utx.toprecord.RefreshableView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Volley delivers its callbacks on the main thread, so the fields below are read and replaced only
 * there, between user events and network replies.
 */
public class Publiccsentimentactivity extends Fragment {

    private RefreshableView refreshableView;
    private ListView horizontalListView;
    private ListView listView;
    /**
     * Read once in onCreate from the "test" preferences; empty when never stored. It is sent as
     * user_id with every request except the delete.
     */
    private String user_id;
    private LinearLayout linearLayout;
    private EditText editText_name;
    private IconView iconView,xiaoyuqing_back,item_changed;
    /**
     * Last parsed news_list reply. It is null until the first reply arrives, and the handlers
     * below index into it directly by row position.
     */
    Publiccsentimentmodels publiccsentimentmodels;
    /**
     * Rows of the news list, keys "name" and "link", built from the children of the topic at
     * itemtyp.
     */
    private ArrayList<HashMap<String, String>> arrayList;
    /**
     * Rows of the topic list, keys "title" and "size". There is one row per topic plus a trailing
     * blank row used as the add entry.
     */
    private ArrayList<HashMap<String, String>> arrayLists;
    /**
     * Read only when the first load scrolls the topic list. Nothing in this class assigns it, so
     * it stays 0.
     */
    public int selectIndex;
    /**
     * Index into getData() of the selected topic. It drives which children fill the news list and
     * which item a news tap opens.
     */
    private int itemtyp=0;
    /**
     * Current loading dialog. Each request replaces it, so a later dismiss acts only on the newest
     * dialog.
     */
    Dialog ddialog;
    HorizontalListViewAdpater adpater;
    /**
     * Root view from onCreateView. intut looks up every child view through it.
     */
    private View prent;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The user id is loaded here, before any view exists, so it is ready when
        // onActivityCreated starts the first request.
        SharedPreferences sharedPreferencs = getActivity().getSharedPreferences("test", Context.MODE_PRIVATE);
        user_id = sharedPreferencs.getString("user_id", "");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null parent means the layout root's own layout_ attributes are not applied against the
        // container.
        prent=LayoutInflater.from(getActivity()).inflate(R.layout.publiccsentiment,null);
        return prent;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // intut must run before dorequestlist, because the response writes to linearLayout,
        // listView and horizontalListView.
        intut();
        dorequestlist();
    }

    //初始加载列表
    private void dorequestlist() {
        // The dialog is cancelable, so the user can close it with back while the request is
        // pending.
        ddialog = LoadingDialogFactory.createLoadingDialog(getActivity(),"");
        ddialog.setCancelable(true);
        ddialog.show();
        // First load. It posts user_id to news_list and, unlike dorequestlists, shows a loading
        // dialog and resets the selection to the first topic.
        String url= ApiUrls.baseUrl+"news/news_list";
        StringRequest request=new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {

                // Both row lists are recreated on each reply, so rows from an earlier load never
                // accumulate.
                arrayList=new ArrayList<>();
                arrayLists=new ArrayList<>();
                Gson jsonCodec = new Gson();
                ddialog.dismiss();
                // The body returned by ResponseParser.parse is mapped onto Publiccsentimentmodels;
                // getData() is its topic list.
                publiccsentimentmodels= jsonCodec.fromJson(ResponseParser.parse(s),Publiccsentimentmodels.class);

                if (publiccsentimentmodels.getData().size()<0){
                    linearLayout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.VISIBLE);
                    HashMap<String, String> stringStringHashMap = new HashMap<>();
                    stringStringHashMap.put("title", "");
                    stringStringHashMap.put("size", "");
                    adpater = new HorizontalListViewAdpater(getActivity(), arrayLists,itemtyp,horizontalListView);
                    horizontalListView.setAdapter(adpater);



                }else {
                    listView.setVisibility(View.VISIBLE);
                    linearLayout.setVisibility(View.VISIBLE);
                    // The loop runs size()+1 times. With 3 topics, i runs 0..3: rows 0–2 carry the
                    // topic titles and counts, and row 3 is the blank add entry.
                    for (int i=0;i<publiccsentimentmodels.getData().size()+1;i++){
                        HashMap<String, String> stringStringHashMap = new HashMap<>();
                        if (i==publiccsentimentmodels.getData().size()){
                            stringStringHashMap.put("title", "");
                            stringStringHashMap.put("size", "");
                        }else {
                        stringStringHashMap.put("title", publiccsentimentmodels.getData().get(i).getTitle());
                            // A topic without a children list shows "(0)". One with 5 children
                            // shows "(5)".
                            if (publiccsentimentmodels.getData().get(i).getChildren()==null){
                                stringStringHashMap.put("size", "(0)");
                            }else {
                            stringStringHashMap.put("size", "("+publiccsentimentmodels.getData().get(i).getChildren().size()+")");}
                        }
                        arrayLists.add(stringStringHashMap);
                    }
                    // The first load always selects the first topic.
                    itemtyp = 0;
                    // The adapter receives itemtyp as the row to highlight.
                    adpater = new HorizontalListViewAdpater(getActivity(), arrayLists,itemtyp,horizontalListView);
                    horizontalListView.setAdapter(adpater);
                        // With an empty topic list, get(0) throws IndexOutOfBoundsException. The
                        // catch swallows it and the news list keeps its previous adapter.
                        try { if (publiccsentimentmodels.getData().get(itemtyp).getChildren()==null){

                        }else {
                            for (int j=0;j<publiccsentimentmodels.getData().get(itemtyp).getChildren().size();j++){
                                HashMap<String, String> stringStringHashMap = new HashMap<>();
                                stringStringHashMap.put("name",publiccsentimentmodels.getData().get(itemtyp).getChildren().get(j).getTitle());
                                stringStringHashMap.put("link",publiccsentimentmodels.getData().get(itemtyp).getChildren().get(j).getUrl());
                                arrayList.add(stringStringHashMap);
                                // A new adapter is set on each pass of the loop, so the one left
                                // after the loop holds every child. When there are no children, no
                                // adapter is set here.
                                PubliccentimeAdpater publiccentimeAdpater = new PubliccentimeAdpater(getActivity(), arrayList);
                                listView.setAdapter(publiccentimeAdpater);
                                horizontalListView.setSelection(selectIndex);
                            }
                        }

                        } catch (Exception e) {
                        }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Returns early when the fragment is detached, because getActivity() is then null
                // and Toast.makeText needs a context.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(),"",Toast.LENGTH_SHORT).show();
                ddialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map =new HashMap<>();
                // Volley calls getParams when it builds the POST body, so user_id is read at send
                // time.
                map.put("user_id",user_id);
                return map;
            }
        };
        // Goes through the shared queue from Myapplication.
        Myapplication.getRequestQueue().add(request);



    }
    //添加字段

    private void dorequest() {
        // Adds a topic. The title sent is whatever editText_name holds when Volley builds the
        // body.
        ddialog = LoadingDialogFactory.createLoadingDialog(getActivity(),"");
        ddialog.setCancelable(true);
        ddialog.show();
        String url= ApiUrls.baseUrl+"news/news_add";
        StringRequest request=new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                System.out.println(""+ResponseParser.parse(s));
                Gson jsonCodec = new Gson();
                // The add reply is mapped onto Tailoererromodel. Its status "success" marks a
                // stored topic.
                Tailoererromodel tailoererromodel = jsonCodec.fromJson(ResponseParser.parse(s), Tailoererromodel.class);
                if (tailoererromodel.getStatus().equals("success")) {
                    // The input is cleared only on success, so a rejected title stays for editing.
                    editText_name.setText("");
                    ddialog.dismiss();
                    ddialog = LoadingDialogFactory.createLoadingDialog(getActivity(),"");
                    ddialog.setCancelable(true);
                    ddialog.show();
                    ddialog.dismiss();
                    // After a successful add, news_ser is posted and then the list reloads.
                    dorequestfor();
                } else {
                    ddialog.dismiss();
                   // An empty info string falls back to a fixed "field already exists" message.
                   // Otherwise the server's own info text is shown.
                   if (tailoererromodel.getInfo().equals("")){
                       Toast.makeText(getActivity(),"该字段已存在，请重新输入一个新的！",Toast.LENGTH_SHORT).show();
                   }else {
                       Toast.makeText(getActivity(),tailoererromodel.getInfo(),Toast.LENGTH_SHORT).show();
                   }
                 }
                System.out.println("" +
                        tailoererromodel.getInfo());
            }
            // Posts user_id to news_ser with its own loading dialog. Success and error both end in
            // dorequestlist, so the topics reload either way.
            private void dorequestfor(){
                ddialog = LoadingDialogFactory.createLoadingDialog(getActivity(),"");
                ddialog.setCancelable(true);
                ddialog.show();
                String url= ApiUrls.baseUrl+"news/news_ser";
                StringRequest request=new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        System.out.println(""+ResponseParser.parse(s));
                        ddialog.dismiss();
                        // The full reload also resets itemtyp to 0, so the first topic becomes
                        // selected.
                        dorequestlist();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        ddialog.dismiss();
                        dorequestlist();
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> map =new HashMap<>();
                        map.put("user_id",user_id);
                        return map;
                    }
                };
                Myapplication.getRequestQueue().add(request);
            }

        },  new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(getActivity(),"",Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map =new HashMap<>();
                map.put("user_id",user_id);
                // The title comes from editText_name. The dialog handlers copy their input there
                // before calling dorequest.
                map.put("title",editText_name.getText().toString());
                return map;
            }
        };
        Myapplication.getRequestQueue().add(request);

    }

    /**
     * Binds every view from prent and installs all listeners. It needs onCreateView to have set
     * prent first.
     */
    private void intut() {
        refreshableView= (RefreshableView)prent. findViewById(R.id.publiccsentime_title_listviewref);
        horizontalListView=(ListView)prent.findViewById(R.id.publiccsentime_title_listview);
        linearLayout=(LinearLayout) prent.findViewById(R.id.linner_items);
        item_changed=(IconView)prent.findViewById(R.id.item_changed);
        listView=(ListView) prent.findViewById(R.id.publiccentiment_listview);
        editText_name=(EditText) prent.findViewById(R.id.publiccsentiment_name);
        iconView=(IconView) prent.findViewById(R.id.publiccentime_find);
        refreshableView.setOnRefreshListener(new RefreshableView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a network, finishRefreshing is called at once so the pull header closes
                // instead of waiting for a reply.
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // With a network, refreshing goes through dorequestref, which always ends in
                    // dorequestlists and finishRefreshing.
                    dorequestref();

                } else {
                    Toast.makeText(getActivity(), "当前网络不可用，请检查网络配置！", Toast.LENGTH_LONG).show();
                    refreshableView.finishRefreshing();
                }

            }
        }, 0);
        // A long press on a topic asks for confirmation. The delete request runs from the "no"
        // button, and the "yes" button only closes the dialog.
        horizontalListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            private SelfDialog selfDialog;

            @Override
            public boolean onItemLongClick(final AdapterView<?> adapterView, View view, final int position, long l) {
                //最后一项是添加按钮，没有对应的事件
                if (position>=publiccsentimentmodels.getData().size()){
                    return false;
                }
                System.out.println(position+"长按删除事件、、、、+"+publiccsentimentmodels.getData().get(position).getTitle());
                selfDialog = new SelfDialog(getActivity());
                selfDialog.setTitleText("");
                selfDialog.setMessageText("点击是，删除这个事件，以后不再显示。");
                // The "yes" handler only dismisses. Nothing is sent.
                selfDialog.setYesButton("", new SelfDialog.YesClickListener() {
                    @Override
                    public void onYesClick() {
                        selfDialog.dismiss();
                    }
                });
                selfDialog.setNoButton("", new SelfDialog.NoClickListener() {
                    @Override
                    public void onNoClick() {
                        // The "no" handler posts the topic's news_id to news_del.
                        String url= ApiUrls.baseUrl+"news/news_del";
                       StringRequest request=new StringRequest( Request.Method.POST,url,new Response.Listener<String>() {

                            @Override
                            public void onResponse(String s) {
                                Toast.makeText(getActivity(),"",Toast.LENGTH_SHORT).show();
                                System.out.println(""+ResponseParser.parse(s));
                                selfDialog.dismiss();
                                // The selection goes back to the first topic, because the deleted
                                // index may no longer exist after the reload.
                                itemtyp=0;
                                // Reloads without a loading dialog and keeps itemtyp, now 0.
                                dorequestlists();

                            }
                        },new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                Toast.makeText(getActivity(),"",Toast.LENGTH_SHORT).show();
                                selfDialog.dismiss();
                            }
                        }){
                            @Override
                            protected Map<String, String> getParams() {
                                Map<String, String> map=new HashMap<>();
                                // The id is looked up at send time from the current
                                // publiccsentimentmodels, using the position captured at the long
                                // press.
                                map.put("news_id",publiccsentimentmodels.getData().get(position).getId());
                                return map;
                            }
                        };
                        // This request uses a new queue from Volley.newRequestQueue instead of the
                        // shared Myapplication queue.
                        Volley.newRequestQueue(getActivity()).add(request);
                    }
                });
                selfDialog.show();
                return false;
            }
        });
        // A tap on the last row opens the add dialog. A tap on any other row selects that topic
        // and shows its news.
        horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The last row is the blank entry added after the topics. With 3 topics,
                // arrayLists has 4 rows and index 3 opens the dialog.
                if (i==arrayLists.size()-1){
                    View mEditText=View.inflate(getActivity(),R.layout.myedittext,null);
                    final EditText mContent = (EditText) mEditText.findViewById(R.id.title_content);
                    TextView title = (TextView) mEditText.findViewById(R.id.title_name);
                    title.setText("");
                    TextView yes=(TextView) mEditText.findViewById(R.id.title_yes);
                    TextView no=(TextView) mEditText.findViewById(R.id.title_no);
                    // The builder's buttons have empty labels. Input is handled by the yes/no
                    // TextViews inside the inflated myedittext layout.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()); //先得到构造器
                    // The dialog is not cancelable, so it closes only through its own buttons.
                    builder.setCancelable(false)
                            .setView(mEditText)
                            .setNegativeButton("", null);

                    builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }

                    });

                final AlertDialog dialog1= builder.create();
                dialog1.show();
                    // The text is copied into editText_name before the check, because dorequest
                    // reads the title from that field.
                    yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog1.dismiss();
                            String s=mContent.getText().toString();
                            editText_name.setText(mContent.getText().toString());
                            System.out.println(""+mContent.getText().toString());

                            // Empty input only shows a toast. No request is sent.
                            if (mContent.getText().length()==0){
                                Toast.makeText(getActivity(),"输入框不能为空！",Toast.LENGTH_SHORT).show();
                            }else {
                                dorequest();
                            }
                        }
                    });
                    no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog1.dismiss();
                        }
                    });


                }else {
                    // A topic with no children shows a toast and keeps the previous selection and
                    // news list.
                    if (publiccsentimentmodels.getData().get(i).getChildren()==null){
                            Toast.makeText(getActivity(),"该字段暂无数据",Toast.LENGTH_SHORT).show();
                    }else {
                        // The news rows are rebuilt from the tapped topic's children, in the same
                        // order as the model.
                        arrayList= new ArrayList<>();
                        for (int j=0;j<publiccsentimentmodels.getData().get(i).getChildren().size();j++){
                            HashMap<String, String> stringStringHashMap = new HashMap<>();
                            stringStringHashMap.put("name",publiccsentimentmodels.getData().get(i).getChildren().get(j).getTitle());
                            stringStringHashMap.put("link",publiccsentimentmodels.getData().get(i).getChildren().get(j).getUrl());
                            arrayList.add(stringStringHashMap);
                        }
                        PubliccentimeAdpater publiccentimeAdpater = new PubliccentimeAdpater(getActivity(), arrayList);
                        listView.setAdapter(publiccentimeAdpater);
                        // itemtyp is stored so news taps and later reloads refer to this topic.
                        itemtyp=i;
                        // The adapter's highlighted row is updated in place and redrawn, without
                        // building a new adapter.
                        adpater.selectIndex=i;
                        adpater.notifyDataSetChanged();
                        horizontalListView.setSelection(i);
                    }
                }
            }
        });

        // The item_changed icon opens the same add dialog as the trailing topic row.
        item_changed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View mEditText=View.inflate(getActivity(),R.layout.myedittext,null);
                final EditText mContent = (EditText) mEditText.findViewById(R.id.title_content);
                TextView title = (TextView) mEditText.findViewById(R.id.title_name);
                title.setText("");
                TextView yes=(TextView) mEditText.findViewById(R.id.title_yes);
                TextView no=(TextView) mEditText.findViewById(R.id.title_no);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()); //先得到构造器
                builder.setCancelable(false)
                        .setView(mEditText)
                        .setNegativeButton("", null);

                builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }

                });

            final AlertDialog dialog1= builder.create();
            dialog1.show();
                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();
                        String s=mContent.getText().toString();
                        // The input is copied into editText_name here as well, for dorequest to
                        // send as the title.
                        editText_name.setText(mContent.getText().toString());
                        System.out.println(""+mContent.getText().toString());

                        if (mContent.getText().length()==0){
                            Toast.makeText(getActivity(),"输入框不能为空！",Toast.LENGTH_SHORT).show();
                        }else {
                            dorequest();
                        }
                    }
                });
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();
                    }
                });

            }
        });
        // The icon beside the inline field sends that field's text directly. Empty text only shows
        // a toast.
        iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //输入不为空时添加字段
                if (editText_name.getText().toString().equals("")){
                    Toast.makeText(getActivity(),"",Toast.LENGTH_SHORT).show();
                }else {
                    dorequest();
                }
            }
        });
        // Title and url are read from the model at itemtyp and row i, not from arrayList. Both are
        // built from the same children list in the same order.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent=new Intent(getActivity(),PubliccsentimeWebview.class);
                intent.putExtra("name",publiccsentimentmodels.getData().get(itemtyp).getChildren().get(i).getTitle());
                intent.putExtra("url",publiccsentimentmodels.getData().get(itemtyp).getChildren().get(i).getUrl());
                startActivity(intent);
            }
        });

    }
    //下拉刷新：先请求news_ser，再重新加载列表
    private void dorequestref() {
        // Pull-to-refresh posts news_ser. Success and error both reload through dorequestlists.
        String url= ApiUrls.baseUrl+"news/news_ser";
        StringRequest request=new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                System.out.println(""+ResponseParser.parse(s));
                dorequestlists();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dorequestlists();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map =new HashMap<>();
                map.put("user_id",user_id);
                return map;
            }
        };
        Myapplication.getRequestQueue().add(request);

    }
    //刷新listview
    private void dorequestlists() {
        String url= ApiUrls.baseUrl+"news/news_list";
       StringRequest request=new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                arrayList=new ArrayList<>();
                arrayLists=new ArrayList<>();
                Gson jsonCodec = new Gson();
                publiccsentimentmodels= jsonCodec.fromJson(ResponseParser.parse(s),Publiccsentimentmodels.class);
                if (publiccsentimentmodels.getData().size()<0){
                    linearLayout.setVisibility(View.GONE);
                }else {
                    linearLayout.setVisibility(View.VISIBLE);
                    // Same size()+1 loop as the first load: one row per topic and a blank add row
                    // at the end.
                    for (int i=0;i<publiccsentimentmodels.getData().size()+1;i++){
                        HashMap<String, String> stringStringHashMap = new HashMap<>();
                        if (i==publiccsentimentmodels.getData().size()){
                            stringStringHashMap.put("title", "");
                            stringStringHashMap.put("size", "");
                        }else {
                            stringStringHashMap.put("title", publiccsentimentmodels.getData().get(i).getTitle());
                            if (publiccsentimentmodels.getData().get(i).getChildren()==null){
                                stringStringHashMap.put("size", "(0)");
                            }else {
                                stringStringHashMap.put("size", "("+publiccsentimentmodels.getData().get(i).getChildren().size()+")");}

                        }
                        arrayLists.add(stringStringHashMap);
                    }
                    // The new adapter highlights the previous itemtyp, so the selection survives a
                    // refresh.
                    adpater = new HorizontalListViewAdpater(getActivity(), arrayLists,itemtyp,horizontalListView);
                    horizontalListView.setAdapter(adpater);
                    // If the topic list shrank and itemtyp is past its end, get throws. The catch
                    // skips the news-list update and the scroll.
                    try {
                        if (publiccsentimentmodels.getData().get(itemtyp).getChildren()==null){

                            // A topic without children shows a toast. The empty arrayList set
                            // below still clears the news list.
                            Toast.makeText(getActivity(),"该字段暂无数据",Toast.LENGTH_SHORT).show();

                        }else {
                            for (int j=0;j<publiccsentimentmodels.getData().get(itemtyp).getChildren().size();j++){
                                HashMap<String, String> stringStringHashMap = new HashMap<>();
                                stringStringHashMap.put("name",publiccsentimentmodels.getData().get(itemtyp).getChildren().get(j).getTitle());
                                stringStringHashMap.put("link",publiccsentimentmodels.getData().get(itemtyp).getChildren().get(j).getUrl());
                                arrayList.add(stringStringHashMap);
                            }
                        }
                        horizontalListView.setSelection(itemtyp);
                        PubliccentimeAdpater publiccentimeAdpater = new PubliccentimeAdpater(getActivity(), arrayList);
                        listView.setAdapter(publiccentimeAdpater);
                    } catch (Exception e) {
                    }

                }
                // Called after every successful reply, including reloads after a delete when no
                // pull was in progress.
                refreshableView.finishRefreshing();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(getActivity(),"",Toast.LENGTH_SHORT).show();
                // On failure the pull header is closed as well, so it does not stay open.
                refreshableView.finishRefreshing();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("user_id", user_id);
                return map;
            }
        };
        Myapplication.getRequestQueue().add(request);
    }

}
