/*
 * Shows a list of reminder events, one HashMap per row, and links each row's controls to POST
 * requests sent with Volley. getView fills in a row's text views and sets up an animated
 * expand/collapse of the description. It also attaches the row's handlers. A long press opens a
 * delete/change popup. Finish and give-up ask for confirmation, post to the server and, on a
 * success reply, delete the event from the local contente_table, drop the row and call
 * RefreshListener.onRefresh. The go button posts a departure and can open a navigation screen. The
 * nested listeners share adapter fields such as popupWindow, spinnerItems, spinnerAdapter and
 * loadingDialog, so each of these holds only the most recently opened popup, list or dialog.
 */
package app.customer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.utx.Application.Myapplication;
import com.example.utx.Database.SQLiteHelper;
import com.example.utx.Networks.ApiUrls;
import com.example.utx.Networks.NetworkUtils;
import com.example.utx.R;
import com.example.utx.ResponseParser;
import com.example.utx.call.Callpeople;
import com.example.utx.derlog.LoadingDialogFactory;
import com.example.utx.derlog.SelfDialog;
import com.example.utx.iconfont.IconView;
import com.example.utx.map.daohang.all.MapallshowACtivity;
import com.example.utx.map.daohang.all.Mapshowactivity;
import com.example.utx.map.daohang.utl.LocationModeSourceActivity;
import com.example.utx.other.Other;
import com.example.utx.usermodel.Callpeoplemodel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter whose rows are the maps in dataList. Item ids are plain positions. The callback passed
 * to the constructor runs after a row is removed by finishing, deleting or giving up.
 */
public class CustomerAdapter extends BaseAdapter {
    Context context;
    /**
     * Kept as the same list object the caller passed in, with no copy. The finish, delete and
     * give-up handlers remove entries from it directly, so the caller sees those removals too.
     */
    ArrayList<HashMap<String, String>> dataList;
    private ListView listView;
    /**
     * Replaced by a give-up listener just before each request. The matching response or error
     * callback dismisses whichever dialog this holds at that moment.
     */
    Dialog loadingDialog;
    NumberPicker monthPicker;
    NumberPicker dayPicker;
    NumberPicker yearPicker;
    /**
     * Filled from the current date in the constructor; month is zero-based as Calendar returns it,
     * so January is 0.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Rebuilt from scratch each time a give-up or wait dialog opens. The last entry acts as the
     * trigger that opens a text prompt, and custom reasons are inserted just before it so the
     * trigger stays last.
     */
    List<String> spinnerItems;
    ArrayAdapter<String> spinnerAdapter;
    int spinnerIndex;
    private int selectedIndex;
    private int scrollOffset;
    private int baseHeight;
    private int animDuration;
    int itemPosition;
    /**
     * Sent as the yt_time field of the wait report built in EventPickerClickListener.
     */
    String eventTime;
    /**
     * Holds whichever popup was opened most recently, from the go button or from a long press. The
     * touch handlers dismiss it and then reset this field to null.
     */
    PopupWindow popupWindow;
    private int pendingHeight;
    private int rowIndex;
    /**
     * Called after a row has been removed from dataList, once the server has confirmed the finish,
     * delete or give-up.
     */
    CustomerAdapter.RefreshListener refreshListener;
    /**
     * Adapter-wide scratch flag used by every row's expand toggle to flip that row's top layout.
     * Each click first derives it from the layout's current visibility, so no value carries
     * meaning between clicks.
     */
    private boolean expanded = true;
    int groupIndex;

    /**
     * Lets the owner react after an event row is removed, for example by reloading its own data.
     */
    public interface RefreshListener {
        void onRefresh();
    }

    /**
     * Stores references to the list, list view and callback, then fills year/month/day with
     * today's date from the default calendar.
     */
    public CustomerAdapter(Context context, ArrayList<HashMap<String, String>> dataList, ListView listView, RefreshListener refreshListener) {
        this.listView = listView;
        this.context = context;
        this.dataList = dataList;
        this.refreshListener = refreshListener;
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);


    }

    TextView titleView;
    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so every row after a removed row changes id once the list is
        // refreshed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        TextView textView;
        TextView giveUpView;
        TextView mapView;
        TextView timeView;
        TextView hardIdView;
        TextView latView;
        TextView lngView;
        TextView callView;
        TextView idView;
        TextView waitView;
        LinearLayout downLayout;
        LinearLayout topLayout;
        LinearLayout showLayout;

        if (convertView == null) {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.kehu_other, null);
        } else {
            view = convertView;
        }
        // Captured as final so the handlers below can use it. The finish handler later removes
        // this same map from dataList.
        final HashMap<String, String> map = dataList.get(position);

        timeView = view.findViewById(R.id.kehu_time);
        textView = view.findViewById(R.id.kh_maintext);
        view.findViewById(R.id.kh_description_layout);
        final View expandBtn = view.findViewById(R.id.kh_expand_view);

        TextView maintime = view.findViewById(R.id.kehumaintext_time);
        IconView timeIcon = view.findViewById(R.id.kehutimetext);
        latView = view.findViewById(R.id.kh_lat);
        lngView = view.findViewById(R.id.kh_lng);
        final TextView finishView = view.findViewById(R.id.text_flish2);
        hardIdView = view.findViewById(R.id.kh_haedid);
        callView = view.findViewById(R.id.kehucalltext);
        final TextView goView = view.findViewById(R.id.kehugotext);
        waitView=view.findViewById(R.id.kehuwaietext);
        giveUpView=view.findViewById(R.id.kehugiveuptext);
        mapView=view.findViewById(R.id.kehumaptext);
        idView = view.findViewById(R.id.kehu_id);
        showLayout=view.findViewById(R.id.kehu_showlinner);
        final LinearLayout topLayout2=view.findViewById(R.id.kehu_linner);
        final LinearLayout downLayout2=view.findViewById(R.id.kehu_downlinner);

        topLayout=topLayout2;
        downLayout=downLayout2;


        // Only the first row shows the top layout and only the last row shows the bottom one; a
        // list with a single row shows both.
        if(position==0){
            topLayout.setVisibility(View.VISIBLE);
        }else {
            topLayout.setVisibility(View.GONE);
        }
        if(position==dataList.size()-1){

            downLayout.setVisibility(View.VISIBLE);
        }else {

            downLayout.setVisibility(View.GONE);
        }
        // The call and map buttons are hidden on every bind, as are the wait and give-up buttons
        // further down. Their click handlers are still attached below.
        callView.setVisibility(View.GONE);
        mapView.setVisibility(View.GONE);

        // The raw icon_code text from the row is placed straight into the icon view.
        String icon_code = map.get("icon_code");//icon
        timeIcon.setText(icon_code);

        String content= map.get("time");
        String countdown= map.get("frequency");
        idView.setText(map.get("et_id"));
        waitView.setVisibility(View.GONE);





        giveUpView.setVisibility(View.GONE);
        textView.setText(map.get("text"));
        textView.setHeight(textView.getLineHeight()*1);
        // Line counts are only known once the text has been laid out. This posted runnable runs
        // after layout and sets the final visibility of the expand arrow: shown only when the
        // description wraps past one line.
        textView.post(new Runnable() {
            @Override
            public void run() {
                expandBtn.setVisibility(textView.getLineCount()>1?View.VISIBLE:View.GONE);
            }
        });
        // Immediate estimate of the arrow's visibility. It only reflects the new text if the view
        // already has a layout, and the posted runnable above overwrites it after layout.
        if(textView.getLineCount()>1){
            expandBtn.setVisibility(View.VISIBLE);
        }else{
            expandBtn.setVisibility(View.GONE);
        }
        timeView.setText(map.get("time"));
        //获取设备信息
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width1 = dm.widthPixels;
        int height1 = dm.heightPixels;
        System.out.println(""+height1);
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams)textView.getLayoutParams();
        // Screens taller than 1280 pixels get a 15-pixel bottom margin under the description;
        // shorter ones get none. Both values are raw pixels, not density-independent units.
        if(height1>1280){

            layoutParams.bottomMargin= 15;

            textView.setLayoutParams(layoutParams);
        }else {
            layoutParams.bottomMargin= 0;

            textView.setLayoutParams(layoutParams);
        }

        final String user_id=map.get("user_id");
        hardIdView.setText(map.get("et_hardid"));
        // Rows whose end_lat is empty have no destination, so the go button is hidden. The row
        // must contain an end_lat key; a missing key makes equals throw a NullPointerException.
        if(map.get("end_lat").equals("")){

            goView.setVisibility(View.GONE);
            mapView.setVisibility(View.GONE);

        } else {
            goView.setVisibility(View.VISIBLE);
        }
        // The destination coordinates are kept in these text views. The navigation handlers read
        // them back from here when building their intents.
        latView.setText(map.get("end_lat"));
        lngView.setText(map.get("end_lng"));
        System.out.println(map.get("end_lat")+"...................................................."+map.get("end_lng"));
        //展开收起
        showLayout.setOnClickListener(new View.OnClickListener() {
            // Expand state belongs to this listener instance. Each rebind creates a new listener
            // that starts collapsed, and also resets the text to one line height, so the flag and
            // the visible height start out in step.
            boolean expanded = false;
            @Override
            public void onClick(View v) {

                expanded = !expanded;
                // Stopping any running height animation lets a second tap start from the current,
                // possibly half-animated height instead of jumping.
                textView.clearAnimation();
                int deltaValue;
                // Current height, which may fall between the collapsed and expanded sizes if a
                // previous animation was interrupted.
                int startValue = textView.getHeight();
                float arrowStartDegree;
                float arrowEndDegree;
                if(expanded){

                    // The change to full height is lineHeight × lineCount minus the current
                    // height. With a 40-pixel line, 4 lines and a collapsed height of 40, the
                    // delta is 120, so the text grows from 40 to 160.
                    deltaValue = textView.getLineHeight() * textView.getLineCount() - startValue;//计算高度变化量
                    arrowStartDegree=0;
                    arrowEndDegree=180;
                    // Rotates the arrow 0→180 degrees around its own centre over 350 ms.
                    // Fill-after keeps it at the final angle, so it stays flipped until the next
                    // tap.
                    RotateAnimation animation=new RotateAnimation(arrowStartDegree,arrowEndDegree,RotateAnimation.RELATIVE_TO_SELF,0.5f,RotateAnimation.RELATIVE_TO_SELF,0.5f);
                    //设置动画执行时间
                    animation.setDuration(350);
                    //动画结束后其它的属性 false 不保持结束时的角度，ture保持结束时的角度
                    animation.setFillAfter(true);
                    expandBtn.startAnimation(animation);
                }else {

                    // Shrinks back to one line: with the example above, 40 − 160 gives a delta of
                    // −120.
                    deltaValue = textView.getLineHeight() * 1 - startValue;
                    arrowStartDegree=180;
                    arrowEndDegree=0;
                    RotateAnimation animation3=new RotateAnimation(arrowStartDegree,arrowEndDegree,RotateAnimation.RELATIVE_TO_SELF,0.5f,RotateAnimation.RELATIVE_TO_SELF,0.5f);
                    //设置动画执行时间
                    animation3.setDuration(350);
                    //保持动画结束时候的状态
                    animation3.setFillAfter(true);
                    expandBtn.startAnimation(animation3);

                }
                final int targetValue = deltaValue;
                // Each frame sets the height to start + delta × interpolatedTime. With a start of
                // 40 and a delta of 120, the height is 100 halfway through and 160 at the end.
                Animation heightAnimation = new Animation() {
                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {
                        textView.setHeight((int) (startValue + targetValue * interpolatedTime));//根据interpolatedTime计算出当前高度
                    }
                };
                heightAnimation.setDuration(350);
                textView.startAnimation(heightAnimation);
                // The two blocks together just toggle the top layout. If it is visible, the flag
                // becomes false, the else branch hides the layout and sets the flag to true. If it
                // is hidden, the flag becomes true, the first branch shows the layout and resets
                // the flag to false.
                if(topLayout.getVisibility()==View.VISIBLE){

                    CustomerAdapter.this.expanded=false;
                }
                else if(topLayout.getVisibility()==View.GONE){

                    CustomerAdapter.this.expanded=true;
                }
                if(CustomerAdapter.this.expanded ){
                    topLayout.setVisibility(View.VISIBLE);
                    CustomerAdapter.this.expanded=false;
                }
                else if(!CustomerAdapter.this.expanded){
                    topLayout.setVisibility(View.GONE);
                    CustomerAdapter.this.expanded=true;
                }
            }

        });
//事件按住开始
        showLayout.setOnLongClickListener(new EventLongClickListener(this, position, idView, user_id)


        );

        // Asks the server for the people linked to this event. If exactly one person comes back,
        // that phone number is dialled at once. Otherwise the Callpeople screen opens with the
        // user id and the event id as rt_id. ACTION_CALL places the call without asking and needs
        // the CALL_PHONE permission.
        callView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                String callcall = ApiUrls.indexBaseUrl + "Main/utxcallevent";
                Volley.newRequestQueue(context.getApplicationContext()).add(new StringRequest(Request.Method.POST, callcall, new Response.Listener() {

                    @Override
                    public void onResponse(Object response) {
                        // A StringRequest delivers its body as a String, so the cast matches what
                        // Volley passes in.
                        handleCallResponse((String) response);
                    }

                    public void handleCallResponse(String response) {

                        System.out.println("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX"+ ResponseParser.parse(response));
                        String body = ResponseParser.parse(response);

                        Gson jsonParser = new Gson();
                        // Parses the reply body as a JSON array of Callpeoplemodel through a
                        // TypeToken, which keeps the generic element type that the plain List
                        // class would lose.
                        List<Callpeoplemodel> list = jsonParser.fromJson(body,
                                new TypeToken<List<Callpeoplemodel>>() {
                                }.getType());

                    // One entry means dial it directly; an empty list or several entries both go
                    // to the selection screen.
                    if(list.size()==1){
                        Intent inAdd = new Intent("android.intent.action.CALL", Uri.parse("tel:"+list.get(0).getUser_phone()));
                        context.startActivity(inAdd);
                    }else{

                        Intent intent = new Intent(context,Callpeople.class);
                        intent.putExtra("userid",user_id);
                        intent.putExtra("rt_id",idView.getText().toString());
                        System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<"+idView.getText().toString());
                        context.startActivity(intent);
                    }


                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + error);
                    }
                }) {

                    // Volley calls this when it builds the form-encoded POST body, so the event id
                    // is read from the row's id view at send time, not at bind time.
                    @Override
                    protected Map<String, String> getParams()
                    {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("user_id",user_id);
                        params.put("", idView.getText().toString());

                        return params;
                    }

                });







            }

        });
//完成按钮
            finishView.setOnClickListener(new View.OnClickListener() {
                // Held as a field so the nested yes/no callbacks and the response handlers can
                // dismiss the same dialog.
                SelfDialog finishDialog;

                @Override
                public void onClick(View view) {



                // The yes callback only closes this dialog. The completion request is sent from
                // the no callback.
                finishDialog= new SelfDialog(context);
                finishDialog.setTitleText("你确定这个提醒完成吗？");
                finishDialog.setMessageText("点击是，完成这个提醒，以后不再提醒。");
                finishDialog.setYesButton("",new SelfDialog.YesClickListener() {

                    @Override
                    public void onYesClick() {

                        finishDialog.dismiss();

                    }

                });
                finishDialog.setNoButton("", new SelfDialog.NoClickListener() {

                    @Override
                    public void onNoClick() {


                        // Only a parsed reply equal to 1 changes anything. A reply of 2 shows a
                        // toast, and any other reply only closes the dialog, which was dismissed
                        // first.
                        String finishevent = ApiUrls.indexBaseUrl + "main/utxover";
                        Volley.newRequestQueue(context.getApplicationContext()).add(new StringRequest(Request.Method.POST, finishevent, new Response.Listener() {

                            @Override
                            public void onResponse(Object response) {
                                handleOverResponse((String) response);
                            }
                            public void handleOverResponse(String response) {

                                System.out.println(ResponseParser.parse(response));
                                finishDialog.dismiss();
                                // On success the event is removed from local storage, from the
                                // adapter list, and then from the screen by refresh and notify.
                                // Without the list removal, the row would reappear on the next
                                // redraw.
                                if(ResponseParser.parse(response).equals("1")) {

                                    SQLiteDatabase db2 = new SQLiteHelper(context).getReadableDatabase();
                                    db2.delete("contente_table", "et_id=?", new String[]{idView.getText().toString()});
                                    db2.close();
                                    // Removes the first entry equal to this row's map rather than
                                    // removing by position. Rows removed earlier therefore cannot
                                    // make it remove the wrong row.
                                    dataList.remove(map);
                                    refreshListener.onRefresh();
                                    notifyDataSetChanged();
                                    Toast.makeText(context,"事件已完成！",Toast.LENGTH_LONG).show();


                                }
                                else if(ResponseParser.parse(response).equals("2")){

                                    Toast.makeText(context,"",Toast.LENGTH_LONG).show();
                                }



                            }
                        }, new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // A network or HTTP failure closes the confirmation dialog and
                                // shows a short toast; the row is left untouched.
                                finishDialog.dismiss();
                                Toast.makeText(context,"",Toast.LENGTH_SHORT).show();
                            }
                        }) {

                            @Override
                            protected Map<String, String> getParams()
                            {
                                Map<String, String> params = new HashMap<String, String>();
                                params.put("", idView.getText().toString());
                                params.put("user_id", user_id);
                                return params;
                            }

                        });


                    }

                });

                finishDialog.show();

                }
            });
//去哪按钮
        goView.setOnClickListener(new View.OnClickListener() {
            // Opens a full-screen popup with four travel choices. Each choice posts the departure
            // to Main/utxchufa and dismisses the popup. Three of them then open
            // LocationModeSourceActivity, differing only in the tag extra: 11, 22 or 33.
            @Override
            public void onClick(final View v) {

                final LayoutInflater inflater = LayoutInflater.from(context);
                View dropdown = inflater.inflate(R.layout.gomap_popwindor, null);
                // The context must be an Activity, or this cast throws ClassCastException.
                WindowManager wm = ((Activity) context)
                        .getWindowManager();
                int width = wm.getDefaultDisplay().getWidth()/3;
                int height = wm.getDefaultDisplay().getHeight()/5;
                // 将布局设置给窗体
                popupWindow = new PopupWindow(dropdown, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, true);
                // 显示于屏幕中心位置
                popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                LinearLayout zuxLayout =  dropdown.findViewById(R.id.gomap_textview);

                LinearLayout jsqLayout =  dropdown.findViewById(R.id.driver_textview);

                LinearLayout clzLayout =  dropdown.findViewById(R.id.bus_textview);

                LinearLayout shlcLayout =  dropdown.findViewById(R.id.walk_textview);

                // A touch that reaches the popup's root view, rather than a clickable option row
                // that handles it, dismisses the popup and clears the shared field. Returning
                // false lets the view go on with its normal touch handling.
                dropdown.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                            popupWindow = null;
                        }
                        return false;
                    }
                });
                // This choice only reports the departure and shows a toast for replies 1 or 2; it
                // does not open navigation.
                zuxLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String calluse = ApiUrls.indexBaseUrl + "Main/utxchufa";
                        Volley.newRequestQueue(context.getApplicationContext()).add(new StringRequest(Request.Method.POST, calluse, new Response.Listener() {

                            @Override
                            public void onResponse(Object response) {
                                handleChufaResponse((String) response);
                            }

                            public void handleChufaResponse(String response) {

                                System.out.println(""+ ResponseParser.parse(response));

                               if(ResponseParser.parse(response).equals("1")){
                                   Toast.makeText(context,"",Toast.LENGTH_SHORT).show();

                               }else if(ResponseParser.parse(response).equals("2")){

                                   Toast.makeText(context,"事件正在进行中",Toast.LENGTH_SHORT).show();
                               }



                            }
                        }, new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + error);
                            }
                        }) {

                            @Override
                            protected Map<String, String> getParams()
                            {
                                Map<String, String> params = new HashMap<String, String>();
                                params.put("user_id",user_id);
                                params.put("", idView.getText().toString());
                                return params;
                            }

                        });

                        // Dismisses as soon as the request is queued. The reply arrives later on
                        // the main thread, after the popup is gone.
                        popupWindow.dismiss();
                    }
                });
                jsqLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String calldriver = ApiUrls.indexBaseUrl + "Main/utxchufa";
                        Volley.newRequestQueue(context.getApplicationContext()).add(new StringRequest(Request.Method.POST, calldriver, new Response.Listener() {

                            @Override
                            public void onResponse(Object response) {
                                handleDriverResponse((String) response);
                            }

                            // Navigation opens on any successful HTTP reply; the parsed body is
                            // only printed. Destination, user id and event id are read from the
                            // row's text views at reply time.
                            public void handleDriverResponse(String response) {

                                System.out.println(""+ ResponseParser.parse(response));

                                Intent intent = new Intent(context,LocationModeSourceActivity.class);
                                intent.putExtra("tag","11");
                                intent.putExtra("end_lat",latView.getText().toString());
                                intent.putExtra("end_lng",lngView.getText().toString());
                                intent.putExtra("user_id",user_id);
                                intent.putExtra("et_id",idView.getText().toString());
                                System.out.println(latView.getText().toString()+""+lngView.getText().toString());
                                context.startActivity(intent);

                            }
                        }, new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + error);
                            }
                        }) {

                            @Override
                            protected Map<String, String> getParams()
                            {
                                Map<String, String> params = new HashMap<String, String>();
                                params.put("user_id",user_id);
                                params.put("", idView.getText().toString());
                                return params;
                            }

                        });

                        popupWindow.dismiss();
                    }
                });
                clzLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String callcl = ApiUrls.indexBaseUrl + "Main/utxchufa";
                        Volley.newRequestQueue(context.getApplicationContext()).add(new StringRequest(Request.Method.POST, callcl, new Response.Listener() {

                            @Override
                            public void onResponse(Object response) {
                                handleBusResponse((String) response);
                            }

                            public void handleBusResponse(String response) {

                                System.out.println(""+ ResponseParser.parse(response));
                                Intent intent = new Intent(context,LocationModeSourceActivity.class);
                                intent.putExtra("tag","22");
                                intent.putExtra("end_lat",latView.getText().toString());
                                intent.putExtra("end_lng",lngView.getText().toString());
                                intent.putExtra("user_id",user_id);
                                intent.putExtra("et_id",idView.getText().toString());
                                System.out.println(latView.getText().toString()+""+lngView.getText().toString());
                                context.startActivity(intent);



                            }
                        }, new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + error);
                            }
                        }) {

                            @Override
                            protected Map<String, String> getParams()
                            {
                                Map<String, String> params = new HashMap<String, String>();
                                params.put("user_id",user_id);
                                params.put("", idView.getText().toString());
                                return params;
                            }

                        });

                        popupWindow.dismiss();
                    }
                });
                shlcLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String calluse2 = ApiUrls.indexBaseUrl + "Main/utxchufa";
                        Volley.newRequestQueue(context.getApplicationContext()).add(new StringRequest(Request.Method.POST, calluse2, new Response.Listener() {

                            @Override
                            public void onResponse(Object response) {
                                handleWalkResponse((String) response);
                            }

                            public void handleWalkResponse(String response) {

                                System.out.println(""+ ResponseParser.parse(response));

                                Intent intent = new Intent(context,LocationModeSourceActivity.class);
                                intent.putExtra("tag","33");
                                intent.putExtra("end_lat",latView.getText().toString());
                                intent.putExtra("end_lng",lngView.getText().toString());
                                intent.putExtra("user_id",user_id);
                                intent.putExtra("et_id",idView.getText().toString());
                                System.out.println(latView.getText().toString()+""+lngView.getText().toString());
                                context.startActivity(intent);

                            }
                        }, new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + error);
                            }
                        }) {

                            @Override
                            protected Map<String, String> getParams()
                            {
                                Map<String, String> params = new HashMap<String, String>();
                                params.put("user_id",user_id);
                                params.put("", idView.getText().toString());
                                return params;
                            }

                        });

                        popupWindow.dismiss();
                    }
                });
                popupWindow.setAnimationStyle(R.style.AppBaseTheme);
                dropdown.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                            popupWindow = null;
                        }
                        return false;
                    }
                });

            }
        });

//等待按钮
        waitView.setOnClickListener(new EventPickerClickListener(this, timeView, user_id, idView)
        );
//放弃按钮
        giveUpView.setOnClickListener(new GiveUpClickListener(this, idView, user_id, map));
//地图按钮
        mapView.setOnClickListener(new View.OnClickListener(){
            // Without a hardware id the map shows everything for the event id; with one, it shows
            // that hardware id alone.
            @Override
            public void onClick(View v) {

                if (hardIdView.getText().toString().equals("")) {

                    Intent intent = new Intent(context,MapallshowACtivity.class);
                    intent.putExtra("et_id",idView.getText().toString());
                    context.startActivity(intent);

                } else {
                    Intent intent = new Intent(context,Mapshowactivity.class);
                    intent.putExtra("et_hardid",hardIdView.getText().toString());
                    context.startActivity(intent);
                }
            }
        });
        return view;

    }
    /**
     * Long-press handler for one row. Its non-static inner classes share the position, id view and
     * user id captured here, plus the adapter's popupWindow field. Delete asks for confirmation
     * and then posts to Main/event_delete. Change opens the Other screen.
     */
    static class EventLongClickListener implements View.OnLongClickListener {
        final int position;
        final TextView idView;
        final String userId;
        final CustomerAdapter adapter;

        EventLongClickListener(CustomerAdapter adapter, int position, TextView idView, String userId) {
            this.adapter = adapter;
            this.position = position;
            this.idView = idView;
            this.userId = userId;
        }

        /**
         * Returns true to consume the long press, so no ordinary click fires when the finger
         * lifts.
         */
        public boolean onLongClick(View view) {
            LayoutInflater inflater = LayoutInflater.from(adapter.context);
            View dropdown = inflater.inflate(R.layout.activity_popupwindow_down, null, false); // 设置布局文件
            TextView delet = dropdown.findViewById(R.id.context_delet);
            TextView change = dropdown.findViewById(R.id.context_change);
            // `this.new` binds each inner listener to this long-click listener, which gives them
            // access to idView, userId and position.
            delet.setOnClickListener(this.new DeleteClickListener());
            change.setOnClickListener(this.new ChangeClickListener());
            WindowManager wm = ((Activity) adapter.context)
                    .getWindowManager();
            int width = wm.getDefaultDisplay().getWidth()/3;
            int height = wm.getDefaultDisplay().getHeight()/5;
            // 将布局设置给窗体
            adapter.popupWindow = new PopupWindow(dropdown, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT
                    , true);
            // 显示于屏幕中心位置
            adapter.popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            dropdown.setOnTouchListener(this.new PopupTouchListener());
            return true;
        }

        class PopupTouchListener implements View.OnTouchListener {
            PopupTouchListener() {
            }

            public boolean onTouch(View v, MotionEvent event) {
                if (adapter.popupWindow != null && adapter.popupWindow.isShowing()) {
                    adapter.popupWindow.dismiss();
                    adapter.popupWindow = null;
                }

                return false;
            }
        }

        /**
         * Closes the popup and opens Other for result with request code 1. The context must be a
         * FragmentActivity, and the result goes to that activity's onActivityResult.
         */
        class ChangeClickListener implements View.OnClickListener {
            ChangeClickListener() {
            }

            public void onClick(View view) {
                adapter.popupWindow.dismiss();
                Intent intent = new Intent(adapter.context,Other.class);
                intent.putExtra("user_id",userId);
                intent.putExtra("id",idView.getText().toString());
                ((FragmentActivity)adapter.context).startActivityForResult(intent,1);
            }
        }

        /**
         * The field initializer runs when the delete is confirmed, so it captures the row at the
         * bound position at that moment. Success later removes exactly that captured map.
         */
        class DeleteResponseListener implements Response.Listener {
            private final Object item = adapter.dataList.get(position);

            DeleteResponseListener() {
            }

            public void onResponse(Object response) {
                handleDeleteResponse((String) response);
            }

            public void handleDeleteResponse(String response) {
                System.out.println(ResponseParser.parse(response));

                // Success here means the parsed body is the three-character string "1" with its
                // quotes. The finish and give-up handlers compare against a bare 1. Any other
                // reply shows the failure toast.
                if(ResponseParser.parse(response).equals("\"1\"")) {

                        // Removes the row and redraws first, then deletes the event from
                        // contente_table by et_id, shows a toast and finally notifies the owner.
                        adapter.dataList.remove(item);
                        adapter.notifyDataSetChanged();
                        SQLiteDatabase db2=new SQLiteHelper(adapter.context).getReadableDatabase();
                        db2.delete("contente_table", "et_id=?",new String[]{idView.getText().toString()});
                        db2.close();
                        Toast.makeText(adapter.context,"",Toast.LENGTH_SHORT).show();
                        adapter.refreshListener.onRefresh();

                 }
                else {

                    Toast.makeText(adapter.context,"删除失败,你不能删除该事件",Toast.LENGTH_SHORT).show();
                }
            }
        }

        class DeleteErrorListener implements Response.ErrorListener {
            DeleteErrorListener() {
            }

            public void onErrorResponse(VolleyError error) {
                Toast.makeText(adapter.context,"",Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Form body holds the event id from the row's id view, read when Volley builds the
         * request, and the user id captured at bind time.
         */
        class DeleteRequest extends StringRequest {
            DeleteRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
                super(method, url, listener, errorListener);
            }

            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap();
                params.put("", idView.getText().toString());
                params.put("user_id", userId);
                return params;
            }
        }

        /**
         * The yes button only closes the confirmation dialog; nothing is sent.
         */
        class DeleteYesListener implements SelfDialog.YesClickListener {
            final DeleteClickListener deleteListener;

            DeleteYesListener(DeleteClickListener deleteListener) {
                this.deleteListener = deleteListener;
            }

            public void onYesClick() {
                deleteListener.dialog.dismiss();
            }
        }

        /**
         * The no button closes the dialog and sends the delete, but only when a network is
         * available; offline it shows a toast instead.
         */
        class DeleteNoListener implements SelfDialog.NoClickListener {
            final DeleteClickListener deleteListener;

            DeleteNoListener(DeleteClickListener deleteListener) {
                this.deleteListener = deleteListener;
            }

            public void onNoClick() {
                deleteListener.dialog.dismiss();
                if(NetworkUtils.isNetworkAvailable(adapter.context)){
                String urlPath = ApiUrls.indexBaseUrl + "Main/event_delete";
                Volley.newRequestQueue(adapter.context.getApplicationContext());
                    DeleteRequest r = new DeleteRequest(Request.Method.POST, urlPath, new DeleteResponseListener(), new DeleteErrorListener());
                // The request goes through the application-wide queue from Myapplication, not a
                // queue created for this call.
                Myapplication.getRequestQueue().add(r);

            }else  {
                    Toast.makeText(adapter.context,"当前网络不可用，请检查网络配置！",Toast.LENGTH_SHORT).show();
                }


            }
        }

        /**
         * Keeps the dialog in a field so the yes/no listeners, which get this instance, can
         * dismiss it.
         */
        class DeleteClickListener implements View.OnClickListener {
            SelfDialog dialog;

            DeleteClickListener() {
            }

            public void onClick(View view) {
                adapter.popupWindow.dismiss();
                dialog = new SelfDialog(adapter.context);
                dialog.setTitleText("");
                dialog.setMessageText("点击是，删除这个提醒，以后不再提醒。");
                dialog.setYesButton("", new DeleteYesListener(this));
                dialog.setNoButton("", new DeleteNoListener(this));
                dialog.show();
            }
        }
    }

    /**
     * Opens the give-up dialog with a reason spinner and sends the chosen reason to
     * Main/utxqxevent together with the user and event ids. There are two ways to confirm: the
     * builder's positive button and the layout's own confirm view. They differ only in that the
     * latter also closes the dialog offline and on errors.
     */
    static class GiveUpClickListener implements View.OnClickListener {
        final TextView idView;
        final String userId;
        final CustomerAdapter adapter;
        final HashMap<String, String> item;

        GiveUpClickListener(CustomerAdapter adapter, TextView idView, String userId, HashMap<String, String> item) {
            this.adapter = adapter;
            this.idView = idView;
            this.userId = userId;
            this.item = item;
        }

        public void onClick(View view) {
            final View dialog = View.inflate(adapter.context, R.layout.give_up, null);
            Spinner spinner = dialog.findViewById(R.id.spinner2);
            TextView quxiao = dialog.findViewById(R.id.giveup_no);
            TextView queding = dialog.findViewById(R.id.giveup_yes);
            // Five entries; the last one is the trigger that asks for a custom reason.
            adapter.spinnerItems = new ArrayList();
            adapter.spinnerItems.add("");
            adapter.spinnerItems.add("");
            adapter.spinnerItems.add("");
            adapter.spinnerItems.add("");
            adapter.spinnerItems.add("");
            adapter.spinnerAdapter = new ArrayAdapter(adapter.context, R.layout.spinner_item, adapter.spinnerItems);
            adapter.spinnerAdapter.setDropDownViewResource(R.layout.dropdown_stytle);
            spinner.setAdapter(adapter.spinnerAdapter);
            spinner.setOnItemSelectedListener(new GiveUpSpinnerListener(this, spinner));
            AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context, R.style.AlertDialog);
            builder.setView(dialog);
            builder.setPositiveButton("", new GiveUpPositiveListener(this, spinner));
            builder.setNegativeButton("", null);
            AlertDialog alertDialog1 = builder.create();
            // The layout's own buttons are wired after show(); clicks can only come later, so the
            // order does no harm.
            alertDialog1.show();
            queding.setOnClickListener(new GiveUpConfirmListener(this, spinner, alertDialog1));
            quxiao.setOnClickListener(new GiveUpDismissListener(this, alertDialog1));
        }

        /**
         * Opens a text prompt when the last entry is picked. With five items that is position 4.
         * The initial selection callback for position 0 therefore does nothing.
         */
        static class GiveUpSpinnerListener implements AdapterView.OnItemSelectedListener {
            final Spinner spinner;
            final GiveUpClickListener giveUpListener;

            GiveUpSpinnerListener(GiveUpClickListener adapterGiveup, Spinner spinner) {
                this.giveUpListener = adapterGiveup;
                this.spinner = spinner;
            }

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == giveUpListener.adapter.spinnerItems.size() - 1) {
                    final EditText editText = new EditText(giveUpListener.adapter.context);
                    editText.setTextColor(Color.parseColor(""));
                    AlertDialog.Builder builder = new AlertDialog.Builder(giveUpListener.adapter.context, R.style.AlertDialog);
                    // Not cancelable, so the prompt closes only through its buttons, and each
                    // button sets the spinner's selection.
                    builder.setTitle("").setCancelable(false).setView(editText).setNegativeButton("", this.new GiveUpCancelListener());
                    builder.setPositiveButton("", this.new GiveUpAddListener(editText));
                    builder.show();
                }

            }

            public void onNothingSelected(AdapterView<?> parent) {
            }

            class GiveUpAddListener implements DialogInterface.OnClickListener {
                final EditText editText;

                GiveUpAddListener(EditText editText) {
                    this.editText = editText;
                }

                /**
                 * Empty text resets the spinner to the first entry and shows a toast. Non-empty
                 * text is inserted just before the trigger, the adapter is rebuilt, and the new
                 * entry is selected. Example: with 5 items, the text goes in at index 4, the size
                 * becomes 6, and index 4 is selected.
                 */
                public void onClick(DialogInterface dialog, int which) {
                    String str = editText.getText().toString();
                    if (str.length() == 0) {
                        spinner.setSelection(0, true);
                        Toast.makeText(giveUpListener.adapter.context, "", Toast.LENGTH_SHORT).show();
                    }
                    if (str.length() > 0) {
                        giveUpListener.adapter.spinnerItems.add(giveUpListener.adapter.spinnerItems.size() - 1, str);
                        giveUpListener.adapter.spinnerAdapter = new ArrayAdapter(giveUpListener.adapter.context, R.layout.spinner_item, giveUpListener.adapter.spinnerItems);
                        giveUpListener.adapter.spinnerAdapter.setDropDownViewResource(R.layout.dropdown_stytle);
                        spinner.setAdapter(giveUpListener.adapter.spinnerAdapter);
                        // The new entry sits at size − 2, not at the last position, so selecting
                        // it does not open the prompt again.
                        spinner.setSelection(giveUpListener.adapter.spinnerItems.size() - 2, true);
                    }

                }
            }

            /**
             * Cancelling puts the spinner back on the first entry so the trigger stays unselected.
             */
            class GiveUpCancelListener implements DialogInterface.OnClickListener {
                GiveUpCancelListener() {
                }

                public void onClick(DialogInterface dialog, int which) {
                    spinner.setSelection(0, true);
                    Toast.makeText(giveUpListener.adapter.context, "", Toast.LENGTH_SHORT).show();
                }
            }
        }

        /**
         * Confirm path from the builder's positive button. The chosen reason is stored in content
         * before the request is queued. Volley reads it in getParams when it builds the body.
         */
        static class GiveUpPositiveListener implements DialogInterface.OnClickListener {
            final Spinner spinner;
            String content;
            final GiveUpClickListener giveUpListener;

            GiveUpPositiveListener(GiveUpClickListener adapterGiveup, Spinner spinner) {
                this.giveUpListener = adapterGiveup;
                this.spinner = spinner;
            }

            public void onClick(DialogInterface dialog, int which) {
                // The current spinner selection is read when the button is pressed, including any
                // custom reason added just before.
                content = spinner.getSelectedItem().toString();
                if (NetworkUtils.isNetworkAvailable(giveUpListener.adapter.context)) {
                    // Stored on the adapter so the response and error listeners can dismiss it. It
                    // is cancelable, so the user can close it while waiting.
                    this.giveUpListener.adapter.loadingDialog = LoadingDialogFactory.create(this.giveUpListener.adapter.context, "");
                    this.giveUpListener.adapter.loadingDialog.setCancelable(true);
                    this.giveUpListener.adapter.loadingDialog.show();
                    String urlPath = ApiUrls.indexBaseUrl + "Main/utxqxevent";
                    Volley.newRequestQueue(this.giveUpListener.adapter.context.getApplicationContext()).add(new GiveUpRequest(Request.Method.POST, urlPath, new GiveUpResponseListener(), new GiveUpErrorListener()));
                } else {
                    Toast.makeText(giveUpListener.adapter.context, "当前网络不可用，请检查网络配置！", Toast.LENGTH_SHORT).show();
                }
                System.out.println("" + this.content);

            }

            class GiveUpRequest extends StringRequest {
                GiveUpRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
                    super(method, url, listener, errorListener);
                }

                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("user_id", giveUpListener.userId);
                    params.put("", giveUpListener.idView.getText().toString());
                    params.put("content", content);
                    return params;
                }
            }

            class GiveUpErrorListener implements Response.ErrorListener {
                GiveUpErrorListener() {
                }

                public void onErrorResponse(VolleyError error) {
                    giveUpListener.adapter.loadingDialog.dismiss();
                    System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + error);
                }
            }

            class GiveUpResponseListener implements Response.Listener {
                GiveUpResponseListener() {
                }

                public void onResponse(Object response) {
                    handleGiveUpResponse((String) response);
                }

                /**
                 * Always closes the loading dialog. Only a parsed 1 removes the event from
                 * contente_table, from the list and from the screen, then notifies the owner.
                 */
                public void handleGiveUpResponse(String response) {
                    giveUpListener.adapter.loadingDialog.dismiss();
                    System.out.println("" + ResponseParser.parse(response));
                    if (ResponseParser.parse(response).equals("1")) {
                        SQLiteDatabase db = new SQLiteHelper(giveUpListener.adapter.context).getReadableDatabase();
                        db.delete("contente_table", "et_id=?", new String[]{giveUpListener.idView.getText().toString()});
                        db.close();
                        giveUpListener.adapter.dataList.remove(giveUpListener.item);
                        giveUpListener.adapter.notifyDataSetChanged();
                        giveUpListener.adapter.refreshListener.onRefresh();
                        Toast.makeText(giveUpListener.adapter.context, "", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        }

        /**
         * Confirm path from the layout's own confirm view. Unlike the positive-button path, it
         * also closes the give-up dialog when offline, on error and after any reply.
         */
        static class GiveUpConfirmListener implements View.OnClickListener {
            final Spinner spinner;
            String content;
            final AlertDialog alertDialog1;
            final GiveUpClickListener giveUpListener;

            GiveUpConfirmListener(GiveUpClickListener adapterGiveup, Spinner spinner, AlertDialog alertDialog1) {
                this.giveUpListener = adapterGiveup;
                this.spinner = spinner;
                this.alertDialog1 = alertDialog1;
            }

            public void onClick(View v) {
                content = spinner.getSelectedItem().toString();
                if (NetworkUtils.isNetworkAvailable(this.giveUpListener.adapter.context)) {
                    this.giveUpListener.adapter.loadingDialog = LoadingDialogFactory.create(this.giveUpListener.adapter.context, "");
                    this.giveUpListener.adapter.loadingDialog.setCancelable(true);
                    this.giveUpListener.adapter.loadingDialog.show();
                    String urlPath = ApiUrls.indexBaseUrl + "Main/utxqxevent";
                    Volley.newRequestQueue(this.giveUpListener.adapter.context.getApplicationContext()).add(new GiveUpConfirmRequest(Request.Method.POST, urlPath, new GiveUpConfirmResponseListener(), new GiveUpConfirmErrorListener()));
                } else {
                    // Offline, the dialog is closed at once and nothing is sent.
                    alertDialog1.dismiss();
                    Toast.makeText(this.giveUpListener.adapter.context, "当前网络不可用，请检查网络配置！", Toast.LENGTH_SHORT).show();
                }

            }

            class GiveUpConfirmRequest extends StringRequest {
                GiveUpConfirmRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
                    super(method, url, listener, errorListener);
                }

                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("user_id", giveUpListener.userId);
                    params.put("", giveUpListener.idView.getText().toString());
                    params.put("content", content);
                    return params;
                }
            }

            class GiveUpConfirmErrorListener implements Response.ErrorListener {
                GiveUpConfirmErrorListener() {
                }

                /**
                 * Closes both the loading dialog and the give-up dialog; the row stays in the
                 * list.
                 */
                public void onErrorResponse(VolleyError error) {
                    giveUpListener.adapter.loadingDialog.dismiss();
                    alertDialog1.dismiss();
                    System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + error);
                }
            }

            class GiveUpConfirmResponseListener implements Response.Listener {
                GiveUpConfirmResponseListener() {
                }

                public void onResponse(Object response) {
                    handleGiveUpConfirmResponse((String) response);
                }

                public void handleGiveUpConfirmResponse(String response) {
                    giveUpListener.adapter.loadingDialog.dismiss();
                    alertDialog1.dismiss();
                    System.out.println("" + ResponseParser.parse(response));

                    if (ResponseParser.parse(response).equals("1")) {
                        SQLiteDatabase db = new SQLiteHelper(giveUpListener.adapter.context).getReadableDatabase();
                        db.delete("contente_table", "et_id=?", new String[]{giveUpListener.idView.getText().toString()});
                        db.close();
                        giveUpListener.adapter.dataList.remove(giveUpListener.item);
                        giveUpListener.adapter.notifyDataSetChanged();
                        giveUpListener.adapter.refreshListener.onRefresh();
                        Toast.makeText(giveUpListener.adapter.context, "", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        }

        /**
         * Closes the give-up dialog without sending anything.
         */
        static class GiveUpDismissListener implements View.OnClickListener {
            final AlertDialog alertDialog1;
            final GiveUpClickListener giveUpListener;

            GiveUpDismissListener(GiveUpClickListener adapterGiveup, AlertDialog alertDialog1) {
                this.giveUpListener = adapterGiveup;
                this.alertDialog1 = alertDialog1;
            }

            public void onClick(View v) {
                alertDialog1.dismiss();
            }
        }
    }

}
