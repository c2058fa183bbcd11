package com.example.utx.other;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.a.a.f;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.utx.Application.Myapplication;
import com.example.utx.Networks.NetworkUtils2;
import com.example.utx.R;
import com.example.utx.ResponseParser;
import com.example.utx.derlog.SelfDialogyes;
import com.example.utx.down.city.model.Allcity;
import com.example.utx.iconfont.IconView;
import com.example.utx.usermodel.Bankmonde;
import com.example.utx.usermodel.Butmodels;
import com.example.utx.usermodel.Persion;
import com.example.utx.usermodel.Phonestrmondl;
import com.example.utx.usermodel.Updateaddresscity;
import com.example.utx.usermodel.Updatecitysmodel;
import com.example.utx.usermodel.Updatecontentmodel;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Other extends Activity implements AMapLocationListener, LocationSource {
    EditText endTimeEdit;
    EditText endTimeInput;
    Spinner remindSpinner;
    EditText nameInput;
    EditText contactTextInput;
    EditText lineInput;
    EditText contactInput;
    Spinner bankSpinner;
    AutoCompleteTextView addressInput;
    EditText timeInput;
    Spinner carSpinner;
    EditText kilometerInput;
    TextView mapAddressText;
    Button submitButton;
    ListView personList;
    TextView cityText;
    TextView addFriendsText;
    Dialog dialog;
    String hourText;
    String minuteText;
    String cachedData;
    int startTime;
    int startTimeInit;
    int endTime;
    Updatecitysmodel cityModel;
    int deleteCount;
    String arrayJson;
    private String ownerName;
    private String lunarDate;
    private String city;
    private IconView backIcon;
    private String gregorianDate;
    private LinearLayout copyLayout;
    private CheckBox shareCheckBox;
    private String bankId;
    private String frequency;
    private boolean isAgreed;
    private String bankJson;
    private String advanceEvent;
    private String contentId;
    private String advanceDays;
    private String initialListData;
    private ArrayAdapter<CharSequence> remindAdapter;
    private Updateaddresscity addressModel;
    private String extraInfo;
    private String remindText;
    private String pendingValue;
    private List<String> bankNames;
    private ArrayAdapter<String> bankAdapter;
    private ArrayList<HashMap<String, String>> typeItems;
    private String typeId;
    private String categoryId;
    String eventId;
    public ArrayAdapter<String> tipsAdapter;
    public List<String> itemList;
    Allcity addressSuggestions;
    Handler handler;
    Runnable countdownRunnable;
    String[] nameArray;
    String[] phoneArray;
    String[] extraNameArray;
    String[] extraPhoneArray;
    int selectionCount;
    Butmodels butModel;
    public ArrayAdapter<String> menuAdapter;
    Updatecontentmodel contentModel;
    LinearLayout firstRowLayout;
    LinearLayout secondRowLayout;
    LinearLayout thirdRowLayout;
    Spinner frequencySpinner;
    LinearLayout encryptLayout;
    TextView titleText;
    private String eventYearText;
    private String eventMonthText;
    private String eventDayText;
    Bankmonde bankModel;
    private int hourValue;
    private int initialMinute;
    private int secondValue;
    private int months;
    private int endTimeYear;
    private int hour;
    private int minute;
    private int startWeekday;
    private int endTimeDay;
    private int totalValue;
    private IconView expandIcon;
    private LinearLayout mapLayout;
    private IconView searchIcon;
    private ImageView previewImage;
    private LinearLayout agreementLayout;
    private CheckBox encryptCheckBox;
    private AMap aMap;
    private MapView mapView;
    private LocationSource.OnLocationChangedListener locationChangedListener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    private String userId;
    private String listJson;
    private String endTimeText;
    private String[] yearItems;
    private String[] monthItems;
    private String[] dayItems;
    private String[] hourItems;
    private String[] minuteItems;
    private String[] cycleItems;
    private String[] remindItems;
    private String[] unitItems;
    private SelfDialogyes confirmDialog;
    private int selectedPosition;
    private String eventTypeFlag;
    private ArrayAdapter<CharSequence> frequencyAdapter;
    private IconView startIcon;
    private IconView endIcon;
    private IconView repeatIcon;
    private int currentYear;
    private int currentMonth;
    private int currentDay;
    List<Persion> persons;
    List<Phonestrmondl> phoneList;
    ItemAdapter listAdapter;
    String musicFlag;
    ArrayList<HashMap<String, String>> hashList;
    CheckBox agreeBox;
    LinearLayout dateSelectLayout;
    LinearLayout actionLayout;
    LinearLayout contentLayout;
    LinearLayout advanceTimeLayout;
    LinearLayout frequencyLayout;
    LinearLayout endDateLayout;
    LinearLayout frequencyRowLayout;
    LinearLayout bankLayout;
    LinearLayout carIdLayout;
    LinearLayout addressLayout;
    LinearLayout lastTimeLayout;
    LinearLayout kilometerLayout;
    LinearLayout dayLayout;
    LinearLayout remindLayout;
    Spinner contentTypeSpinner;// 内容类型下拉框
    EditText clockInput;
    String encryptFlag;
    EditText lastTimeInput;
    private int pageSize = 100;
    private int requestCode = 1;
    private String keyword = "";
    private String messageStatus = "1";
    int cycleCount = 1;
    String cycleUnit = "日";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);// 透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);// 透明导航栏
        }
        setContentView(R.layout.other_main);

        Calendar calendar1 = Calendar.getInstance();
        currentYear = calendar1.get(Calendar.YEAR); // 当前年
        currentMonth = calendar1.get(Calendar.MONTH); // 当前月 (0-11)
        currentDay = calendar1.get(Calendar.DAY_OF_MONTH); // 当前日
        hourValue = calendar1.get(Calendar.HOUR_OF_DAY); // 当前小时 (0-23)
        initialMinute = calendar1.get(Calendar.MINUTE);
        secondValue = calendar1.get(Calendar.SECOND); // 分,秒
        startWeekday = calendar1.get(Calendar.DAY_OF_WEEK);// 星期几
        System.out.println("//////////////////获取星期几" + startWeekday);
        selectionCount = 0;
        mapView =  (MapView) findViewById(R.id.loca_maps1);
        mapView.onCreate(savedInstanceState);// 地图
        initViews();
        hideAllLayouts();
        resetDateState();
        itemList = new ArrayList<String>();
        Intent intent_other = getIntent();// 通过intent接收传递过来的数据
        eventId = intent_other.getStringExtra("id");
        userId = intent_other.getStringExtra("user_id");
        hashList = new ArrayList<HashMap<String, String>>();
        setupListeners();
        if (city == null) cityText.setText("");
        if (NetworkUtils2.isNetworkAvailable(this)) { // 判断网络是否可用
            loadMenu();
        } else {
            Toast.makeText(this, "当前网络不可用，请检查网络配置！", Toast.LENGTH_SHORT).show();
        }
    }

    private void resetDateState() {

        months = 0;
        endTimeYear = 0;
        hour = 10;
        minute = 0;
        totalValue = 0;// 清空时间总差值
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR); // 当前年
        currentMonth = calendar.get(Calendar.MONTH); // 当前月 (0-11)
        currentDay = calendar.get(Calendar.DAY_OF_MONTH); // 当前日
        hourValue = calendar.get(Calendar.HOUR_OF_DAY); // 当前小时 (0-23)
        initialMinute = calendar.get(Calendar.MINUTE); // 当前分钟
        secondValue = calendar.get(Calendar.SECOND); // 当前秒
        startWeekday = calendar.get(Calendar.DAY_OF_WEEK);// 星期几
    }

    private void loadMenu() {
        StringRequest request = new StringRequest(Request.Method.POST, " http://app.example/index.php/Home/Main/menu", new Response.Listener<String>() {
            private String[] typeNames;// 类型名称

            @Override
            public void onResponse(String jsonString) {
                PickerListener(jsonString);
            }

            public void PickerListener(String s) {
                System.out.println(" ///" + ResponseParser.parse(s));
                eventTypeFlag = ResponseParser.parse(s);
                if (!ResponseParser.parse(s).equals("-1")) {
                    f tojson = new f();
                    butModel = tojson.a(ResponseParser.parse(s), Butmodels.class);// json转换成Java对象
                    typeNames = new String[butModel.getType().size() + 1];// 类型名称
                    for (int i = 0; i < butModel.getType().size() + 1; i++) {
                        if (i == 0) {
                            typeNames[0] = "不分类";
                        } else {
                            typeNames[i] = ((Butmodels.But) butModel.getType().get(i - 1)).getTypename();// 类型名称
                        }
                    }
                    menuAdapter = new ArrayAdapter<String>(Other.this, R.layout.spinner_item, typeNames);// 内容类型下拉框添加适配器
                    menuAdapter.setDropDownViewResource(R.layout.dropdown_stytle);
                    contentTypeSpinner.setAdapter(menuAdapter);
                    contentTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            if (menuAdapter.getItem(position).equals("不分类")) {
                                contentId = "0";
                            } else {
                                contentId = ((Butmodels.But) butModel.getType().get(position - 1)).getId();
                            }
                            System.out.println("contentid//////////////////////////////" + contentId);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }
                loadEventList();
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams()   // 提供post请求所需的参数
            {
                Map<String, String> map = new HashMap<String, String>();
                map.put("user_id", userId);
                return map;
            }
        };
        //请求加入队列
        Myapplication.getRequestQueue().a(request);
    }
}
