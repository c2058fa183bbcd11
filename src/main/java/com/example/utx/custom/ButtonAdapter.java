/*
 * Supplies rows for a ListView of categories, each built from a HashMap holding a label under
 * "but" and an id under "butid". getView writes the label and the id into two TextViews and
 * highlights the row whose position equals selectedIndex. Tapping a row's Category_right icon
 * opens a dialog asking for a new name of at most four characters. On confirm it POSTs the row id
 * and the name to relation/eventtype_up through Volley, and a reply of exactly "1" makes the host
 * reload its menu. The Context must be a MainActivity, because the success handler casts it to
 * one.
 */
package com.example.utx.custom;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.utx.MainActivity;
import com.example.utx.Networks.ApiUrls;
import com.example.utx.Networks.NetworkUtils;
import com.example.utx.R;
import com.example.utx.iconfont.IconView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ButtonAdapter extends BaseAdapter {
    /**
     * Every map must contain "but", or the equals checks in getView throw a NullPointerException;
     * "butid" becomes the type_id sent to the server.
     */
    private ArrayList<HashMap<String,String>> items;
    private Context context;

    /**
     * Only copied into selectedIndex by the constructor; getView compares against selectedIndex
     * alone.
     */
    private int selectedPosition;
    private ListView listView;
    public int selectedIndex;
    public ButtonAdapter(Context context, ArrayList<HashMap<String, String>> items, int selectedPosition, ListView listView) {
        this.items = items;
        this.context = context;
        this.selectedPosition = selectedPosition;
        this.listView = listView;
        selectedIndex = selectedPosition;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an item if the list is reordered.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so every visible property below (icon visibility, colors, margins,
        // gravity) must be set again on each call, not only on fresh inflation.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.butlistview, null);
        }
        final HashMap<String, String> map = items.get(position);    // 对应列表的某一行
        TextView but_other=(TextView) convertView.findViewById(R.id.but_other);
        final TextView but_otherid=(TextView) convertView.findViewById(R.id.but_otherid);
        final IconView Category_img = (IconView)convertView.findViewById(R.id.Category_imgs);
        final IconView Category_right=(IconView)convertView.findViewById(R.id.Category_rights);
        RelativeLayout Rayout_other=(RelativeLayout)convertView.findViewById(R.id.Rayout_other);
        LinearLayout linner_othertag=(LinearLayout)convertView.findViewById(R.id.linner_othertag);
        ((Activity)context).getWindowManager();

        // A recycled row may come with the icon hidden.
        Category_right.setVisibility(View.VISIBLE);
        // The first row never shows the edit icon.
        if(position==0){
            Category_right.setVisibility(View.GONE);
        }
        // Rows with any of these three fixed labels are also not editable.
        if(map.get("but").equals("走动")||map.get("but").equals("硬件")||map.get("but").equals("备忘")){
            Category_right.setVisibility(View.GONE);
        }
        // The id lives in the row's view, and the request later reads it from here rather than
        // from map.
        but_otherid.setText(map.get("butid"));
        but_other.setText(map.get("but"));
        System.out.println("///////////////////map.get()"+map.get("butid"));
        Category_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap inflates a fresh dialog layout, so the text field starts empty every
                // time.
                View setView = View.inflate(context, R.layout.myedittext,null);
                final EditText editText=(EditText)setView.findViewById(R.id.title_content);
                final TextView title_name=(TextView)setView.findViewById(R.id.title_name);
                title_name.setText("请输入模板名称");
                editText.setHint("(请输入的数据小于5个字符)");
                final TextView title_yes=(TextView)setView.findViewById(R.id.title_yes);
                TextView title_no=(TextView)setView.findViewById(R.id.title_no);

                // 用builder来呈现alertDialog
                final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // 各种属性设置
                builder.setCancelable(false)    // 设置点击空白处不隐藏dialog
                        .setView(setView)  // 设置要显示的View
                        .setNegativeButton("", null);   // 设置取消按键
                // This builder button has an empty label. On a network failure this path shows
                // nothing, unlike the title_yes path below.
                builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        editText.getText().toString();
                        System.out.println(editText.getText().toString());
                        // length() counts characters. For example, "" gets the empty-name toast, a
                        // five-character name gets the too-long toast, and one to four characters
                        // go on to the request.
                        if (editText.length() == 0) {
                            Toast.makeText(context, "模板名称不能为空！", Toast.LENGTH_SHORT)
                                    .show();
                        } else if (editText.length() > 4) {
                            Toast.makeText(context, "模板名称不能超过四位数！", Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            // If there is no network, no request is built and only a toast is
                            // shown.
                            if (NetworkUtils.isNetworkAvailable(context)) {
                                String url= ApiUrls.indexBaseUrl+"relation/eventtype_up";
                                StringRequest mRequest = new StringRequest(Request.Method.POST, url,
                                        new Response.Listener<String>() {

                                            @Override
                                            public void onResponse(String token) {
                                                System.out.println(token);
                                                // Only a body equal to "1" counts as success; any
                                                // other reply is ignored silently.
                                                if(token.equals("1")){
                                                    ((MainActivity)context).loadMenu();
                                                    Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT)
                                                            .show();
                                                }
                                            }


                                        }, new Response.ErrorListener() {

                                    @Override
                                    public void onErrorResponse(VolleyError arg0) {

                                    }
                                }) {
                                    @Override
                                    protected Map<String, String> getParams() {
                                        Map<String, String> params = new HashMap<String, String>();
                                        // type_id is read from the row's TextView when Volley
                                        // builds the body, so it reflects whatever that view holds
                                        // at that moment.
                                        params.put("type_id",but_otherid.getText().toString());
                                        params.put("typename", editText.getText().toString());
                                        return params;
                                    }
                                };
                                // Each save builds a new request queue on the application context.
                                Volley.newRequestQueue(context.getApplicationContext()).add(mRequest);
                            } else {
                                Toast.makeText(context, "当前网络不可用，请检查网络配置！",
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
                // The dialog must exist before the listeners below, because they capture it in
                // order to dismiss it.
                final AlertDialog dialog = builder.create();
                dialog.show();
                title_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes before validation, so after a rejected name the user
                        // has to tap the icon again to retry.
                        dialog.dismiss();
                        editText.getText().toString();
                        System.out.println(editText.getText().toString());
                        if (editText.length() == 0) {
                            Toast.makeText(context, "模板名称不能为空！", Toast.LENGTH_SHORT)
                                    .show();
                        } else if (editText.length() > 4) {
                            Toast.makeText(context, "模板名称不能超过四位数！", Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            if (NetworkUtils.isNetworkAvailable(context)) {
                                String url= ApiUrls.indexBaseUrl+"relation/eventtype_up";
                                StringRequest mRequest = new StringRequest(Request.Method.POST, url,
                                        new Response.Listener<String>() {

                                            @Override
                                            public void onResponse(String token) {
                                                System.out.println(token);
                                                if(token.equals("1")){
                                                    ((MainActivity)context).loadMenu();
                                                    Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT)
                                                            .show();
                                                }
                                            }


                                        }, new Response.ErrorListener() {

                                    @Override
                                    public void onErrorResponse(VolleyError arg0) {
                                        // On a failed request this path tells the user to retry.
                                        Toast.makeText(context, "修改失败，请重试！", Toast.LENGTH_SHORT)
                                                .show();
                                    }
                                }) {
                                    @Override
                                    protected Map<String, String> getParams() {
                                        Map<String, String> params = new HashMap<String, String>();
                                        params.put("type_id",but_otherid.getText().toString());
                                        params.put("typename", editText.getText().toString());
                                        return params;
                                    }
                                };
                                Volley.newRequestQueue(context.getApplicationContext()).add(mRequest);
                            } else {
                                Toast.makeText(context, "当前网络不可用，请检查网络配置！",
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
                title_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel only closes the dialog; nothing is sent.
                        dialog.dismiss();
                    }
                });

            }
        });


        // The highlight depends only on selectedIndex, which is public and is initially the
        // constructor's selectedPosition.
        if (position == selectedIndex) {
            but_other.setTextColor(0xffffffff);
            but_other.setBackgroundColor(Color.parseColor("#FE8634"));
            Rayout_other.setBackgroundColor(Color.parseColor("#FE8634"));
            linner_othertag.setBackgroundColor(Color.parseColor("#2b2c2d"));
            // -1 is MATCH_PARENT for both width and height. The 60-pixel right margin lets the
            // orange row background show to the right of the label.
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(-1,
                    -1);
            lp1.setMargins(0,0,60,0);
            but_other.setLayoutParams(lp1);
            but_other.setGravity(Gravity.CENTER_VERTICAL);


        } else {
            // Unselected rows reset the text background, margin and gravity, so a recycled view
            // does not keep an earlier highlight.
            but_other.setTextColor(0xffffffff);
            but_other.setBackgroundColor(Color.parseColor("#2b2c2d"));
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(-1,
                    -1);
            lp1.setMargins(0,0,0,0);
            but_other.setLayoutParams(lp1);
            // The alpha byte is 00, so this background is fully transparent.
            Rayout_other.setBackgroundColor(Color.parseColor("#00ececfb"));
            but_other.setGravity(Gravity.CENTER);
        }

        return convertView;
    }
}
