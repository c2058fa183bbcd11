package com.example.utx.down;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.utx.Application.Myapplication;
import com.example.utx.BaseActivity;
import com.example.utx.R;
import com.example.utx.colorchoose.ColorChoose;
import com.example.utx.colorchoose.ColorUtils;
import com.example.utx.dates.DateShifter;
import com.example.utx.down.city.model.Allcity;
import com.example.utx.down.city.model.Allcityo;
import com.example.utx.usermodel.Modelsmodel;
import com.example.utx.usermodel.Peoplephone;
import com.example.utx.usermodel.Persion;
import com.example.utx.usermodel.Phonestrmondl;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Screen for building a new entry. It fills the city from an AMap location fix or a picked city,
 * and collects people, dates, a cycle, a colour and address input tips. Picked results come back
 * through onActivityResult with request code 1.
 */
public class Newprojects extends BaseActivity implements AMapLocationListener, LocationSource, ColorChoose.ColorChooseCallback{
    private MapView mapView;
    private LocationSource.OnLocationChangedListener locationChangedListener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationClientOption;
    EditText gregorianInput, cycleInput;
    String projectName;
    String listData;
    Modelsmodel modelsModel;
    AutoCompleteTextView addressInput;
    private List<Phonestrmondl> phoneEntries;
    private String hoursLimit, plRemindText, cityName, scheduleYear, scheduleMonth, scheduleDay, gregorianDate, lunarDate, tipsUrl;
    LinearLayout tabPanel;
    TextView classicsTab, cityTextView, addressText, areaText;
    private TextView fourthTab, colorPreviewView;
    private ArrayList<HashMap<String, String>> classicItems;
    private String listDataJson;
    private String[] cycleArray;
    PeopleAdapter adapter;
    String cachedValue;
    EditText dateInput;
    String pendingName;
    List<Persion> persons;
    public List<String> names2;
    public ArrayAdapter<String> tipsAdapter, modelAdapter, stringAdapter;
    public ArrayAdapter<CharSequence> charAdapter2;
    Allcity city;
    ListView itemListView;
    int cycleNum, clickCount;
    List<String> names;
    private int colorCp;

    /**
     * The client is built only once, while locationClient is null. A later call only swaps the
     * listener, which stays null between deactivate and the next activate.
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        this.locationChangedListener = listener;
        if (this.locationClient == null) {
            this.locationClient = new AMapLocationClient(this);
            this.locationClientOption = new AMapLocationClientOption();
            this.locationClient.setLocationListener(this);
            this.locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            this.locationClient.setLocationOption(locationClientOption);
            this.locationClient.startLocation();
        }
    }

    /**
     * The client is destroyed and the field is nulled, so the next activate builds and starts a
     * fresh client.
     */
    @Override
    public void deactivate() {
        this.locationChangedListener = null;
        if (this.locationClient != null) {
            this.locationClient.stopLocation();
            this.locationClient.onDestroy();
        }
        this.locationClient = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Location stops whenever the screen is paused. It only starts again through activate.
        this.deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        this.mapView.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.mapView.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes that arrive after deactivate are dropped, because the listener has been set to
        // null.
        if (this.locationChangedListener == null || aMapLocation == null) {
            return;
        }
        // Error code 0 means a usable fix. The client is stopped after the first one, so the city
        // is filled only once per activation.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            cityName = aMapLocation.getCity();
            cityTextView.setText(cityName);
            this.locationClient.stopLocation();
        } else {
            String errorText = "定位失败," + aMapLocation.getErrorCode() + ": "
                    + aMapLocation.getErrorInfo();
            Log.e("AmapErr", errorText);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result codes on request 1: 1101 is picked people, 101 is a date, 1001 is a city, and
        // 1002 is a cycle.
        if (requestCode == 1) {
            if(resultCode == 1101){
                //接收返回过来的多处数据
                String text = "选择的项是:";
                listDataJson = (String) data.getSerializableExtra("listData");
                System.out.println(listDataJson);
                Gson codecList = new Gson();
                //把JSON解析为实体对象
                persons = codecList.fromJson(listDataJson, new TypeToken<List<Persion>>() {}.getType());

                // Rows are appended to classicItems and never cleared, so each pick adds to the
                // rows already shown.
                for (int i = 0; i < persons.size(); i++) {
                    HashMap<String, String> item = new HashMap<>();
                    item.put("username", persons.get(i).getName());
                    classicItems.add(item);
                    text = text + "\n" + persons.get(i).getName();
                }

                adapter = new PeopleAdapter(Newprojects.this, classicItems);
                itemListView.setAdapter(adapter);
                //获取实体对象完成
                //listview绑定完成
                adjustListHeight(itemListView);

                // On the first pick, projectName is still null and the picked JSON is used as it
                // is. After that, the new people are merged ahead of the ones already held in
                // projectName.
                if (projectName == null) {
                    listData = listDataJson;
                } else {
                    //实体对象转换为字符串
                    String[] listChangeName = new String[persons.size()];
                    String[] listChangePhone = new String[persons.size()];
                    //把实体对象传入字符串数组
                    for (int j = 0; j < persons.size(); j++) {
                        System.out.println(persons.get(j).getName());
                        listChangeName[j] = persons.get(j).getName();
                        listChangePhone[j] = persons.get(j).getPhone();
                    }

                    // The existing list is read with the np_name and np_phone fields. Names and
                    // phones are kept in two parallel arrays, so index q pairs them again below.
                    phoneEntries = new Gson().fromJson(projectName, new TypeToken<List<Phonestrmondl>>() {}.getType());

                    String[] uxNpName = new String[phoneEntries.size()];
                    String[] uxNpPhone = new String[phoneEntries.size()];

                    for (int i = 0; i < phoneEntries.size(); i++) {
                        uxNpName[i] = phoneEntries.get(i).getNp_name();
                        uxNpPhone[i] = phoneEntries.get(i).getNp_phone();

                    }
                    //合并姓名字符串数组
                    List listone = new ArrayList(Arrays.asList(listChangeName));
                    listone.addAll(Arrays.asList(uxNpName));
                    Object[] objone = listone.toArray();

                    //合并电话字符串数组
                    List listonephone = new ArrayList(Arrays.asList(listChangePhone));
                    listonephone.addAll(Arrays.asList(uxNpPhone));
                    Object[] objPhone=listonephone.toArray();


                    Gson codec = new Gson();
                    List peopleList = new ArrayList();
                    // Both merged lists keep the same order: picked first, then existing. For
                    // example, 2 picked plus 3 existing give 5 Persion entries, with the picked
                    // ones at indexes 0 and 1.
                    for (int q = 0; q < objone.length; q++) {
                        Persion persion=new Persion();
                        persion.setName((String) objone[q]);
                        persion.setPhone((String) objPhone[q]);
                        peopleList.add(persion);
                    }
                    projectName = codec.toJson(peopleList);
                    listData=listDataJson = projectName;
                    System.out.println("\u6dfb\u52a0\u540e\u7684\u6570\u636e"+listData);
                }
                // In both branches, listDataJson, listData and projectName all end up holding the
                // same JSON. In the merge branch, listDataJson was already set to the merged list.
                listData=projectName = listDataJson;
                System.out.println("//" + listData);
            }

            else
            if (resultCode == 101) {
                this.scheduleYear = data.getStringExtra("scheduleYear");
                this.scheduleMonth = data.getStringExtra("scheduleMonth");
                this.scheduleDay = data.getStringExtra("scheduleDay");
                this.gregorianDate = data.getStringExtra("Gregorian");
                this.lunarDate = data.getStringExtra("Lunar");
                this.cachedValue = data.getStringExtra("hours");
                this.pendingName = data.getStringExtra("mis");
                String gregorianTag = data.getStringExtra("tag");

                // With neither a year nor a Gregorian date, the Gregorian field is cleared. Tag
                // "2" shows the Gregorian text. Tag "5" writes year-month-day into dateInput.
                if (this.scheduleYear == null && this.gregorianDate == null) {
                    gregorianInput.setText("");
                } else {
                    if (gregorianTag.equals("2")) {
                        gregorianInput.setText(this.gregorianDate);
                    } else if (gregorianTag.equals("5")) {
                        // A one-digit month or day gets a leading zero, so "3" and "7" become "03"
                        // and "07".
                        if (scheduleMonth.length() == 1 || scheduleDay.length() == 1) {
                            if (scheduleMonth.length() == 1) {
                                scheduleMonth = "0" + scheduleMonth;
                                if (scheduleDay.length() == 1) {
                                    scheduleDay = "0" + scheduleDay;
                                    dateInput.setText(scheduleYear + "-" + scheduleMonth + "-" + scheduleDay);
                                }
                                dateInput.setText(scheduleYear + "-" + scheduleMonth + "-" + scheduleDay);
                            } else if (scheduleDay.length() == 1) {
                                scheduleDay = "0" + scheduleDay;
                                dateInput.setText(scheduleYear + "-" + scheduleMonth + "-" + scheduleDay);
                            }
                        } else {
                            dateInput.setText(scheduleYear + "-" + scheduleMonth + "-" + scheduleDay);
                        }
                    }

                    // A reminder is computed only when both hoursLimit and the returned hours are
                    // set. It shifts the Gregorian field text by hoursLimit. Any parse or shift
                    // failure stores "0".
                    if (this.hoursLimit != null && this.cachedValue != null) {
                        try {
                            this.plRemindText = DateShifter.shift(gregorianInput.getText().toString(),
                                    Integer.parseInt(this.hoursLimit));
                        } catch (Exception e) {
                            this.plRemindText = "0";
                        }
                    }
                }
            } else if (resultCode == 1001) {
                cityName = data.getStringExtra("name");
                cityTextView.setText(cityName);
            } else if (resultCode == 1002) {// 周期的返回值
                cycleArray = (String[]) data.getSerializableExtra("monthdata");
                for (int i = 0; i < cycleArray.length; i++) {
                    System.out.println(cycleArray[i]);
                }
                Gson modelsSurent = new Gson();
                // The cycle is shown as a JSON array string, for example ["1","15"].
                cycleInput.setText(modelsSurent.toJson(cycleArray));
                System.out.println("monthdata//////////////////////////" + cycleArray);

            }
        }
        // The superclass runs last, for every request and result code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    //重新计算listview的高度
    private void adjustListHeight(ListView myListView) {
        ListAdapter myListAdapter = myListView.getAdapter();
        if (myListAdapter == null) {
            return;
        }
        //length是ListView一共会展示的行数
        int length = myListAdapter.getCount();
        //计算总体高度（item高度*总行数）
        int totalHeight = 0;
        for (int i = 0; i < length; i++) {
            //获取ListView的每一个Item
            View listItem = myListAdapter.getView(i, null, myListView);

            //测量Item宽/高
            listItem.measure(0,0);
            //获取测量后的总高度

            totalHeight += listItem.getMeasuredHeight();
        }
        //listview的layoutParams
        ViewGroup.LayoutParams params = myListView.getLayoutParams();
        //列表总体高度
        params.height = totalHeight+(myListView.getDividerHeight()*(myListAdapter.getCount()-1));

        myListView.setLayoutParams(params);

    }

    /**
     * All four tabs are reset to white (-1), then only the selected one is drawn in orange. Index
     * 1 is addressText and 2 is areaText. Any other index leaves all four white.
     */
    private void updateTabColors(int tabIndex){
        this.classicsTab.setTextColor(-1);
        this.areaText.setTextColor(-1);
        this.addressText.setTextColor(-1);
        this.fourthTab.setTextColor(-1);
        if (tabIndex == 0) {
            this.classicsTab.setTextColor(Color.parseColor("#FE8634"));
        } else if (tabIndex == 1) {
            this.addressText.setTextColor(Color.parseColor("#FE8634"));
        } else if (tabIndex == 2) {
            this.areaText.setTextColor(Color.parseColor("#FE8634"));
        } else if (tabIndex == 3) {
            this.fourthTab.setTextColor(Color.parseColor("#FE8634"));
        }
    }

    /**
     * The picked colour is kept in colorCp and shown on the preview view.
     */
    @Override
    public void onColorChanged(int color) {//选择颜色之后的处理
        colorCp = color;
        colorPreviewView.setBackgroundColor(colorCp);
        String radomColor = ColorUtils.toHexString(color).toUpperCase(Locale.getDefault());

        System.out.println("\u9009\u4e2d\u989c\u8272\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002#"+ColorUtils.toHexString(color).toUpperCase(Locale.getDefault()));
    }


    /**
     * Holds the same list instance it is given, so removing a row also changes the activity's
     * classicItems.
     */
    class PeopleAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<HashMap<String, String>> items;

        public PeopleAdapter(Context context, ArrayList<HashMap<String, String>> data) {
            this.context = context;
            items = data;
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.userphone_main, null);
            }
            ImageView imageView = (ImageView)convertView.findViewById(R.id.np_img);
            TextView textView = (TextView) convertView.findViewById(R.id.np_name);
            HashMap<String, String> item = items.get(position);
            String theName = item.get("username");
            textView.setText(theName);
            // position is the one captured when this row was last bound. notifyDataSetChanged
            // rebinds the rows, so their positions are refreshed after each removal.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    items.remove(position);
                    adapter.notifyDataSetChanged();
                    adjustListHeight(itemListView);
                    Gson codec = new Gson();
                    persons=codec.fromJson(listDataJson, new TypeToken<List<Persion>>() {}.getType());
                    // The first deletion rebuilds the list from the last picked JSON. Later
                    // deletions read projectName with the np_name and np_phone fields. Either way,
                    // every entry except the one at position is written back as Persion JSON.
                    if(clickCount==0) {
                    List peopleList = new ArrayList();
                    for (int i = 0; i < persons.size(); i++) {
                        Persion s = new Persion();
                            System.out.println(i + "//////" + position);
                        if (i != position) {//如果被点击的item position 不等于遍历的i则保存
                            s.setName(persons.get(i).getName());
                            s.setPhone(persons.get(i).getPhone());
                            peopleList.add(s);
                        }
                    }
                    projectName = codec.toJson(peopleList);
                }else {
                        Gson jsonuserphone=new Gson();
                        List<Peoplephone> jsonListPeople = jsonuserphone.fromJson(projectName, new TypeToken<List<Peoplephone>>() {}.getType());
                        List peopleList = new ArrayList();
                        for (int i = 0; i < jsonListPeople.size(); i++) {
                            Persion s = new Persion();
                            System.out.println(i + "//////" + position);
                            if (i != position) {//如果被点击的item position 不等于遍历的i则保存
                                s.setName(jsonListPeople.get(i).getNp_name());
                                s.setPhone(jsonListPeople.get(i).getNp_phone());
                                peopleList.add(s);
                            }
                        }
                    projectName = codec.toJson(peopleList);
                }
                    System.out.println(position);
                    // This is a round trip through JSONArray. If parsing fails, listData keeps its
                    // previous value.
                    try {
                        JSONArray js1 = new JSONArray(projectName);
                        listData = js1.toString();
                        System.out.println("\u5220\u9664\u540e\u7684people>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>\u7535\u8bdd\u53f7\u7801\uff1a"+listData);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // This counter picks the branch above: 0 only before the first deletion.
                    clickCount++;
                    System.out.println("k++++++++++++++"+clickCount);
                }
            });
            return convertView;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }


    /**
     * Raw AsyncTask where args[0] is the typed keyword. The background step only queues a Volley
     * request and returns null, so onPostExecute always gets null. The tips are applied in the
     * Volley callback instead.
     */
    class TipsSearchTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] o) {
            return fetchTips((String[]) o);
        }

        @Override
        protected void onPostExecute(Object o) {
            showResult((String) o);
        }

        protected void showResult(String text) {
            super.onPostExecute(text);
        }

        protected String fetchTips(String ... args) {
            System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<2");
            try {
                // The keyword is taken from the address field and URL-encoded as UTF-8, while the
                // city is appended as it is. If encoding throws, tipsUrl keeps its previous value.
                String encoded = URLEncoder.encode(addressInput.getText().toString(), "UTF-8");
                tipsUrl = "http://restapi.amap.com/v3/assistant/inputtips?key=YOUR_AMAP_KEY&keywords="+encoded+"&city="+cityName;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            StringRequest stringRequest = new StringRequest(Request.Method.GET, tipsUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    System.out.println(response);

                    Gson codec = new Gson();
                    Allcityo cityo = codec.fromJson(response, Allcityo.class);
                    names2=new ArrayList<>();
                    // A count of 0 means no tips. The field is cleared, and an empty suggestion
                    // list is set below.
                    if (cityo.getCount() == 0) {//// 判断是否有输入提示
                        addressInput.getText().clear();
                    } else {//// 若有提示进行判断
                        System.out.println("?"+response.replace("[]","\" \""));
                        // Empty JSON arrays are replaced with a one-space string before parsing,
                        // so those fields are read as a string rather than as an array.
                        city=codec.fromJson(response.replace("[]","\" \""),Allcity.class);
                        System.out.println("/////////////////////????"+city);
                        System.out.println("///////////////////////suggest"+names2);

                        for(int i=0; i<city.getTips().size();i++){

                            System.out.println("////////name"+city.getTips().get(i).getName());
                            names2.add( city.getTips().get(i).getName());
                            System.out.println(city.getTips().get(i).getLocation());
                        }
                        System.out.println("///////////////////////suggests"+names2);
                    }
                    String cs = args[0].trim();
                    cs = cs.replace(" ", "+");
                    final String encodecs = cs;


                    // A new adapter is built for each response, which replaces the earlier
                    // suggestions entirely.
                    tipsAdapter=new ArrayAdapter<>(getApplicationContext(),R.layout.citys_item,names2);
                    addressInput.setAdapter(tipsAdapter);
                    tipsAdapter.notifyDataSetChanged();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    Toast.makeText(Newprojects.this, "当前网络不可用，请检查网络配置！", Toast.LENGTH_SHORT).show();
                }
            }){};
            // The request goes on the application-wide queue, and its callbacks run after
            // fetchTips has already returned.
            Myapplication.getRequestQueue().add(stringRequest);
            return null;
        }
    }
}
