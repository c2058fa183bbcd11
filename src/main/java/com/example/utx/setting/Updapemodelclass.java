/*
 * An Android screen that lists a user's event types fetched from a server and lets the user add,
 * rename and delete them. onCreate reads the user id from the launching Intent, binds the views,
 * wires the click listeners and then calls loadModels. loadModels POSTs the id through the shared
 * Volley queue and turns the parsed reply into rows of "name"/"id" maps shown by a new
 * ModelAdapter. Adding a name reloads the whole list, while deleting or renaming changes the
 * shared row maps and the adapter in place. Names are accepted only when they are 1 to 4
 * characters long.
 */
package com.example.utx.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.utx.Application.Myapplication;
import com.example.utx.Networks.ApiUrls;
import com.example.utx.Networks.NetworkUtils;
import com.example.utx.R;
import com.example.utx.ResponseParser;
import com.example.utx.derlog.SelfDialog;
import com.example.utx.iconfont.IconView;
import com.example.utx.usermodel.Butmodels;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Updapemodelclass extends Activity{
    /**
     * Opens the add-name dialog built in setListeners.
     */
    private TextView saveButton;
    private IconView backButton;
    private ListView listView;
    /**
     * Comes from the Intent extra "user_id" and is null when that extra is absent. It is sent as
     * "user_id" when loading and as "userid" when adding.
     */
    private String userId;
    /**
     * Rows of the list, each a map with the keys "name" and "id". A new list is made on every
     * online loadModels call, and the adapter built in the response handler holds this same list
     * object.
     */
    private ArrayList<HashMap<String, String>> modelList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.updatemodel_main);

        // 设置沉浸式体验（适用于API 19及以上），以支持4.4版本的沉浸式模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setTheme(android.R.style.Theme_DeviceDefault_NoActionBar); // 设置无标题栏主题

        // Must be set before loadModels, because that request's getParams reads this field when
        // Volley builds the request body.
        userId =getIntent().getStringExtra("user_id");
        // bindViews has to run first, since setListeners attaches to the button fields and the
        // load response writes to listView; calling them in the other order would throw
        // NullPointerException.
        bindViews();
        setListeners();
        // 加载事件模型数据
        loadModels();
    }

    /**
     * 加载模型数据
     */
    private void loadModels() {
        // When offline, no request is sent and both modelList and the adapter stay as they were.
        if (NetworkUtils.isNetworkAvailable(this)) {
            // A fresh list on each call keeps a reload after an add from appending onto the old
            // rows. The previous adapter keeps its own old list until it is replaced below.
            modelList = new ArrayList<HashMap<String, String>>();
            // The request runs asynchronously, and Volley delivers the listener callbacks on the
            // main thread, so the handler can touch views directly.
            Myapplication.getRequestQueue().add(
                    new StringRequest(StringRequest.Method.POST,
                            " http://app.host.example/index.php/Home/Main/utxmenu",
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    handleModelsResponse(response);
                                }

                                private void handleModelsResponse(String response) {
                                    System.out.println("butshuzhu ///"+ResponseParser.parse(response));
                                    // A parsed reply of "-1" means no data. In that case no
                                    // adapter is set, so whatever the list view showed before
                                    // stays visible.
                                    if (!ResponseParser.parse(response).equals("-1")) {
                                        // 解析数据并更新列表
                                        Gson jsonCodec = new Gson();
                                        // Gson maps the parsed JSON text onto Butmodels, whose
                                        // getType() list supplies one entry per row with
                                        // getTypename() and getId().
                                        Butmodels butmodels = jsonCodec.fromJson(ResponseParser.parse(response), Butmodels.class);

                                        // Copies each entry into a map under the keys that getView
                                        // reads back. For example, two entries become two rows in
                                        // the order the server returned them.
                                        for (int i = 0; i < butmodels.getType().size(); i++) {
                                            HashMap<String, String> map = new HashMap<>();
                                            map.put("name", butmodels.getType().get(i).getTypename());
                                            map.put("id", butmodels.getType().get(i).getId());
                                            modelList.add(map);
                                        }
                                        // A new adapter over the new list is installed every time,
                                        // so after an add the view shows the reloaded rows rather
                                        // than the old list.
                                        ModelAdapter adapter4 = new ModelAdapter(Updapemodelclass.this, modelList);
                                        listView.setAdapter(adapter4);

                                    }
                                }
                            },
                            new Response.ErrorListener() {
                                // On failure nothing happens, so the list keeps its earlier
                                // contents or stays empty.
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // 请求失败，不做处理
                                }
                            }
                    ) {
                        @Override
                        protected Map<String, String> getParams() {
                            // Form body for the list request: only the user id.
                            Map<String, String> listParams = new HashMap<String, String>();
                            listParams.put("user_id", userId);
                            return listParams;
                        }
                    });
        } else {
            Toast.makeText(Updapemodelclass.this, "当前网络不可用，请检查网络配置！", Toast.LENGTH_SHORT).show();
        }
    }

    // 绑定视图组件
    private void bindViews() {
        // Looks up the layout's save button, list view and back icon; these ids must exist in
        // updatemodel_main or the fields stay null.
        saveButton = findViewById(R.id.models_shure);
        listView = findViewById(R.id.updapemode_listview);
        backButton = findViewById(R.id.img_back);
    }

    // 设置事件监听器
    private void setListeners() {
        // The back icon closes this screen.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Updapemodelclass.this.finish();
            }
        });
        // The save button builds a name-entry dialog from the myedittext layout, with its own
        // yes/no text views inside the content.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The inflated view holds a title, an input field and two clickable text views
                // that act as the dialog's real buttons.
                View view = View.inflate(Updapemodelclass.this, R.layout.myedittext, null);
                final EditText editText = (EditText) view.findViewById(R.id.title_content);
                final TextView edithint = (TextView) view.findViewById(R.id.title_name);
                editText.setHint("(请输入的数据小于5个字符)");
                edithint.setText("请输入模板名称");
                final TextView yes = view.findViewById(R.id.title_yes);
                final TextView no = view.findViewById(R.id.title_no);
                AlertDialog.Builder builder =  new AlertDialog.Builder(Updapemodelclass.this);

                // The builder's own buttons get empty labels; the yes and no views inside the
                // layout do the visible work.
                builder.setView(view)
                        .setNegativeButton("", null);
                // Runs the same validation and add request as the yes view below, for the case
                // where the builder's positive button is pressed.
                builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String editt = editText.getText().toString();
                        // editText.length() counts the characters currently typed, spaces
                        // included. An empty field is rejected and more than 4 characters is
                        // rejected, so "abcd" passes while "abcde" shows the too-long toast.
                        if(editText.length() == 0){
                            Toast.makeText(Updapemodelclass.this,"输入的模板名称不能为空！",Toast.LENGTH_SHORT).show();
                        }else if (editText.length() > 4){
                            Toast.makeText(Updapemodelclass.this,"输入的模板名称不能超过四位数！",Toast.LENGTH_SHORT).show();
                        }else {
                            if (NetworkUtils.isNetworkAvailable(Updapemodelclass.this)) {

                                // POSTs the new name together with the user id to the add
                                // endpoint.
                                Myapplication.getRequestQueue().add(
                                        new StringRequest(StringRequest.Method.POST,
                                                " http://app.host.example/index.php/Home/relation/eventtype_add",
                                                new Response.Listener<String>() {
                                                    @Override
                                                    public void onResponse(String response) {
                                                        // 响应成功，处理返回的数据
                                                        handleAddResponse(response);
                                                    }

                                                    // 处理添加结果
                                                    private void handleAddResponse(String response) {
                                                        System.out.println("得到的分类结果//////////////////////////////////////////" + response);
                                                        // The raw reply is compared to "1" without going
                                                        // through ResponseParser. Any other reply is
                                                        // reported to the user as a duplicate name.
                                                        if (response.equals("1")) {
                                                            Toast.makeText(Updapemodelclass.this, "添加成功", Toast.LENGTH_SHORT).show();
                                                            // Reloads the whole list so the new entry appears
                                                            // with the id the server gave it.
                                                            loadModels();
                                                        } else {
                                                            Toast.makeText(Updapemodelclass.this, "存在相同的模板，请重试！", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                },
                                                new Response.ErrorListener() {
                                                    @Override
                                                    public void onErrorResponse(VolleyError error) {

                                                    }
                                                }
                                        ) {
                                            @Override
                                            protected Map<String, String> getParams() {
                                                // Reads the field's text when Volley asks for the
                                                // body, which is the value left in the field after
                                                // the dialog closed.
                                                Map<String, String> listParams = new HashMap<String, String>();
                                                listParams.put("userid", userId); // 将用户ID参数添加到请求中
                                                listParams.put("typename", editText.getText().toString()); // 将模板名称参数添加到请求中
                                                return listParams;
                                            }
                                        });

                            } else {
                                Toast.makeText(Updapemodelclass.this, "当前网络不可用，请检查网络配置！", Toast.LENGTH_SHORT).show();
                            }
                        }

                    }
                });
                // dialog1 is final so the yes and no listeners below can dismiss it.
                final AlertDialog dialog1 = builder.create();
                dialog1.show();

                // The yes view closes the dialog first and then validates. A name that fails the
                // check still closes the dialog, and the user has to tap save again.
                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses before checking, so only a toast is left to report a rejected
                        // name.
                        dialog1.dismiss();
                        String editt = editText.getText().toString();
                        if(editText.length() == 0){
                            Toast.makeText(Updapemodelclass.this,"输入的模板名称不能为空！",Toast.LENGTH_SHORT).show();
                        }else if (editText.length() > 4){
                            Toast.makeText(Updapemodelclass.this,"输入的模板名称不能超过四位数！",Toast.LENGTH_SHORT).show();
                        }else {
                            if (NetworkUtils.isNetworkAvailable(Updapemodelclass.this)) {

                                // Same add request and reply handling as the positive-button path
                                // above.
                                Myapplication.getRequestQueue().add(
                                        new StringRequest(StringRequest.Method.POST,
                                                " http://app.host.example/index.php/Home/relation/eventtype_add",
                                                new Response.Listener<String>() {
                                                    @Override
                                                    public void onResponse(String response) {
                                                        // 响应成功，处理返回的数据
                                                        handleAddResponse(response);
                                                    }

                                                    // 处理添加结果
                                                    private void handleAddResponse(String response) {
                                                        System.out.println("得到的分类结果//////////////////////////////////////////" + response);
                                                        // "1" means added and triggers a full reload; any
                                                        // other reply shows the duplicate-name toast.
                                                        if (response.equals("1")) {
                                                            Toast.makeText(Updapemodelclass.this, "添加成功", Toast.LENGTH_SHORT).show();
                                                            loadModels();
                                                        } else {
                                                            Toast.makeText(Updapemodelclass.this, "存在相同的模板，请重试！", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                },
                                                new Response.ErrorListener() {
                                                    @Override
                                                    public void onErrorResponse(VolleyError error) {

                                                    }
                                                }
                                        ) {
                                            @Override
                                            protected Map<String, String> getParams() {
                                                Map<String, String> listParams = new HashMap<String, String>();
                                                listParams.put("userid", userId); // 将用户ID参数添加到请求中
                                                listParams.put("typename", editText.getText().toString()); // 将模板名称参数添加到请求中
                                                return listParams;
                                            }
                                        });

                            } else {
                                Toast.makeText(Updapemodelclass.this, "当前网络不可用，请检查网络配置！", Toast.LENGTH_SHORT).show();
                            }
                        }

                    }
                });

                // 这是取消按钮的点击事件监听器
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss(); // 关闭对话框
                    }
                });

            }
        });
    }
    /**
     * Adapter over the list of row maps. It keeps the reference it is given rather than a copy, so
     * removing a row here also removes it from modelList.
     */
    class ModelAdapter extends BaseAdapter {
        ArrayList<HashMap<String, String>> models;
        Context context;

        public ModelAdapter(Context context, ArrayList<HashMap<String, String>> models) {
            this.context = context;
            this.models = models;
        }

        @Override
        public int getCount() {
            // One row per map in the shared list.
            return models.size();
        }

        @Override
        public Object getItem(int position) {
            return models.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id; the server id lives only in the map and the
            // id text view.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates the row layout only when Volley-independent view recycling hands in no old
            // view. Child views are looked up and listeners re-attached on every call, so they
            // always refer to the current position.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.updapemodel_other, null);
            }

            IconView imageView = convertView.findViewById(R.id.upmodel_img);
            TextView idView = convertView.findViewById(R.id.upmodel_id);
            TextView nameView = convertView.findViewById(R.id.upmodel_name);
            IconView resetView = convertView.findViewById(R.id.upomodel_reset);

            // Final so the click listeners capture this row's map; a rename writes the new name
            // back into it.
            final HashMap<String, String> item = models.get(position);
            idView.setText(item.get("id"));
            nameView.setText(item.get("name"));

            // 图片点击事件,删除模板
            imageView.setOnClickListener(new View.OnClickListener() {
                // Holds the confirmation dialog so the button callbacks, which are created inside
                // onClick, can dismiss it.
                SelfDialog dialog;

                @Override
                public void onClick(View v) {
                    // A new SelfDialog is made on each tap of the delete icon.
                    dialog =  new SelfDialog(context);
                    dialog.setTitleText("你确定删除该分类？");
                    dialog.setMessageText("点击是，删除该条分类以后不再显示。");
                    // The button set through setYesButton is labelled "否" and only closes the
                    // dialog. The one set through setNoButton is labelled "是" and performs the
                    // delete.
                    dialog.setYesButton("否", new SelfDialog.YesClickListener() {
                        @Override
                        public void onYesClick() {
                            dialog.dismiss();
                        }
                    });
                    dialog.setNoButton("是", new SelfDialog.NoClickListener() {
                        @Override
                        public void onNoClick() {
                            dialog.dismiss();
                            // Deletes through the ApiUrls.baseUrl endpoint without a network check
                            // first; a failed request reaches the error listener's toast instead.
                            String sendTypeUpdate =  ApiUrls.baseUrl + "relation/eventtype";
                            Myapplication.getRequestQueue().add(
                                    new StringRequest(StringRequest.Method.POST,
                                            sendTypeUpdate,
                                            new Response.Listener<String>() {
                                                @Override
                                                public void onResponse(String response) {
                                                    // 响应成功，处理返回的数据
                                                    handleDeleteResponse(response);
                                                }
                                                // 解析返回结果，成功则从列表中移除该项
                                                private void handleDeleteResponse(String response) {
                                                    System.out.println( ResponseParser.parse(response));
                                                    // Only a parsed reply of "1" removes the row.
                                                    // List.remove(Object) uses map equality, so it
                                                    // removes the first map with the same id and name.
                                                    if(ResponseParser.parse(response).equals("1")){
                                                        models.remove(item);
                                                        // Refreshes the list view from the shared list
                                                        // without asking the server again.
                                                        notifyDataSetChanged();
                                                        Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            },
                                            new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError error) {

                                                    // Network or server errors are reported, and the row
                                                    // stays in the list.
                                                    Toast.makeText(context,"提交数据失败，请检查网络",Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                    ) {
                                        @Override
                                        protected Map<String, String> getParams() {
                                            Map<String, String> listParams = new HashMap<String, String>();
                                            // The id is taken from this row's id text view, which
                                            // getView filled from the map's "id" value.
                                            listParams.put("type_id", idView.getText().toString()); // 将分类ID参数添加到请求中
                                            return listParams;
                                        }
                                    });

                        }
                    });
                    dialog.show();

                }
            });

            resetView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The rename dialog reuses the myedittext layout, prefilled with the row's
                    // current name.
                    View view = View.inflate(context, R.layout.myedittext, null);
                    final EditText editText = (EditText) view.findViewById(R.id.title_content);
                    final TextView edithint = (TextView) view.findViewById(R.id.title_name);
                    edithint.setText("请输入模板名称");
                    editText.setHint("(请输入的数据小于5个字符)");
                    editText.setText(item.get("name"));
                    // Moves the cursor after the last character; for a name "ab" the cursor goes
                    // to position 2.
                    editText.setSelection(item.get("name").length());
                    final TextView yes = view.findViewById(R.id.title_yes);
                    final TextView no = view.findViewById(R.id.title_no);
                    AlertDialog.Builder builder = new AlertDialog.Builder(Updapemodelclass.this);
                    // Not cancelable, so back or a tap outside won't close it; only the yes/no
                    // views or the builder buttons do.
                    builder.setCancelable(false)
                            .setView(view)
                            .setNegativeButton("", null);
                    // Runs the same checks and update request as the yes view below.
                    builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String editt = editText.getText().toString();
                            System.out.println(editText.getText().toString());
                            // Same 1-to-4 character rule as for adding; for example "abcde" is
                            // rejected before any request is sent.
                            if(editText.length() == 0){
                                Toast.makeText(Updapemodelclass.this,"模板名称不能为空！",Toast.LENGTH_SHORT).show();
                            }else if (editText.length() > 4){
                                Toast.makeText(Updapemodelclass.this,"模板名称不能超过四位数！",Toast.LENGTH_SHORT).show();
                            }else {
                                if (NetworkUtils.isNetworkAvailable(Updapemodelclass.this)) {
                                    // The rename endpoint is built from ApiUrls.baseUrl, unlike
                                    // the add and list requests.
                                    String sendupdate =  ApiUrls.baseUrl + "relation/eventtype_up";
                                    Myapplication.getRequestQueue().add(
                                            new StringRequest(StringRequest.Method.POST,
                                                    sendupdate,
                                                    new Response.Listener<String>() {
                                                        @Override
                                                        public void onResponse(String response) {
                                                            // 响应成功，处理返回的数据
                                                            handeleUpdateQequest(response);
                                                        }
                                                        // 处理修改结果，成功则更新显示的名称
                                                        private void handeleUpdateQequest(String response) {
                                                            System.out.println(response);
                                                            // On "1" both the map and the text view are updated.
                                                            // The map change keeps the new name when the row is
                                                            // rebound later, and the text view change shows it
                                                            // at once without a reload.
                                                            if(response.equals("1")){
                                                                item.put("name", editText.getText().toString());
                                                                nameView.setText(editText.getText().toString());
                                                                Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                    },
                                                    new Response.ErrorListener() {
                                                        @Override
                                                        public void onErrorResponse(VolleyError error) {
                                                            // 请求失败，不做处理
                                                        }
                                                    }
                                            ) {
                                                @Override
                                                protected Map<String, String> getParams() {
                                                    Map<String, String> listParams = new HashMap<String, String>();
                                                    // Sends the row's server id and the new name from
                                                    // the field.
                                                    listParams.put("type_id", idView.getText().toString()); // 将分类ID参数添加到请求中
                                                    listParams.put("typename", editText.getText().toString());
                                                    return listParams;
                                                }
                                            });

                                } else {
                                    Toast.makeText(Updapemodelclass.this, "当前网络不可用，请检查网络配置！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                    });

                    // Final so the yes and no listeners can close this dialog.
                    final AlertDialog dialog = builder.create();

                    // 显示对话框
                    dialog.show();
                    // Dismisses first, then validates and sends. A rejected name still closes the
                    // dialog and leaves the row unchanged.
                    yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            String editt = editText.getText().toString();
                            System.out.println(editText.getText().toString());
                            if(editText.length() == 0){
                                Toast.makeText(Updapemodelclass.this,"模板名称不能为空！",Toast.LENGTH_SHORT).show();
                            }else if (editText.length() > 4){
                                Toast.makeText(Updapemodelclass.this,"模板名称不能超过四位数！",Toast.LENGTH_SHORT).show();
                            }else {
                                if (NetworkUtils.isNetworkAvailable(Updapemodelclass.this)) {
                                    String sendupdate =  ApiUrls.baseUrl + "relation/eventtype_up";
                                    // Same rename request and in-place update as the
                                    // positive-button path.
                                    Myapplication.getRequestQueue().add(
                                            new StringRequest(StringRequest.Method.POST,
                                                    sendupdate,
                                                    new Response.Listener<String>() {
                                                        @Override
                                                        public void onResponse(String response) {
                                                            // 响应成功，处理返回的数据
                                                            handeleUpdateQequest(response);
                                                        }
                                                        // 处理修改结果，成功则更新显示的名称
                                                        private void handeleUpdateQequest(String response) {
                                                            System.out.println(response);
                                                            // Any reply other than "1" leaves the row as it was
                                                            // and shows nothing.
                                                            if(response.equals("1")){
                                                                item.put("name", editText.getText().toString());
                                                                nameView.setText(editText.getText().toString());
                                                                Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                    },
                                                    new Response.ErrorListener() {
                                                        @Override
                                                        public void onErrorResponse(VolleyError error) {

                                                            // 请求失败，不做处理
                                                        }
                                                    }
                                            ) {
                                                @Override
                                                protected Map<String, String> getParams() {
                                                    Map<String, String> listParams = new HashMap<String, String>();
                                                    // type_id comes from the row's id text view and
                                                    // typename from the field's text at send time.
                                                    listParams.put("type_id", idView.getText().toString()); // 将分类ID参数添加到请求中
                                                    listParams.put("typename", editText.getText().toString()); // 将模板名称参数添加到请求中
                                                    return listParams;
                                                }
                                            });

                                } else {
                                    Toast.makeText(Updapemodelclass.this, "当前网络不可用，请检查网络配置！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
                    // 这是取消按钮的点击事件监听器
                    no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Closes without changes.
                            dialog.dismiss(); // 关闭对话框
                        }
                    });

                }
            });

            // Returns the row, reused or newly inflated, now bound to this position's map.
            return convertView;
        }
    }

}
