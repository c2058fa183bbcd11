/*
 * Builds a reminder event from a server-supplied template and posts it to Main/addevent. onCreate
 * reads the clock and the user id, binds views, and loads categories, banks and classic templates
 * over Volley. The four tab labels refill modelListView and set listSource, which tells the
 * item-click handler whether to read findModes or modelsModel. A tapped template hides the form
 * rows and shows again only those its child field names ask for. Picker dialogs and child
 * activities (request code 1, told apart by result code) fill the fields, initTime resets the
 * shared date fields after each pick, and the activity also serves as AMap's location source for
 * the city label.
 */
package com.example.utx.down;

import android.app.AlertDialog.Builder;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import app.customer.ModelNameAdapter;
import app.customer.WeekendAdapter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.MyLocationStyle;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.utx.Application.Myapplication;
import com.example.utx.BaseActivity;
import com.example.utx.MainActivity;
import com.example.utx.Networks.ApiUrls;
import com.example.utx.Networks.NetworkUtils;
import com.example.utx.PersonalTailor.PersonalTailor;
import com.example.utx.R;
import com.example.utx.ResponseParser;
import com.example.utx.addpeople.ActivityAddFriends;
import com.example.utx.colorchoose.ColorChooseDialog;
import com.example.utx.colorchoose.ColorUtils;
import com.example.utx.crypto.AesCrypto;
import com.example.utx.derlog.LoadingDialogFactory;
import com.example.utx.derlog.SelfDialog;
import com.example.utx.down.canider.CalendarActivity;
import com.example.utx.down.canider.DialogActivityGLC;
import com.example.utx.down.city.CityMainActivity;
import com.example.utx.down.city.model.Allcity;
import com.example.utx.down.city.model.Allcityo;
import com.example.utx.erweima.MipcaActivityCapture;
import com.example.utx.iconfont.IconView;
import com.example.utx.monthdatechoose.Monthdatachoose;
import com.example.utx.usermodel.Addlosemodel;
import com.example.utx.usermodel.Bankmonde;
import com.example.utx.usermodel.Butmodels;
import com.example.utx.usermodel.Findmodes;
import com.example.utx.usermodel.Modelsmodel;
import com.example.utx.usermodel.Persion;
import com.example.utx.usermodel.Phonestrmondl;
import com.example.utx.util.DateShifter;
import com.example.utx.util.TimeFormatValidator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;

// Activity that manages project creation, with its map, pickers and list adapters.
public class Newprojects extends BaseActivity implements AMapLocationListener, LocationSource,
        ColorChooseDialog.ColorChooseCallback {
    /**
     * Holds a JSON array of picked people, not a project name: onActivityResult assigns it after a
     * 1101 result and PeopleAdapter rewrites it after each removal; it stays null until the first
     * pick.
     */
    String projectName;
    String projectId;
    TextView titleView;
    TextView dateView;
    TextView timeView;
    TextView remindView;
    TextView cycleView;
    TextView addressView;
    /**
     * Relation index read by the listSource 3 branch of the item-click handler; the group spinner
     * stores its position here when the first entry is chosen.
     */
    int selectedIndex;
    Button saveButton;
    Button cancelButton;
    LinearLayout remindLayout;
    LinearLayout kilometerLayout;
    LinearLayout lastTimeLayout;
    LinearLayout nameLayout;
    LinearLayout extraLayout;
    LinearLayout intervalLayout;
    LinearLayout frequencyRowLayout;
    LinearLayout cycleLayout;
    LinearLayout listDataLayout;
    LinearLayout listLayout;
    LinearLayout listDataContainer;
    LinearLayout frequencyLayout;
    LinearLayout detailLayout;
    LinearLayout drawerContent;
    LinearLayout hardIdLayout;
    /**
     * Parsed event-relation response: each rel is a group whose children are templates, and each
     * template's children name the form fields it needs.
     */
    Modelsmodel modelsModel;
    EditText contentInput;
    EditText remarkInput;
    AutoCompleteTextView addressInput;
    EditText dateInput;
    Spinner frequencySpinner;
    Spinner unitSpinner;
    Spinner soundSpinner;
    EditText hardIdInput;
    ListView modelListView;
    Butmodels butModel;
    /**
     * People JSON sent as the listdata parameter; while it is null submitEvent treats the event as
     * having no people, which is the only case where the name may be AES-encrypted.
     */
    String listData;
    /**
     * Created in initListeners on the main thread, so the countdown runnable posted to it runs on
     * the UI thread and may touch the success dialog.
     */
    Handler handler;
    Runnable countdownRunnable;
    LinearLayout bottomPanel;
    CheckBox aesCheckBox;
    IconView aesIcon;
    /**
     * Row data for ModelNameAdapter; each map carries model_name and xq, most sources add
     * icon_code, and the classic list also adds icon. Row position equals the index into the
     * template list it was built from.
     */
    private ArrayList<HashMap<String, String>> modelItems;
    private AMap aMap;
    private MapView mapView;
    private String cityName;
    /**
     * Longitude and latitude strings split from the picked address tip's "lng,lat" location;
     * submitEvent turns a null lng into empty strings for both before sending.
     */
    private String lng;
    private String lat;
    /**
     * Callback AMap passes to activate; onLocationChanged forwards fixes through it and returns
     * early while it is null.
     */
    private LocationSource.OnLocationChangedListener locationChangedListener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationClientOption;
    LinearLayout advancedLayout;
    LinearLayout reminderTimeLayout;
    LinearLayout soundLayout;
    LinearLayout colorLayout;
    LinearLayout locationLayout;
    LinearLayout mapLayout;
    LinearLayout repeatLayout;
    LinearLayout endTimeLayout;
    LinearLayout noteLayout;
    CheckBox remindCheckBox;
    CheckBox repeatCheckBox;
    Spinner scanSpinner;
    LinearLayout listContainer;
    ListView itemListView;
    /**
     * Most recently parsed template list; when listSource is 1, a tapped row's position indexes
     * directly into findModes.getRel(), so the list adapter and this field must come from the same
     * response.
     */
    Findmodes findModes;
    EditText kilometerFrequencyEdit;
    EditText intervalInput;
    LinearLayout phoneLayout;
    TextView cycleText;
    EditText startTimeInput;
    EditText endTimeInput;
    EditText hoursInput;
    Spinner bankSpinner;
    EditText amountInput;
    EditText phoneInput;
    List<String> names;
    private TextView addFriendsButton;
    private List<Phonestrmondl> phoneEntries;
    /**
     * Category id sent with the event: "0" for the default entry, a server id for a known type, or
     * empty when a typed custom name is used instead.
     */
    private String categoryId;
    /**
     * Set by the encryption checkbox; submitEvent reads it only when no people list is attached.
     */
    private boolean aesEnabled;
    private DrawerLayout drawerLayout;
    /**
     * year, month, day, hour, minute, second and dayOfWeek form the current-clock snapshot; month
     * is 0-based and dayOfWeek uses Calendar constants (1 is Sunday, 7 is Saturday). The repeat
     * dialogs advance year, month and day in place, so initTime must re-read the clock after each
     * confirm.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;
    private int endYear;
    private int endMonth;
    private int endDay;
    private int endHour;
    private int endMinute;
    private int endSecond;
    private int countdownValue;
    private SelfDialog confirmDialog;
    private SelfDialog deleteDialog;
    private IconView backIcon;
    /**
     * Group index into modelsModel.getRel() for listSource 2; it is the group spinner position
     * minus one because spinner entry 0 is the extra advanced-template entry.
     */
    private int selectedRelIndex;
    private IconView menuIcon;
    private LinearLayout cycleTypeLayout;
    private LinearLayout colorPanel;
    private int soundIndex;
    private String[] soundNames;
    private String[] categoryNames;
    private String gregorianDate;
    private String lunarDate;
    private Spinner categorySpinner;
    private ArrayList<HashMap<String, String>> backgroundItems;
    private IconView searchIcon;
    private ArrayAdapter<CharSequence> charAdapter;
    private String scheduleYear;
    private String scheduleMonth;
    private String scheduleDay;
    private String startTime;
    private String endTime;
    /**
     * Selected item from the remind-days spinner; it is parsed with Integer.parseInt and passed to
     * DateShifter.shift, so the spinner's resource array must hold integer strings.
     */
    private String hoursLimit;
    private String remindText;
    private String distanceText;
    /**
     * ec_id of the tapped template; the submit validator treats "44" specially and the detail
     * handler checks "48", "49" and "50".
     */
    private String selectedId;
    private String soundId;
    private ArrayList<HashMap<String, String>> classicItems;
    /**
     * Raw people JSON from the last 1101 result; the first removal in PeopleAdapter re-parses it
     * as a Persion list.
     */
    private String listDataJson;
    private Dialog loadingDialog;
    private int pageIndex;
    /**
     * Id of the bank whose name matches the bank spinner selection; empty when no bank was chosen.
     */
    private String bankId;
    private IconView addIcon;
    List<String> bankNames;
    private Button confirmButton;
    private IconView leftIcon;
    private IconView rightIcon;
    private ImageView colorImage;
    private TextView cityTextView;
    private String[] unitItems;
    private TextView classicsTab;
    private LinearLayout customPanel;
    private LinearLayout weekPanel;
    private Spinner weekSpinner;
    private LinearLayout monthPanel;
    private Spinner monthSpinner;
    private String weekDays;
    private String monthDays;
    /**
     * Adapter over classicItems for the picked-people list; PeopleAdapter's delete handler calls
     * notifyDataSetChanged on this field, so it must be the adapter bound to itemListView.
     */
    PeopleAdapter adapter;
    String hourText;
    String minuteText;
    List<Persion> persons;
    public List<String> serialNumbers;
    public ArrayAdapter<String> modelAdapter;
    public ArrayAdapter<String> bankAdapter;
    public ArrayAdapter<String> phoneAdapter;
    public ArrayAdapter<String> serialAdapter;
    public ArrayAdapter<CharSequence> frequencyAdapter;
    public ArrayAdapter<CharSequence> unitAdapter;
    public ArrayAdapter<CharSequence> soundAdapter;
    public ArrayAdapter<CharSequence> categoryAdapter;
    String remark;
    int selectedPosition;
    /**
     * The repeat type shared by the spinners, the cycle dialog and the repeat-time dialogs;
     * hideAllPanels resets it to null, the dialogs turn null into "", and submitEvent sends it as
     * et_frequency.
     */
    String frequency;
    Allcity city;
    private int pageSize = 100;
    /**
     * Final and set to 1 by the constructor.
     */
    final int defaultCount;
    /**
     * Number of removals made through the people list; at 0 the delete handler rebuilds from
     * listDataJson, afterwards from projectName.
     */
    int clickCount;
    /**
     * Repeat count for the custom cycle, 1 to 15 from its picker; the month-end choice in the
     * monthly dialog sets it to 1000. Sent as et_cycle_num.
     */
    int cycleNum;
    /**
     * Unit label matched against the four cycle-unit strings when the cycle dialog opens; the
     * dialog's picker listener rewrites it.
     */
    String cycleUnit;
    /**
     * The et_name value actually sent, either the typed name or its AES ciphertext.
     */
    String nameValue;
    String pendingValue;
    private int soundPosition;
    /**
     * "1" keeps sound on and "0" switches to vibration; sent as is_sound.
     */
    String soundFlag;
    private String remindNote;
    /**
     * "1" when SMS reminders are on and "2" after the user confirms switching them off; sent as
     * messtatus.
     */
    private String messageStatus;
    // 16777215 is white (0xFFFFFF)
    private int selectedColor;
    private boolean remindEnabled;
    LinearLayout optionLayout;
    EditText startTimeEdit;
    EditText endTimeEdit;
    /**
     * targetMonth, targetDay, targetHour, targetMinute and targetWeekday hold the values picked in
     * the repeat-time dialog; targetMonth is 1-based, a 0 month or day means not picked yet, and
     * targetWeekday is the weekday picker index.
     */
    private int targetMonth;
    private int targetDay;
    private int targetHour;
    private int targetMinute;
    private int dayOfWeek;
    private int targetWeekday;
    /**
     * Selects the template source for the item-click handler: 1 reads findModes, 2 reads
     * modelsModel under selectedRelIndex, 3 reads modelsModel under selectedIndex.
     */
    private int listSource;
    private IconView endTimeIcon;
    private TextView portraitLabel;
    String firstText;
    String secondText;
    public List<String> names2;
    public ArrayAdapter<String> stringAdapter;
    public ArrayAdapter<String> secondStringAdapter;
    public ArrayAdapter<CharSequence> charSequenceAdapter;
    String userId;
    int extraCount;
    /**
     * Weekday label shown in the weekly summary text; initTime resets it and the weekday picker
     * listener sets it from the index.
     */
    private String weekdayLabel;
	LinearLayout linearLayout;
	Spinner typeSpinner;
	private String categoryName;
	/**
	 * Category spinner entries: the default entry first, the custom entry last, server type names
	 * between.
	 */
	private String[] categoryItems;
	/**
	 * ec_epid of the first template in the last classic or event-relation response.
	 */
	private String epid;
	String stringValue;
	public ArrayAdapter<String> adapterN;
	public ArrayAdapter<String> adapterO;
	public ArrayAdapter<CharSequence> adapterS;
	int countI;
	LinearLayout contentLayout;
	Button advancedButton;
	LinearLayout typeLayout;
	LinearLayout bankLayout;
	LinearLayout addressLayout;
	LinearLayout defaultLayout;
	LinearLayout lastKilometerLayout;
	LinearLayout noResultLayout;
	/**
	 * Group spinner entries: a fixed advanced-template label at index 0 followed by each relation
	 * group's ep_type.
	 */
	private String[] templateTypes;
	LinearLayout  delayNumLayout;
	LinearLayout  delayTimeLayout;
	LinearLayout  colorChooseLayout;
	private LinearLayout weeklyRowLayout;
	private LinearLayout monthlyRowLayout;
	Spinner groupSpinner;
	String cachedValue;
	String sharedValue;
	public ArrayAdapter<CharSequence> charAdapter2;
    private TextView colorPreviewView;
    private boolean colorOptionEnabled;
	String pendingName;
	LinearLayout selectLayout;
	TextView addressText;
	TextView areaText;
	TextView dateText;
	TextView selectedName;
	EditText newNameEdit;
	EditText findEdit;
	EditText weeklyDaysEdit;
	EditText monthlyDaysEdit;
	EditText lastKilometerEdit;
	CheckBox musicCheckBox;
	CheckBox smsCheckBox;
	IconView scanIcon;
	private IconView addPeopleIcon;
	private IconView drawerToggleIcon;
	private Spinner remindDaysSpinner;
	private Spinner delayTimeSpinner;
	private Spinner delayNumSpinner;
	Spinner cycleTypeSpinner;
	private IconView timeChooseIcon;
	private IconView lastTimeIcon;
	private ImageView cityChooseImage;
	private Button drawerCancelButton;
	private LinearLayout inputLayout;
	private LinearLayout chooseLayout;
	private SelfDialog smsDialog;
	private SelfDialog musicDialog;
	/**
	 * "1" offers seven weekdays in the weekday checklist; "0" or any other value offers the first
	 * five.
	 */
	String weekdayMode = "0";
	String selectedText;
	int firstCount;
	int secondCount;
	  private ArrayList<HashMap<String, String>> weekendItems;
	 public  ArrayAdapter<CharSequence> delayNumAdapter,delayTimeAdapter,cycleTypeAdapter;
	 private String delayNum, delayTime;
	 private String plRemindText;
	 /**
	  * Selected repeat days, 1-based weekday indexes from the checklist or the array returned by
	  * the month-day picker, whichever was picked last; its JSON form is sent as et_time_out.
	  */
	 private String[] cycleArray;
    private SelfDialog successDialog;
    /**
     * Seconds elapsed on the success dialog; the yes button shows 6 minus this value.
     */
    private int countdown;
    private String firstModelEpid;
    private String epId;
    String epid1;
    String epid2;
    int frequencyPosition;
    /**
     * "1" when the name is sent encrypted, else "0"; sent as et_aes.
     */
    String aesFlag;
    /**
     * Input-tips request URL, rebuilt on each keystroke by TipsSearchTask.
     */
    private String tipsUrl;
    LinearLayout tabPanel;
    public ArrayAdapter<String> tipsAdapter;

    /**
     * Sets the form defaults: a one-unit cycle, sound and SMS on, and white as the colour marker.
     */
    public Newprojects() {
        defaultCount = 1;
        clickCount = 0;
        cycleNum = 1;
        cycleUnit = "\u65e5";
        nameValue = null;
        pendingValue = null;
        soundPosition = 0;
        soundFlag = "1";
        remindNote = "";
        messageStatus = "1";
        selectedColor = 16777215;
        remindEnabled = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Translucent status and navigation bars only exist from KitKat on, hence the version
            // check.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(R.layout.new_projects);
        // 获取当前的年月日
       Calendar calendar = Calendar.getInstance();
        //获取年
        year = calendar.get(Calendar.YEAR); // 获取当前的年份
        month = calendar.get(Calendar.MONTH); // 获取当前的月份（从0开始）
        day = calendar.get(Calendar.DAY_OF_MONTH); // 获取当前的日期
        hour = calendar.get(Calendar.HOUR_OF_DAY); // 24小时制的小时值
        minute = calendar.get(Calendar.MINUTE); // 分钟值
        second = calendar.get(Calendar.SECOND); // 秒值
        // Calendar numbers days 1 (Sunday) to 7 (Saturday); the weekly computation relies on this
        // numbering.
        dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);



        // 登陆状态
        SharedPreferences edi = getSharedPreferences("test", MODE_PRIVATE);
        // Empty string when no user is stored; every request that needs a user sends this value
        // unchanged.
        userId = edi.getString("user_id", "");
        // 地图
        mapView = (MapView) findViewById(R.id.loca_maps);//通过id找到地图
        // The MapView must receive onCreate before initViews calls getMap on it.
        mapView.onCreate(savedInstanceState);//创建地图
        // initViews assigns all view fields; every listener below dereferences them, so it has to
        // run first.
        initViews();
        // 跳转到个人裁缝页面
        findViewById(R.id.persiontailoracty_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关闭侧滑布局
                drawerLayout.closeDrawer(drawerContent);
                //新建意图，切换
                Intent intent = new Intent(Newprojects.this, PersonalTailor.class);
                startActivity(intent);
            }
        });
        // 自定义模板
        portraitLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                updateTabColors(3);

                drawerLayout.closeDrawer(drawerContent);
                // 访问网络
                String url = ApiUrls.indexBaseUrl + "relation/siren";
                StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        handleSiren(response);
                    }

                    public void handleSiren(String response) {
                        System.out.println("" + ResponseParser.parse(response));
                        // Caches the parsed response under "siren" in the "models" preferences
                        // before using it.
                        SharedPreferences models = getSharedPreferences("models", MODE_PRIVATE);
                        SharedPreferences.Editor modelsEditor = models.edit();

                        modelsEditor.putString("siren", ResponseParser.parse(response));
                        modelsEditor.commit();
                        Gson codec = new Gson();
                        findModes = codec.fromJson(ResponseParser.parse(response), Findmodes.class);

                        // A null rel list means the user has no custom templates, so the form is
                        // hidden and only a toast is shown; the list layout is not made visible in
                        // that case.
                        if (findModes.getRel() == null) {
                            Toast.makeText(Newprojects.this, "你还没有模板，快去模板定制申请吧！", Toast.LENGTH_LONG).show();
                            hideAllPanels();
                        } else {
                            hideAllPanels();
                            listLayout.setVisibility(View.VISIBLE);
                            modelItems = new ArrayList<>();
                            // The rows below are built from findModes, so taps must index
                            // findModes.
                            listSource = 1;

                            for (int i = 0; i < findModes.getRel().size(); i++) {

                                HashMap<String, String> map = new HashMap<>();

                                map.put("model_name", findModes.getRel().get(i).getEc_name());
                                map.put("xq", findModes.getRel().get(i).getShuoming());
                                map.put("icon_code", findModes.getRel().get(i).getIcon_code());
                                modelItems.add(map);
                            }
                            ModelNameAdapter modelNameAdapter = new ModelNameAdapter(Newprojects.this, modelItems);

                            modelListView.setAdapter(modelNameAdapter);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(Newprojects.this, "当前网络不可用，请检测网络配置！！", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                ) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("user_id", userId);
                        return map;
                    }
                };
                Myapplication.getRequestQueue().add(request);
            }
        });
        // 添加网络检查
        if (NetworkUtils.isNetworkAvailable(Newprojects.this)) {
            // 网络可用，访问网络
            loadCategories();
            loadBanks();
        } else {
            // 网络不可用，显示提示
            Toast.makeText(Newprojects.this, "当前网络不可用", Toast.LENGTH_SHORT).show();
        }
        //班次表
        frequencyAdapter = ArrayAdapter.createFromResource(this, R.array.Replacementfrequency,
                R.layout.spinner_item);
        frequencyAdapter.setDropDownViewResource(R.layout.dropdown_stytle);
        frequencySpinner.setAdapter(frequencyAdapter);
        // 启动时间
        initTime();
        // 自定义排班
        bottomPanel.setOnClickListener(new View.OnClickListener() {
            // One object serves as both formatter and change listener; the handler writes to the
            // activity's cycleNum field, since the local picker variable in onClick is out of
            // scope here.
            class PickerFormatter implements NumberPicker.Formatter, NumberPicker.OnValueChangeListener {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    int id = picker.getId();
                    if (id == R.id.cycle_num) {
                        cycleNum = newVal;
                        System.out.println(cycleNum + "");
                    } else if (id == R.id.cycle_data) {
                        System.out.println(newVal + "");

                        // Unit picker indexes 0 to 3 map to the labels in the same order as
                        // dataArr below.
                        if (newVal == 0) {
                            cycleUnit = "日";
                        } else if (newVal == 1) {
                            cycleUnit = "周";
                        } else if (newVal == 2) {
                            cycleUnit = "月";
                        } else if (newVal == 3) {
                            cycleUnit = "年";
                        }
                    }
                }

                @Override
                public String format(int value) {
                    String tmpStr = String.valueOf(value);
                    if (value < 10) {
                        tmpStr = "0" + tmpStr;
                    }
                    return tmpStr;
                }
            }

            @Override
            public void onClick(View view) {
                View inflate = View.inflate(Newprojects.this, R.layout.copy_cycle, null);

                // This local shadows the cycleNum field, so the field is reached through
                // Newprojects.this below.
                NumberPicker cycleNum = (NumberPicker) inflate.findViewById(R.id.cycle_num);
                NumberPicker cycleData = (NumberPicker) inflate.findViewById(R.id.cycle_data);

                String[] dataArr = new String[]{"日", "周", "月", "年"};


                cycleNum.setFormatter(new PickerFormatter());
                cycleNum.setOnValueChangedListener(new PickerFormatter());
                // 最大到15排班
                cycleNum.setMaxValue(15);
                cycleNum.setMinValue(1);
                // Restores the picker to the count chosen earlier; a stored value outside 1 to 15,
                // such as 1000 from the month-end choice, matches no branch and the picker stays
                // at its minimum of 1.
                if (Newprojects.this.cycleNum == 1) {
                    cycleNum.setValue(1);
                } else if (Newprojects.this.cycleNum == 2) {
                    cycleNum.setValue(2);
                } else if (Newprojects.this.cycleNum == 3) {
                    cycleNum.setValue(3);
                } else if (Newprojects.this.cycleNum == 4) {
                    cycleNum.setValue(4);
                } else if (Newprojects.this.cycleNum == 5) {
                    cycleNum.setValue(5);
                } else if (Newprojects.this.cycleNum == 6) {
                    cycleNum.setValue(6);
                } else if (Newprojects.this.cycleNum == 7) {
                    cycleNum.setValue(7);
                } else if (Newprojects.this.cycleNum == 8) {
                    cycleNum.setValue(8);
                } else if (Newprojects.this.cycleNum == 9) {
                    cycleNum.setValue(9);
                } else if (Newprojects.this.cycleNum == 10) {
                    cycleNum.setValue(10);
                } else if (Newprojects.this.cycleNum == 11) {
                    cycleNum.setValue(11);
                } else if (Newprojects.this.cycleNum == 12) {
                    cycleNum.setValue(12);
                } else if (Newprojects.this.cycleNum == 2) {
                    cycleNum.setValue(2);
                } else if (Newprojects.this.cycleNum == 13) {
                    cycleNum.setValue(13);
                } else if (Newprojects.this.cycleNum == 14) {
                    cycleNum.setValue(14);
                } else if (Newprojects.this.cycleNum == 15) {
                    cycleNum.setValue(15);
                }


                cycleData.setFormatter(new PickerFormatter());
                cycleData.setOnValueChangedListener(new PickerFormatter());
                // With displayed values set, the picker shows the labels while its value stays the
                // 0-to-3 index.
                cycleData.setDisplayedValues(dataArr);
                cycleData.setMaxValue(dataArr.length - 1);
                cycleData.setMinValue(0);
                // 设置排班单位
                if (Newprojects.this.cycleUnit.equals("日")) {
                    cycleData.setValue(0);
                } else if (Newprojects.this.cycleUnit.equals("周")) {
                    cycleData.setValue(1);
                } else if (Newprojects.this.cycleUnit.equals("月")) {
                    cycleData.setValue(2);
                } else if (Newprojects.this.cycleUnit.equals("年")) {
                    cycleData.setValue(3);
                }
// 使用TextView点击器代替按钮

               TextView textViewshure= (TextView) inflate.findViewById(R.id.cycle_shure);
               TextView textViewgiveup= (TextView) inflate.findViewById(R.id.cycle_giveup);


                //使用AlertDialog弹出
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(Newprojects.this);

                // The dialog's own buttons get empty labels; closing goes through the two inflated
                // TextViews wired after show.
                alertDialog.setView(inflate)
                        .setNegativeButton("", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                return;
                            }
                        });
                alertDialog.setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        return;
                    }
                });
                AlertDialog dialog =alertDialog.create();

               dialog.show();
                // 为TextView设置点击监听器
                textViewshure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Confirm: shows the count and unit together, e.g. count 2 and the week
                        // label, and makes the unit label the frequency that submitEvent sends.
                        dialog.dismiss();
                        System.out.println(Newprojects.this.cycleNum + "" + cycleUnit);
                        cycleText.setText(Newprojects.this.cycleNum + cycleUnit);
                        frequency = cycleUnit;

                    }
                });




                textViewgiveup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });


            }
        });
        // 添加监听
        frequencySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // 选择班次
                frequency = (String) frequencyAdapter.getItem(position);
                if (frequency.equals("")) {
                    cycleLayout.setVisibility(View.VISIBLE);
                    frequencyLayout.setVisibility(View.GONE);
                    bottomPanel.setVisibility(View.VISIBLE);
                    cycleText.setText("");
                    frequency = cycleUnit;
                } else {
                    bottomPanel.setVisibility(View.GONE);
                    frequencyLayout.setVisibility(View.VISIBLE);
                    cycleLayout.setVisibility(View.GONE);
                }
                endTimeEdit.setText("");
                startTimeEdit.setText("");

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // 自定义重复公式
        endTimeEdit.setOnClickListener(new View.OnClickListener() {
            // Kept on the listener so PickerFormatter can change its maximum when the month
            // changes.
            NumberPicker days_picker;

            @Override
            public void onClick(View v) {
                View inflate = View.inflate(Newprojects.this, R.layout.weekends_other, null);
                LinearLayout linear_month = (LinearLayout) inflate.findViewById(R.id.month_linner);
                LinearLayout linear_days = (LinearLayout) inflate.findViewById(R.id.day_linner);

                // 获取自定义布局中的取消和确定按钮
                //取消
                TextView cancelButton = (TextView) inflate.findViewById(R.id.zhoqi_no);

                //确定
                TextView okButton = (TextView) inflate.findViewById(R.id.zhoqi_yes);
                NumberPicker months_picker = (NumberPicker) inflate.findViewById(R.id.months);
                days_picker = (NumberPicker) inflate.findViewById(R.id.days);
                NumberPicker hours_picker = (NumberPicker) inflate.findViewById(R.id.week_hours);
                NumberPicker minutes_picker = (NumberPicker) inflate.findViewById(R.id.ween_min);
                NumberPicker weeile_picker = (NumberPicker) inflate.findViewById(R.id.weekden);

                String[] weeeneData = new String[]{"周六", "周日", "周一", "周二", "周三", "周四", "周五"};
                // Twenty-nine labels: days 1 to 28 and a final month-end label at index 28.
                String[] daysData = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "月底"};

                months_picker.setFormatter(new PickerFormatter());
                months_picker.setOnValueChangedListener(new PickerFormatter());
                months_picker.setMaxValue(12);
                months_picker.setMinValue(1);
                months_picker.setValue(1);
                // 日不一样
                if ("每月".equals(frequency)) {
                    days_picker.setFormatter(new PickerFormatter());
                    days_picker.setOnValueChangedListener(new PickerFormatter());
                    days_picker.setDisplayedValues(daysData);
                    days_picker.setMaxValue(daysData.length - 1);
                    days_picker.setMinValue(0);
                    days_picker.setValue(0);
                } else {
                    days_picker.setFormatter(new PickerFormatter());
                    days_picker.setOnValueChangedListener(new PickerFormatter());
                    days_picker.setMaxValue(31);
                    days_picker.setMinValue(1);
                    days_picker.setValue(1);
                }
                // 时
                hours_picker.setFormatter(new PickerFormatter());
                hours_picker.setOnValueChangedListener(new PickerFormatter());
                hours_picker.setMaxValue(23);
                hours_picker.setMinValue(0);
                // Defaults to 10:00, matching targetHour from initTime, because onValueChange only
                // fires when the user moves a picker.
                hours_picker.setValue(10);
                targetHour = 10;
                // 分钟
                minutes_picker.setFormatter(new PickerFormatter());
                minutes_picker.setOnValueChangedListener(new PickerFormatter());
                minutes_picker.setMaxValue(59);
                minutes_picker.setMinValue(0);
                minutes_picker.setValue(0);
                //周几
                weeile_picker.setFormatter(new PickerFormatter());
                weeile_picker.setOnValueChangedListener(new PickerFormatter());
                weeile_picker.setDisplayedValues(weeeneData);
                weeile_picker.setMinValue(0);
                weeile_picker.setMaxValue(weeeneData.length - 1);
                weeile_picker.setValue(0);
                System.out.println("" + frequency);
                // A null frequency becomes "" so the equals calls below cannot throw; "" matches
                // no branch and no dialog opens.
                if (frequency == null) {
                    frequency = "";
                }
                // Daily: only the hour and minute pickers stay visible.
                if (frequency.equals("每天")) {
                    linear_month.setVisibility(View.GONE);
                    linear_days.setVisibility(View.GONE);
                    weeile_picker.setVisibility(View.GONE);
                    // 使用AlertDialog弹出
                    AlertDialog.Builder builder = new AlertDialog.Builder(Newprojects.this);
                    builder.setView(inflate);

                    // 创建自定义按钮，并添加到布局中
                    builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            return;
                        }
                    });
                    builder.setNegativeButton("", null);
                    // 创建并显示AlertDialog
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                    // 确被点击
                    okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 执行确定按钮的操作
                            alertDialog.dismiss();

                            // When the current hour is past the chosen hour, the date may move to
                            // the next day; February is handled by hand with the leap-year rule,
                            // other months through Calendar.add.
                            if (hour > targetHour) {
                                if (minute < targetMinute) {
                                    day = day;
                                } else {
                                    if (month + 1 == 2) {
                                        // Leap year when divisible by 4 but not by 100, or
                                        // divisible by 400; on the last day of February, day
                                        // becomes 1 and the 0-based month becomes March's.
                                        if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
                                            if (day + 1 > 29) {
                                                day = day + 1 - 29;
                                                month = month + 1;
                                            } else {
                                                day = day + 1;
                                            }

                                        } else {
                                            if (day + 1 > 28) {
                                                day = day + 1 - 28;
                                                month = month + 1;
                                            } else {
                                                day = day + 1;
                                            }
                                        }

                                    } else {
                                        // Calendar.add rolls month and year: the 31st of a 31-day
                                        // month becomes the 1st of the next, and the last day of
                                        // December becomes the 1st of January of the next year.
                                        Calendar nextDay = Calendar.getInstance();
                                        nextDay.set(year, month, day);
                                        nextDay.add(Calendar.DATE, 1);
                                        year = nextDay.get(Calendar.YEAR);
                                        month = nextDay.get(Calendar.MONTH);
                                        day = nextDay.get(Calendar.DAY_OF_MONTH);
                                    }

                                }
                            } else {
                                day = day;
                            }

                            String month2;
                            String nowdays;
                            String date_times_hour;
                            String date_times_min;
                            // month is 0-based, so 1 is added before padding: month 2 gives "03".
                            if (Integer.toString(month + 1).length() == 1) {
                                month2 = "0" + Integer.toString(month + 1);
                            } else {
                                month2 = Integer.toString(month + 1);
                            }

                            if (Integer.toString(day).length() == 1) {
                                nowdays = "0" + Integer.toString(day);
                            } else {
                                nowdays = Integer.toString(day);
                            }
                            if (Integer.toString(targetHour).length() == 1) {
                                date_times_hour = "0" + Integer.toString(targetHour);
                            } else {
                                date_times_hour = Integer.toString(targetHour);
                            }
                            if (Integer.toString(targetMinute).length() == 1) {
                                date_times_min = "0" + Integer.toString(targetMinute);
                            } else {
                                date_times_min = Integer.toString(targetMinute);
                            }

                            // Builds the start time, e.g. month 3, day 5 at 10:00 gives the year
                            // followed by "-03-05 10:00".
                            String yesterday = year + "-" + month2 + "-" + nowdays + " " + date_times_hour + ":" + date_times_min;
                            startTimeEdit.setText(yesterday);
                            String date_times = date_times_hour + ":" + date_times_min;

                            endTimeEdit.setText(date_times);
                            // Restores today's clock and the target defaults, since the step above
                            // may have advanced year, month or day in place.
                            initTime();
                        }
                    });
                    // 取消被点击
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 执行取消按钮的操作
                            alertDialog.dismiss();
                        }
                    });

                } else if (frequency.equals("每周")) {
                    linear_month.setVisibility(View.GONE);
                    linear_days.setVisibility(View.GONE);
                    if (weekdayLabel == "") {
                        weekdayLabel = "周六";
                    }
                    // 使用AlertDialog弹出
                    AlertDialog.Builder builder = new AlertDialog.Builder(Newprojects.this);
                    builder.setView(inflate);
                    // 创建自定义按钮，并添加到布局中
                    builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            return;
                        }
                    });
                    builder.setNegativeButton("", null);
                    // 创建并显示AlertDialog
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                    // 确被点击
                    okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 执行确定按钮的操作
                            alertDialog.dismiss();
                            // 计算距离所选星期几还有几天
                            int whatDay = 0;
                            int visitsDay = 0;
                            // Both days Monday to Saturday by Calendar number: e.g. today Tuesday
                            // (3), target Friday (6) gives 3; target Monday (2) on a Thursday (5)
                            // gives 7 - 3 = 4; the same day with the time already passed gives 7.
                            if (dayOfWeek > 1 && targetWeekday > 1) {

                                if (targetWeekday > dayOfWeek) {
                                    whatDay = targetWeekday - dayOfWeek;
                                } else {
                                    if (dayOfWeek != targetWeekday) {
                                        whatDay = 7 - (dayOfWeek - targetWeekday);
                                    } else {
                                        if (targetHour <= hour) {
                                            if (targetMinute <= minute) {
                                                whatDay = 7;
                                            } else {
                                                whatDay = 0;
                                            }

                                        } else {
                                            whatDay = 0;
                                        }
                                    }
                                }

                            }

                            // Today Sunday (1) and a weekday target: Monday (2) gives 2 - 1 = 1
                            // day.
                            if (dayOfWeek <= 1 && targetWeekday > 1) {
                                if (dayOfWeek == 0) {
                                    visitsDay = targetWeekday;
                                } else {
                                    visitsDay = targetWeekday - 1;
                                }
                            } else if (targetWeekday <= 1 && (dayOfWeek > 1 || targetWeekday == 0)) {
                                if (targetWeekday != 0) {
                                    visitsDay = 7 - dayOfWeek + 1;
                                } else {
                                    visitsDay = 7 - dayOfWeek;
                                }
                            } else if (dayOfWeek >= 1 || targetWeekday >= 1) {
                                visitsDay = whatDay;
                            } else {
                                if (targetWeekday > dayOfWeek) {
                                    visitsDay = targetWeekday - dayOfWeek;
                                } else {
                                    if (dayOfWeek == targetWeekday) {
                                        if (targetHour <= hour) {
                                            if (targetMinute <= minute) {
                                                visitsDay = 7;
                                            } else {
                                                visitsDay = 0;
                                            }
                                        } else {
                                            visitsDay = 0;
                                        }
                                    } else {
                                        visitsDay = 7 - (dayOfWeek - targetWeekday);
                                    }

                                }

                            }
                            // Adds the offset and rolls into the next month by hand: in a 31-day
                            // month day 29 plus 4 gives 33, so the next month's day 2; from
                            // December the month would be 13, so the year advances and the month
                            // becomes 1.
                            if (month + 1 == 1 || month + 1 == 3 || month + 1 == 5 || month + 1 == 7 || month + 1 == 8 || month + 1 == 10 || month + 1 == 12) {
                                if ((day + visitsDay) >= 32) {
                                    targetMonth = month + 1 + 1;
                                    targetDay = day + visitsDay - 31;
                                } else {
                                    targetMonth = month + 1;
                                    targetDay = day + visitsDay;
                                }
                                if (targetMonth > 12) {
                                    year = year + 1;
                                    targetMonth = 1;
                                    targetDay = day + visitsDay - 31;
                                }

                            } else if (month + 1 == 2) {
                                // February uses 29 or 28 days by the same leap-year rule; other
                                // months use 30.
                                if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
                                    if (day + visitsDay >= 30) {
                                        targetMonth = month + 1 + 1;
                                        targetDay = day + visitsDay - 29;
                                    } else {
                                        targetMonth = month + 1;
                                        targetDay = day + visitsDay;
                                    }
                                } else {
                                    if ((day + visitsDay) >= 29) {
                                        targetMonth = month + 1 + 1;
                                        targetDay = day + visitsDay - 28;
                                    } else {
                                        targetMonth = month + 1;
                                        targetDay = day + visitsDay;
                                    }
                                }

                            } else {
                                if ((day + visitsDay) >= 31) {
                                    targetMonth = month + 1 + 1;
                                    targetDay = day + visitsDay - 30;
                                } else {
                                    targetMonth = month + 1;
                                    targetDay = day + visitsDay;
                                }

                            }

                            String month2;
                            String nowdays;
                            String date_times_hour;
                            String date_times_min;
                            // targetMonth is already 1-based here, unlike the 0-based month used
                            // in the daily branch.
                            if (Integer.toString(targetMonth).length() == 1) {
                                month2 = "0" + Integer.toString(targetMonth);
                            } else {
                                month2 = Integer.toString(targetMonth);
                            }

                            if (Integer.toString(targetDay).length() == 1) {
                                nowdays = "0" + Integer.toString(targetDay);
                            } else {
                                nowdays = Integer.toString(targetDay);
                            }
                            if (Integer.toString(targetHour).length() == 1) {
                                date_times_hour = "0" + Integer.toString(targetHour);
                            } else {
                                date_times_hour = Integer.toString(targetHour);
                            }
                            if (Integer.toString(targetMinute).length() == 1) {
                                date_times_min = "0" + Integer.toString(targetMinute);
                            } else {
                                date_times_min = Integer.toString(targetMinute);
                            }

                            String yesterday = year + "-" + month2 + "-" + nowdays + " " + date_times_hour + ":" + date_times_min;
                            startTimeEdit.setText(yesterday);
                            // The summary is the weekday label followed by the time, e.g. the
                            // Friday label then "10:00".
                            String date_times = weekdayLabel + date_times_hour + ":" + date_times_min;

                            endTimeEdit.setText(date_times);
                            System.out.println("" + dayOfWeek + yesterday + "//" + day);

                            initTime();

                        }
                    });
                    // 取消被点击
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 执行取消按钮的操作
                            alertDialog.dismiss();
                        }
                    });
                } else if (frequency.equals("每月")) {
                    linear_month.setVisibility(View.GONE);
                    weeile_picker.setVisibility(View.GONE);
                    // An untouched day picker leaves targetDay at 0, but it displays day 1, so 1
                    // is assumed.
                    if (targetDay == 0) {
                        targetDay = 1;
                    }

                    // 使用AlertDialog弹出
                    AlertDialog.Builder builder = new AlertDialog.Builder(Newprojects.this);
                    builder.setView(inflate);
                    // 创建自定义按钮，并添加到布局中
                    builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            return;
                        }
                    });
                    builder.setNegativeButton("", null);
                    // 创建并显示AlertDialog
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                    // 确被点击
                    okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 执行确定按钮的操作
                            alertDialog.dismiss();

                            // If today is past the chosen day the occurrence moves to next month;
                            // month 11 plus one wraps to 0 with the year advanced. On the chosen
                            // day itself the hour and minute decide.
                            if (day > targetDay) {
                                month = month + 1;
                                if (month == 12) {
                                    month = 0;
                                    year = year + 1;
                                }
                            } else if (day == targetDay) {
                                if (hour > targetHour) {
                                    if (minute > targetMinute) {
                                        month = month + 1;
                                        if (month == 12) {
                                            month = 0;
                                            year = year + 1;
                                        }
                                    } else {
                                        month = month;
                                    }
                                } else {
                                    month = month;
                                }
                            } else {
                                month = month;
                            }
                            String month2;
                            String nowdays;
                            String date_times_hour;
                            String date_times_min;
                            if (Integer.toString(month + 1).length() == 1) {
                                month2 = "0" + Integer.toString(month + 1);
                            } else {
                                month2 = Integer.toString(month + 1);
                            }
                            if (Integer.toString(targetDay).length() == 1) {
                                nowdays = "0" + Integer.toString(targetDay);
                            } else {
                                nowdays = Integer.toString(targetDay);
                            }
                            if (Integer.toString(targetHour).length() == 1) {
                                date_times_hour = "0" + Integer.toString(targetHour);
                            } else {
                                date_times_hour = Integer.toString(targetHour);
                            }
                            if (Integer.toString(targetMinute).length() == 1) {
                                date_times_min = "0" + Integer.toString(targetMinute);
                            } else {
                                date_times_min = Integer.toString(targetMinute);
                            }
                            String yesterday = year + "-" + month2 + "-" + nowdays + " " + date_times_hour + ":" + date_times_min;

                            // "29" can only come from the month-end label; it sets cycleNum to
                            // 1000 and starts on the last day of the current month, found with
                            // getActualMaximum (30 in a 30-day month, 28 or 29 in February).
                            if (nowdays.equals("29")) {
                                String date_times = "" + date_times_hour + ":" + date_times_min;
                                endTimeEdit.setText(date_times);
                                cycleNum = 1000;
                                // 定义日期格式
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                                // 获取当前日期和时间
                                Calendar calendar = Calendar.getInstance();

                                // 设置日期为当前月份的倒数第一天
                                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

                                // 格式化日期并输出
                                System.out.println("" + sdf.format(calendar.getTime()));
                                startTimeEdit.setText(sdf.format(calendar.getTime()) + " " + date_times_hour + ":" + date_times_min);

                            } else {
                                startTimeEdit.setText(yesterday);
                                // Summary is the padded day followed by the time, e.g. "15" then
                                // "10:00".
                                String date_times = nowdays + "" + date_times_hour + ":" + date_times_min;
                                endTimeEdit.setText(date_times);
                                System.out.println("" + yesterday + year);

                            }

                            initTime();


                        }
                    });
                    // 取消被点击
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 执行取消按钮的操作
                            alertDialog.dismiss();
                        }
                    });
                } else if (frequency.equals("每年")) {
                    weeile_picker.setVisibility(View.GONE);
                    if (targetDay == 0) {
                        targetDay = 1;
                    }
                    if (targetMonth == 0) {
                        targetMonth = 1;
                    }

                    // 使用AlertDialog弹出
                    AlertDialog.Builder builder = new AlertDialog.Builder(Newprojects.this);
                    builder.setView(inflate);
                    // 创建自定义按钮，并添加到布局中
                    builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (month + 1 > targetMonth) {
                                if (day > targetDay) {
                                    if (hour > targetHour) {
                                        if (minute > targetMinute) {
                                            year = year + 1;
                                        }
                                    } else {
                                        year = year + 1;
                                    }
                                } else {
                                    year = year + 1;
                                }
                            } else if (month + 1 == targetMonth) {
                                if (day > targetDay) {
                                    if (hour > targetHour) {
                                        if (minute > targetMinute) {
                                            year = year + 1;
                                        }
                                    } else {
                                        year = year + 1;
                                    }
                                } else {
                                    year = year;
                                }
                            }

                            String month2;
                            String nowdays;
                            String date_times_hour;
                            String date_times_min;
                            if (Integer.toString(targetMonth).length() == 1) {
                                month2 = "" + Integer.toString(targetMonth);
                            } else {
                                month2 = Integer.toString(targetMonth);
                            }
                            if (Integer.toString(targetDay).length() == 1) {
                                nowdays = "0" + Integer.toString(targetDay);
                            } else {
                                nowdays = Integer.toString(targetDay);
                            }
                            if (Integer.toString(targetHour).length() == 1) {
                                date_times_hour = "0" + Integer.toString(targetHour);
                            } else {
                                date_times_hour = Integer.toString(targetHour);
                            }
                            if (Integer.toString(targetMinute).length() == 1) {
                                date_times_min = "0" + Integer.toString(targetMinute);
                            } else {
                                date_times_min = Integer.toString(targetMinute);
                            }
                            String yesterday = year + "-" + month2 + "-" + nowdays + " " + date_times_hour + ":" + date_times_min;
                            startTimeEdit.setText(yesterday);
                            String date_times = month2 + "" + nowdays + "" + date_times_hour + ":" + date_times_min;
                            endTimeEdit.setText(date_times);
                            System.out.println("nian/////////////" + yesterday + year);

                            initTime();
                        }
                    });
                    builder.setNegativeButton("", null);
                    // 创建并显示AlertDialog
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                    // 确被点击
                    okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 执行确定按钮的操作
                            alertDialog.dismiss();
                            // Advances the year by one when the chosen month and day are judged
                            // already past this year; otherwise the current year is kept.
                            if (month + 1 > targetMonth) {
                                if (day > targetDay) {
                                    if (hour > targetHour) {
                                        if (minute > targetMinute) {
                                            year = year + 1;
                                        }
                                    } else {
                                        year = year + 1;
                                    }
                                } else {
                                    year = year + 1;
                                }
                            } else if (month + 1 == targetMonth) {
                                if (day > targetDay) {
                                    if (hour > targetHour) {
                                        if (minute > targetMinute) {
                                            year = year + 1;
                                        }
                                    } else {
                                        year = year + 1;
                                    }
                                } else {
                                    year = year;
                                }
                            }
                            String month2;
                            String nowdays;
                            String date_times_hour;
                            String date_times_min;
                            if (Integer.toString(targetMonth).length() == 1) {
                                month2 = "0" + Integer.toString(targetMonth);
                            } else {
                                month2 = Integer.toString(targetMonth);
                            }
                            if (Integer.toString(targetDay).length() == 1) {
                                nowdays = "0" + Integer.toString(targetDay);
                            } else {
                                nowdays = Integer.toString(targetDay);
                            }
                            if (Integer.toString(targetHour).length() == 1) {
                                date_times_hour = "0" + Integer.toString(targetHour);
                            } else {
                                date_times_hour = Integer.toString(targetHour);
                            }
                            if (Integer.toString(targetMinute).length() == 1) {
                                date_times_min = "0" + Integer.toString(targetMinute);
                            } else {
                                date_times_min = Integer.toString(targetMinute);
                            }
                            String yesterday = year + "-" + month2 + "-" + nowdays + " " + date_times_hour + ":" + date_times_min;
                            startTimeEdit.setText(yesterday);
                            // Summary is padded month, day and time run together, e.g. "03" "15"
                            // "10:00".
                            String date_times = month2 + "" + nowdays + "" + date_times_hour + ":" + date_times_min;
                            endTimeEdit.setText(date_times);
                            System.out.println("nian/////////////" + yesterday + year);
                            // Resets the shared date fields, which the year roll may have
                            // advanced.
                            initTime();

                        }
                    });
                    // 取消被点击
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 执行取消按钮的操作
                            alertDialog.dismiss();
                        }
                    });
                }

            }

            // Routes each picker's changes to a target field by view id; the weekday index also
            // picks the label shown in the weekly summary.
            class PickerFormatter implements NumberPicker.Formatter, NumberPicker.OnValueChangeListener {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    int id = picker.getId();
                    if (id == R.id.weekden) {
                        targetWeekday = newVal;

                        if (newVal == 0) {
                            weekdayLabel = "周六";

                        } else if (newVal == 1) {
                            weekdayLabel = "周日";

                        } else if (newVal == 2) {
                            weekdayLabel = "周一";

                        } else if (newVal == 3) {
                            weekdayLabel = "周二";

                        } else if (newVal == 4) {
                            weekdayLabel = "周三";

                        } else if (newVal == 5) {
                            weekdayLabel = "周四";

                        } else if (newVal == 6) {
                            weekdayLabel = "周五";
                        }
                        System.out.println("oldval+///" + oldVal + "////////newval+" + newVal);

                    } else if (id == R.id.days) {
                        System.out.println("oldval+///" + oldVal + "////////newval" + newVal);
                        // frequency is not null here: onClick turns null into "" before any picker
                        // can change.
                        if (frequency.equals("每月")) {
                            targetDay = newVal + 1;
                        } else {
                            targetDay = newVal;
                        }
                    } else if (id == R.id.week_hours) {
                        System.out.println("oldval+///" + oldVal + "////////newval" + newVal);
                        targetHour = newVal;

                    } else if (id == R.id.ween_min) {
                        System.out.println("oldval+///" + oldVal + "////////newval" + newVal);
                        targetMinute = newVal;
                    } else if (id == R.id.months) {
                        System.out.println("oldval+///" + oldVal + "////////newval" + newVal);
                        targetMonth = newVal;
                    }

                    // After any change the day picker's maximum follows targetMonth: 30 for months
                    // 4, 6, 9 and 11, 31 for the long months, 28 for February; with targetMonth
                    // still 0 the maximum is left alone.
                    if (targetMonth == 4 || targetMonth == 6 || targetMonth == 9 || targetMonth == 11) {
                        days_picker.setMaxValue(30);
                    }
                    if (targetMonth == 1 || targetMonth == 3 || targetMonth == 5 || targetMonth == 7 || targetMonth == 8 || targetMonth == 10 || targetMonth == 12) {
                        days_picker.setMaxValue(31);
                    } else {
                        if (targetMonth == 2) {
                            days_picker.setMaxValue(28);
                        }
                    }
                }

                @Override
                public String format(int value) {
                    // Pads single digits so the pickers show "00" to "59" and "00" to "23".
                    String tmpStr = String.valueOf(value);
                    if (value < 10) {
                        tmpStr = "0" + tmpStr;
                    }
                    return tmpStr;
                }
            }
        });
        // Opens the same repeat-time dialog as tapping endTimeEdit, with identical computations; a
        // change to one copy must be repeated in the other.
        endTimeIcon.setOnClickListener(new View.OnClickListener() {
            NumberPicker days_picker;

            @Override
            public void onClick(View v) {
                View inflate = View.inflate(Newprojects.this, R.layout.weekends_other, null);
                LinearLayout linear_month = (LinearLayout) inflate.findViewById(R.id.month_linner);
                LinearLayout linear_days = (LinearLayout) inflate.findViewById(R.id.day_linner);

                // 获取自定义布局中的取消和确定按钮
                //取消
                TextView cancelButton = (TextView) inflate.findViewById(R.id.zhoqi_no);

                //确定
                TextView okButton = (TextView) inflate.findViewById(R.id.zhoqi_yes);
                NumberPicker months_picker = (NumberPicker) inflate.findViewById(R.id.months);
                days_picker = (NumberPicker) inflate.findViewById(R.id.days);
                NumberPicker hours_picker = (NumberPicker) inflate.findViewById(R.id.week_hours);
                NumberPicker minutes_picker = (NumberPicker) inflate.findViewById(R.id.ween_min);
                NumberPicker weeile_picker = (NumberPicker) inflate.findViewById(R.id.weekden);

                String[] weeeneData = new String[]{"周六", "周日", "周一", "周二", "周三", "周四", "周五"};
                String[] daysData = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "月底"};

                months_picker.setFormatter(new PickerFormatter());
                months_picker.setOnValueChangedListener(new PickerFormatter());
                months_picker.setMaxValue(12);
                months_picker.setMinValue(1);
                months_picker.setValue(1);
                // 日不一样
                if ("每月".equals(frequency)) {
                    days_picker.setFormatter(new PickerFormatter());
                    days_picker.setOnValueChangedListener(new PickerFormatter());
                    days_picker.setDisplayedValues(daysData);
                    days_picker.setMaxValue(daysData.length - 1);
                    days_picker.setMinValue(0);
                    days_picker.setValue(0);
                } else {
                    days_picker.setFormatter(new PickerFormatter());
                    days_picker.setOnValueChangedListener(new PickerFormatter());
                    days_picker.setMaxValue(31);
                    days_picker.setMinValue(1);
                    days_picker.setValue(1);
                }
                // 时
                hours_picker.setFormatter(new PickerFormatter());
                hours_picker.setOnValueChangedListener(new PickerFormatter());
                hours_picker.setMaxValue(23);
                hours_picker.setMinValue(0);
                hours_picker.setValue(10);
                // Matches the hour picker default, since no change event fires for the initial
                // value.
                targetHour = 10;
                // 分钟
                minutes_picker.setFormatter(new PickerFormatter());
                minutes_picker.setOnValueChangedListener(new PickerFormatter());
                minutes_picker.setMaxValue(59);
                minutes_picker.setMinValue(0);
                minutes_picker.setValue(0);
                //周几
                weeile_picker.setFormatter(new PickerFormatter());
                weeile_picker.setOnValueChangedListener(new PickerFormatter());
                weeile_picker.setDisplayedValues(weeeneData);
                weeile_picker.setMinValue(0);
                weeile_picker.setMaxValue(weeeneData.length - 1);
                weeile_picker.setValue(0);
                System.out.println("" + frequency);
                if (frequency == null) {
                    frequency = "";
                }
                // Daily branch, identical to the endTimeEdit copy.
                if (frequency.equals("每天")) {
                    linear_month.setVisibility(View.GONE);
                    linear_days.setVisibility(View.GONE);
                    weeile_picker.setVisibility(View.GONE);
                    // 使用AlertDialog弹出
                    AlertDialog.Builder builder = new AlertDialog.Builder(Newprojects.this);
                    builder.setView(inflate);

                    // 创建自定义按钮，并添加到布局中
                    builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            return;
                        }
                    });
                    builder.setNegativeButton("", null);
                    // 创建并显示AlertDialog
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                    // 确被点击
                    okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 执行确定按钮的操作
                            alertDialog.dismiss();

                            // Moves to the next day when the current hour is past the chosen hour,
                            // with February done by hand and other months by Calendar.add.
                            if (hour > targetHour) {
                                if (minute < targetMinute) {
                                    day = day;
                                } else {
                                    if (month + 1 == 2) {
                                        if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
                                            if (day + 1 > 29) {
                                                day = day + 1 - 29;
                                                month = month + 1;
                                            } else {
                                                day = day + 1;
                                            }

                                        } else {
                                            if (day + 1 > 28) {
                                                day = day + 1 - 28;
                                                month = month + 1;
                                            } else {
                                                day = day + 1;
                                            }
                                        }

                                    } else {
                                        Calendar nextDay = Calendar.getInstance();
                                        nextDay.set(year, month, day);
                                        nextDay.add(Calendar.DATE, 1);
                                        year = nextDay.get(Calendar.YEAR);
                                        month = nextDay.get(Calendar.MONTH);
                                        day = nextDay.get(Calendar.DAY_OF_MONTH);
                                    }

                                }
                            } else {
                                day = day;
                            }

                            String month2;
                            String nowdays;
                            String date_times_hour;
                            String date_times_min;
                            if (Integer.toString(month + 1).length() == 1) {
                                month2 = "0" + Integer.toString(month + 1);
                            } else {
                                month2 = Integer.toString(month + 1);
                            }

                            if (Integer.toString(day).length() == 1) {
                                nowdays = "0" + Integer.toString(day);
                            } else {
                                nowdays = Integer.toString(day);
                            }
                            if (Integer.toString(targetHour).length() == 1) {
                                date_times_hour = "0" + Integer.toString(targetHour);
                            } else {
                                date_times_hour = Integer.toString(targetHour);
                            }
                            if (Integer.toString(targetMinute).length() == 1) {
                                date_times_min = "0" + Integer.toString(targetMinute);
                            } else {
                                date_times_min = Integer.toString(targetMinute);
                            }

                            String yesterday = year + "-" + month2 + "-" + nowdays + " " + date_times_hour + ":" + date_times_min;
                            startTimeEdit.setText(yesterday);
                            String date_times = date_times_hour + ":" + date_times_min;

                            endTimeEdit.setText(date_times);
                            // Restores today's clock after the date fields may have been advanced.
                            initTime();
                        }
                    });
                    // 取消被点击
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 执行取消按钮的操作
                            alertDialog.dismiss();
                        }
                    });

                } else if (frequency.equals("每周")) {
                    linear_month.setVisibility(View.GONE);
                    linear_days.setVisibility(View.GONE);
                    if (weekdayLabel == "") {
                        weekdayLabel = "周六";
                    }
                    // 使用AlertDialog弹出
                    AlertDialog.Builder builder = new AlertDialog.Builder(Newprojects.this);
                    builder.setView(inflate);
                    // 创建自定义按钮，并添加到布局中
                    builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            return;
                        }
                    });
                    builder.setNegativeButton("", null);
                    // 创建并显示AlertDialog
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                    // 确被点击
                    okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 执行确定按钮的操作
                            alertDialog.dismiss();
                            // 计算距离所选星期几还有几天
                            int whatDay = 0;
                            int visitsDay = 0;
                            // Days until the chosen weekday, with the same Calendar-number
                            // mapping: indexes 1 to 6 match Calendar constants and index 0 is
                            // Saturday.
                            if (dayOfWeek > 1 && targetWeekday > 1) {

                                if (targetWeekday > dayOfWeek) {
                                    whatDay = targetWeekday - dayOfWeek;
                                } else {
                                    if (dayOfWeek != targetWeekday) {
                                        whatDay = 7 - (dayOfWeek - targetWeekday);
                                    } else {
                                        if (targetHour <= hour) {
                                            if (targetMinute <= minute) {
                                                whatDay = 7;
                                            } else {
                                                whatDay = 0;
                                            }

                                        } else {
                                            whatDay = 0;
                                        }
                                    }
                                }

                            }

                            // Sunday today: the target's Calendar number minus one is the day
                            // count.
                            if (dayOfWeek <= 1 && targetWeekday > 1) {
                                if (dayOfWeek == 0) {
                                    visitsDay = targetWeekday;
                                } else {
                                    visitsDay = targetWeekday - 1;
                                }
                            } else if (targetWeekday <= 1 && (dayOfWeek > 1 || targetWeekday == 0)) {
                                if (targetWeekday != 0) {
                                    visitsDay = 7 - dayOfWeek + 1;
                                } else {
                                    visitsDay = 7 - dayOfWeek;
                                }
                            } else if (dayOfWeek >= 1 || targetWeekday >= 1) {
                                visitsDay = whatDay;
                            } else {
                                if (targetWeekday > dayOfWeek) {
                                    visitsDay = targetWeekday - dayOfWeek;
                                } else {
                                    if (dayOfWeek == targetWeekday) {
                                        if (targetHour <= hour) {
                                            if (targetMinute <= minute) {
                                                visitsDay = 7;
                                            } else {
                                                visitsDay = 0;
                                            }
                                        } else {
                                            visitsDay = 0;
                                        }
                                    } else {
                                        visitsDay = 7 - (dayOfWeek - targetWeekday);
                                    }

                                }

                            }
                            // Rolls the day sum into the next month by the current month's length;
                            // December rolls into January of the next year.
                            if (month + 1 == 1 || month + 1 == 3 || month + 1 == 5 || month + 1 == 7 || month + 1 == 8 || month + 1 == 10 || month + 1 == 12) {
                                if ((day + visitsDay) >= 32) {
                                    targetMonth = month + 1 + 1;
                                    targetDay = day + visitsDay - 31;
                                } else {
                                    targetMonth = month + 1;
                                    targetDay = day + visitsDay;
                                }
                                if (targetMonth > 12) {
                                    year = year + 1;
                                    targetMonth = 1;
                                    targetDay = day + visitsDay - 31;
                                }

                            } else if (month + 1 == 2) {
                                if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
                                    if (day + visitsDay >= 30) {
                                        targetMonth = month + 1 + 1;
                                        targetDay = day + visitsDay - 29;
                                    } else {
                                        targetMonth = month + 1;
                                        targetDay = day + visitsDay;
                                    }
                                } else {
                                    if ((day + visitsDay) >= 29) {
                                        targetMonth = month + 1 + 1;
                                        targetDay = day + visitsDay - 28;
                                    } else {
                                        targetMonth = month + 1;
                                        targetDay = day + visitsDay;
                                    }
                                }

                            } else {
                                if ((day + visitsDay) >= 31) {
                                    targetMonth = month + 1 + 1;
                                    targetDay = day + visitsDay - 30;
                                } else {
                                    targetMonth = month + 1;
                                    targetDay = day + visitsDay;
                                }

                            }

                            String month2;
                            String nowdays;
                            String date_times_hour;
                            String date_times_min;
                            if (Integer.toString(targetMonth).length() == 1) {
                                month2 = "0" + Integer.toString(targetMonth);
                            } else {
                                month2 = Integer.toString(targetMonth);
                            }

                            if (Integer.toString(targetDay).length() == 1) {
                                nowdays = "0" + Integer.toString(targetDay);
                            } else {
                                nowdays = Integer.toString(targetDay);
                            }
                            if (Integer.toString(targetHour).length() == 1) {
                                date_times_hour = "0" + Integer.toString(targetHour);
                            } else {
                                date_times_hour = Integer.toString(targetHour);
                            }
                            if (Integer.toString(targetMinute).length() == 1) {
                                date_times_min = "0" + Integer.toString(targetMinute);
                            } else {
                                date_times_min = Integer.toString(targetMinute);
                            }

                            String yesterday = year + "-" + month2 + "-" + nowdays + " " + date_times_hour + ":" + date_times_min;
                            startTimeEdit.setText(yesterday);
                            // Weekly summary: weekday label followed by HH:mm.
                            String date_times = weekdayLabel + date_times_hour + ":" + date_times_min;

                            endTimeEdit.setText(date_times);
                            System.out.println("" + dayOfWeek + yesterday + "//" + day);

                            initTime();

                        }
                    });
                    // 取消被点击
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 执行取消按钮的操作
                            alertDialog.dismiss();
                        }
                    });
                } else if (frequency.equals("每月")) {
                    linear_month.setVisibility(View.GONE);
                    weeile_picker.setVisibility(View.GONE);
                    if (targetDay == 0) {
                        targetDay = 1;
                    }

                    // 使用AlertDialog弹出
                    AlertDialog.Builder builder = new AlertDialog.Builder(Newprojects.this);
                    builder.setView(inflate);
                    // 创建自定义按钮，并添加到布局中
                    builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            return;
                        }
                    });
                    builder.setNegativeButton("", null);
                    // 创建并显示AlertDialog
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                    // 确被点击
                    okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 执行确定按钮的操作
                            alertDialog.dismiss();

                            // Next month if the chosen day already passed; month 11 wraps to 0 and
                            // the year advances.
                            if (day > targetDay) {
                                month = month + 1;
                                if (month == 12) {
                                    month = 0;
                                    year = year + 1;
                                }
                            } else if (day == targetDay) {
                                if (hour > targetHour) {
                                    if (minute > targetMinute) {
                                        month = month + 1;
                                        if (month == 12) {
                                            month = 0;
                                            year = year + 1;
                                        }
                                    } else {
                                        month = month;
                                    }
                                } else {
                                    month = month;
                                }
                            } else {
                                month = month;
                            }
                            String month2;
                            String nowdays;
                            String date_times_hour;
                            String date_times_min;
                            if (Integer.toString(month + 1).length() == 1) {
                                month2 = "0" + Integer.toString(month + 1);
                            } else {
                                month2 = Integer.toString(month + 1);
                            }
                            if (Integer.toString(targetDay).length() == 1) {
                                nowdays = "0" + Integer.toString(targetDay);
                            } else {
                                nowdays = Integer.toString(targetDay);
                            }
                            if (Integer.toString(targetHour).length() == 1) {
                                date_times_hour = "0" + Integer.toString(targetHour);
                            } else {
                                date_times_hour = Integer.toString(targetHour);
                            }
                            if (Integer.toString(targetMinute).length() == 1) {
                                date_times_min = "0" + Integer.toString(targetMinute);
                            } else {
                                date_times_min = Integer.toString(targetMinute);
                            }
                            String yesterday = year + "-" + month2 + "-" + nowdays + " " + date_times_hour + ":" + date_times_min;

                            // The month-end marker sets cycleNum to 1000 and starts on the current
                            // month's last day.
                            if (nowdays.equals("29")) {
                                String date_times = "" + date_times_hour + ":" + date_times_min;
                                endTimeEdit.setText(date_times);
                                cycleNum = 1000;
                                // 定义日期格式
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                                // 获取当前日期和时间
                                Calendar calendar = Calendar.getInstance();

                                // 设置日期为当前月份的倒数第一天
                                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

                                // 格式化日期并输出
                                System.out.println("" + sdf.format(calendar.getTime()));
                                startTimeEdit.setText(sdf.format(calendar.getTime()) + " " + date_times_hour + ":" + date_times_min);

                            } else {
                                startTimeEdit.setText(yesterday);
                                String date_times = nowdays + "" + date_times_hour + ":" + date_times_min;
                                endTimeEdit.setText(date_times);
                                System.out.println("" + yesterday + year);

                            }

                            initTime();


                        }
                    });
                    // 取消被点击
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 执行取消按钮的操作
                            alertDialog.dismiss();
                        }
                    });
                } else if (frequency.equals("每年")) {
                    // Yearly branch, defaults month and day to 1 when untouched.
                    weeile_picker.setVisibility(View.GONE);
                    if (targetDay == 0) {
                        targetDay = 1;
                    }
                    if (targetMonth == 0) {
                        targetMonth = 1;
                    }

                    // 使用AlertDialog弹出
                    AlertDialog.Builder builder = new AlertDialog.Builder(Newprojects.this);
                    builder.setView(inflate);
                    // 创建自定义按钮，并添加到布局中
                    builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (month + 1 > targetMonth) {
                                if (day > targetDay) {
                                    if (hour > targetHour) {
                                        if (minute > targetMinute) {
                                            year = year + 1;
                                        }
                                    } else {
                                        year = year + 1;
                                    }
                                } else {
                                    year = year + 1;
                                }
                            } else if (month + 1 == targetMonth) {
                                if (day > targetDay) {
                                    if (hour > targetHour) {
                                        if (minute > targetMinute) {
                                            year = year + 1;
                                        }
                                    } else {
                                        year = year + 1;
                                    }
                                } else {
                                    year = year;
                                }
                            }

                            String month2;
                            String nowdays;
                            String date_times_hour;
                            String date_times_min;
                            if (Integer.toString(targetMonth).length() == 1) {
                                month2 = "" + Integer.toString(targetMonth);
                            } else {
                                month2 = Integer.toString(targetMonth);
                            }
                            if (Integer.toString(targetDay).length() == 1) {
                                nowdays = "0" + Integer.toString(targetDay);
                            } else {
                                nowdays = Integer.toString(targetDay);
                            }
                            if (Integer.toString(targetHour).length() == 1) {
                                date_times_hour = "0" + Integer.toString(targetHour);
                            } else {
                                date_times_hour = Integer.toString(targetHour);
                            }
                            if (Integer.toString(targetMinute).length() == 1) {
                                date_times_min = "0" + Integer.toString(targetMinute);
                            } else {
                                date_times_min = Integer.toString(targetMinute);
                            }
                            String yesterday = year + "-" + month2 + "-" + nowdays + " " + date_times_hour + ":" + date_times_min;
                            startTimeEdit.setText(yesterday);
                            String date_times = month2 + "" + nowdays + "" + date_times_hour + ":" + date_times_min;
                            endTimeEdit.setText(date_times);
                            System.out.println("nian/////////////" + yesterday + year);

                            initTime();
                        }
                    });
                    builder.setNegativeButton("", null);
                    // 创建并显示AlertDialog
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                    // 确被点击
                    okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 执行确定按钮的操作
                            alertDialog.dismiss();
                            // Year roll when the chosen date is judged past, as in the endTimeEdit
                            // copy.
                            if (month + 1 > targetMonth) {
                                if (day > targetDay) {
                                    if (hour > targetHour) {
                                        if (minute > targetMinute) {
                                            year = year + 1;
                                        }
                                    } else {
                                        year = year + 1;
                                    }
                                } else {
                                    year = year + 1;
                                }
                            } else if (month + 1 == targetMonth) {
                                if (day > targetDay) {
                                    if (hour > targetHour) {
                                        if (minute > targetMinute) {
                                            year = year + 1;
                                        }
                                    } else {
                                        year = year + 1;
                                    }
                                } else {
                                    year = year;
                                }
                            }
                            String month2;
                            String nowdays;
                            String date_times_hour;
                            String date_times_min;
                            if (Integer.toString(targetMonth).length() == 1) {
                                month2 = "0" + Integer.toString(targetMonth);
                            } else {
                                month2 = Integer.toString(targetMonth);
                            }
                            if (Integer.toString(targetDay).length() == 1) {
                                nowdays = "0" + Integer.toString(targetDay);
                            } else {
                                nowdays = Integer.toString(targetDay);
                            }
                            if (Integer.toString(targetHour).length() == 1) {
                                date_times_hour = "0" + Integer.toString(targetHour);
                            } else {
                                date_times_hour = Integer.toString(targetHour);
                            }
                            if (Integer.toString(targetMinute).length() == 1) {
                                date_times_min = "0" + Integer.toString(targetMinute);
                            } else {
                                date_times_min = Integer.toString(targetMinute);
                            }
                            String yesterday = year + "-" + month2 + "-" + nowdays + " " + date_times_hour + ":" + date_times_min;
                            startTimeEdit.setText(yesterday);
                            String date_times = month2 + "" + nowdays + "" + date_times_hour + ":" + date_times_min;
                            endTimeEdit.setText(date_times);
                            System.out.println("nian/////////////" + yesterday + year);
                            initTime();

                        }
                    });
                    // 取消被点击
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 执行取消按钮的操作
                            alertDialog.dismiss();
                        }
                    });
                }

            }

            // Same picker routing as the endTimeEdit dialog; the day picker maximum tracks
            // targetMonth.
            class PickerFormatter implements NumberPicker.Formatter, NumberPicker.OnValueChangeListener {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    int id = picker.getId();
                    if (id == R.id.weekden) {
                        targetWeekday = newVal;

                        if (newVal == 0) {
                            weekdayLabel = "周六";

                        } else if (newVal == 1) {
                            weekdayLabel = "周日";

                        } else if (newVal == 2) {
                            weekdayLabel = "周一";

                        } else if (newVal == 3) {
                            weekdayLabel = "周二";

                        } else if (newVal == 4) {
                            weekdayLabel = "周三";

                        } else if (newVal == 5) {
                            weekdayLabel = "周四";

                        } else if (newVal == 6) {
                            weekdayLabel = "周五";
                        }
                        System.out.println("oldval+///" + oldVal + "////////newval+" + newVal);

                    } else if (id == R.id.days) {
                        System.out.println("oldval+///" + oldVal + "////////newval" + newVal);
                        // Monthly day picker values are 0-based indexes, hence the + 1.
                        if (frequency.equals("每月")) {
                            targetDay = newVal + 1;
                        } else {
                            targetDay = newVal;
                        }
                    } else if (id == R.id.week_hours) {
                        System.out.println("oldval+///" + oldVal + "////////newval" + newVal);
                        targetHour = newVal;

                    } else if (id == R.id.ween_min) {
                        System.out.println("oldval+///" + oldVal + "////////newval" + newVal);
                        targetMinute = newVal;
                    } else if (id == R.id.months) {
                        System.out.println("oldval+///" + oldVal + "////////newval" + newVal);
                        targetMonth = newVal;
                    }

                    // Month lengths without leap years: February gets 28.
                    if (targetMonth == 4 || targetMonth == 6 || targetMonth == 9 || targetMonth == 11) {
                        days_picker.setMaxValue(30);
                    }
                    if (targetMonth == 1 || targetMonth == 3 || targetMonth == 5 || targetMonth == 7 || targetMonth == 8 || targetMonth == 10 || targetMonth == 12) {
                        days_picker.setMaxValue(31);
                    } else {
                        if (targetMonth == 2) {
                            days_picker.setMaxValue(28);
                        }
                    }
                }

                @Override
                public String format(int value) {
                    String tmpStr = String.valueOf(value);
                    if (value < 10) {
                        tmpStr = "0" + tmpStr;
                    }
                    return tmpStr;
                }
            }
        });

        // Starts from an all-hidden form; only the template list is shown again below.
        hideAllPanels();
        if (NetworkUtils.isNetworkAvailable(Newprojects.this)) {
            updateTabColors(0);
            hideAllPanels();
            listLayout.setVisibility(View.VISIBLE);
            // Classic rows index findModes, so taps must use listSource 1.
            listSource = 1;
            loadClassicModels();
        } else {
            // Offline: rebuilds the classic list from the copy cached by the last successful
            // classic load.
            SharedPreferences models = getSharedPreferences("models", MODE_PRIVATE);
            String classics_model = models.getString("classics_model", "");
            Toast.makeText(this, "当前网络不可用，请检测网络配置！！", Toast.LENGTH_LONG).show();

            if (classics_model != "") {
                modelItems = new ArrayList<>();
                System.out.println("" + classics_model);
                Gson codec = new Gson();
                findModes = codec.fromJson(classics_model, Findmodes.class);


                // Each cached rel becomes one row, so row position equals rel index.
                for (int i = 0; i < findModes.getRel().size(); i++) {

                    HashMap<String, String> map = new HashMap<>();

                    map.put("model_name", findModes.getRel().get(i).getEc_name());
                    map.put("xq", findModes.getRel().get(i).getShuoming());
                    map.put("icon_code", findModes.getRel().get(i).getIcon_code());
                    modelItems.add(map);
                }
                // 使用ModelNameAdapter填充ListView
                ModelNameAdapter modelNameAdapter = new ModelNameAdapter(Newprojects.this, modelItems);
                modelListView.setAdapter(modelNameAdapter);
            }

        }
        // Highlights the classic tab as the active one.
        updateTabColors(0);
        // Must follow initViews, and it creates the handler and countdown runnable used after a
        // successful submit.
        initListeners();

        // Picked people accumulate here across several 1101 results.
        classicItems = new ArrayList<>();
        names2 = new ArrayList<>();

        // The city label stays blank until the first location fix or a city pick fills cityName.
        if (cityName == null) {
            cityTextView.setText("");
        }


    }


	/**
	 * Fetches bank names from Main/bank with no parameters, caches the parsed response under
	 * "bank_name" in the "BANK" preferences, fills bankSpinner and maps each selection back to a
	 * bank id.
	 */
	private void loadBanks() {
		String loadBanksUrl = ApiUrls.baseUrl + "Main/bank";

		StringRequest stringRequest = new StringRequest(Request.Method.POST,
				loadBanksUrl, new Response.Listener<String>() {
					@Override
					public void onResponse(String s) {
						parseBanks(s);
					}

					public void parseBanks(String s) {
						System.out.println("银行名称" + ResponseParser.parse(s));

						SharedPreferences sp = getSharedPreferences("BANK",
								MODE_PRIVATE);
						Editor edit = sp.edit();
						String dataStr = ResponseParser.parse(s);
						edit.putString("bank_name", dataStr);
						edit.commit();

						Gson codec = new Gson();
						Bankmonde bankmonde = codec
								.fromJson(
										ResponseParser.parse(s),
										Bankmonde.class);
						final Bankmonde bankmonde2 = bankmonde;
						// Copies each bank name in server order, so spinner position i shows bank
						// i.
						String[] munits = new String[bankmonde2.getBank().size()];

						// 取list中bank的值

						for (int i = 0; i < bankmonde2.getBank().size(); i++) {
							munits[i] = bankmonde2.getBank().get(i).getBank();

						}
						bankNames = new ArrayList<String>();
						for (int i = 0; i < munits.length; i++) {

							bankNames.add(munits[i]);

						}

						// 第二部适配适配器

						bankAdapter = new ArrayAdapter<String>(
								Newprojects.this,
								R.layout.spinner_item, bankNames);
						bankAdapter
								.setDropDownViewResource(R.layout.dropdown_stytle);
						bankSpinner.setAdapter(bankAdapter);

						bankSpinner
								.setOnItemSelectedListener(new OnItemSelectedListener() {

									@Override
									public void onItemSelected(
											AdapterView<?> parent,
											View view, int position, long id) {
										// Finds the id by comparing names; the loop does not stop
										// at a match, so with duplicate names the last matching
										// bank's id wins.
										for (int i = 0; i < bankmonde2
												.getBank().size(); i++) {
											if (bankAdapter.getItem(position)
													.toString().equals(
															bankmonde2
																	.getBank()
																	.get(i)
																	.getBank())) {
												bankId = bankmonde2.getBank()
														.get(i).getId();

											}
										}
										System.out.println(bankId
												+ "///////////////////////++++++++"
												+ bankAdapter
														.getItem(position)
														.toString());
									}

									@Override
									public void onNothingSelected(
											AdapterView<?> parent) {

									}
								});

					}


				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				Toast.makeText(Newprojects.this, "当前网络不可用，请检测网络配置！！", Toast.LENGTH_LONG).show();

			}
		}
		) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();


				return params;
			}
		};

		Myapplication.getRequestQueue().add(stringRequest);
	}

	/**
	 * Resets the dialog targets to their defaults (no month or day, 10:00, the first weekday
	 * index, no label) and re-reads the clock into the shared date fields.
	 */
	private void initTime() {
		targetMonth = 0;
		targetDay = 0;
		targetHour = 10;
		targetMinute = 0;
		targetWeekday = 0;
		weekdayLabel = "";
		Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		// day holds the day of the month.
		day = calendar.get(Calendar.DATE);
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		minute = calendar.get(Calendar.MINUTE);
		second = calendar.get(Calendar.SECOND);
		// Refreshed so the weekly computation compares against today's weekday.
		dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
	}

	/**
	 * Loads classic templates from relation/jingdian, caches the parsed response as
	 * "classics_model", and fills modelListView; on failure it falls back to that cache.
	 */
	private void loadClassicModels() {


		final String findBsePath;

		findBsePath = ApiUrls.indexBaseUrl + "relation/jingdian";


		//访问经典模板


		StringRequest stringRequest = new StringRequest(Request.Method.POST,
				findBsePath, new Response.Listener<String>() {
			@Override
			public void onResponse(String s) {
				parseClassicModels(s);
			}

			public void parseClassicModels(String s) {

				System.out.println("经典模板" + ResponseParser.parse(s));
				SharedPreferences sp = getSharedPreferences("models",
						MODE_PRIVATE);
				Editor edit = sp.edit();
				String dataStr = ResponseParser.parse(s);
				edit.putString("classics_model", dataStr);
				edit.commit();

				// Fresh row list, so rows from the previous tab are never mixed in.
				modelItems = new ArrayList<HashMap<String, String>>();


				Gson codec = new Gson();
				findModes = codec.fromJson(
						ResponseParser.parse(s),
						Findmodes.class);

				// Reads the first template's epid, so a successful response is expected to hold at
				// least one template.
				epid = findModes.getRel().get(0).getEc_epid();

				// Classic rows also carry an icon entry besides icon_code.
				for (int i = 0; i < findModes.getRel().size(); i++) {
					HashMap<String, String> item = new HashMap<String, String>();

					item.put("model_name", findModes.getRel().get(i)
							.getEc_name());
					item.put("xq", findModes.getRel().get(i)
							.getShuoming());
					item.put("icon", findModes.getRel().get(i)
							.getIcon());
					item.put("icon_code", findModes.getRel().get(i).getIcon_code());

					modelItems.add(item);

				}
				ModelNameAdapter adap = new ModelNameAdapter(
						Newprojects.this, modelItems);
				modelListView.setAdapter(adap);


			}


		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				// Error path: shows the cached classic list if one was stored earlier.
				SharedPreferences sps = getSharedPreferences(
						"models", MODE_PRIVATE);
				String str = sps.getString("classics_model", "");
				Toast.makeText(Newprojects.this, "当前网络不可用，请检测网络配置！！", Toast.LENGTH_LONG).show();
				if (str != "") {
					modelItems = new ArrayList<HashMap<String, String>>();
					System.out.println("经典提醒数据库、、" + str);
					Gson codec = new Gson();
					findModes = codec.fromJson(str,
							Findmodes.class);

					for (int i = 0; i < findModes.getRel().size(); i++) {
						HashMap<String, String> item = new HashMap<String, String>();

						item.put("model_name", findModes.getRel().get(i)
								.getEc_name());
						item.put("xq", findModes.getRel().get(i)
								.getShuoming());
						item.put("icon", findModes.getRel().get(i)
								.getIcon());
						item.put("icon_code", findModes.getRel().get(i)
								.getIcon_code());

						modelItems.add(item);

					}
					ModelNameAdapter adap = new ModelNameAdapter(
							Newprojects.this, modelItems);
					modelListView.setAdapter(adap);
				}

			}


		}
		) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();


				return params;
			}
		};

		Myapplication.getRequestQueue().add(stringRequest);


	}


	/**
	 * Loads the user's event categories and wires typeSpinner, including a custom-entry dialog
	 * that adds a new name of up to four characters.
	 */
	private void loadCategories() {
		StringRequest stringRequest = new StringRequest(Request.Method.POST,

				" http://app.example/index.php/Home/Main/menu", new Response.Listener<String>() {
			@Override
			public void onResponse(String s) {
				parseCategories(s);
			}

			public void parseCategories(final String s) {
				System.out.println("butshuzhu ///" + ResponseParser.parse(s));

				// "-1" means the user has no categories: the list holds only the default and
				// custom entries.
				if (ResponseParser.parse(s).equals("-1")) {
					categoryItems = new String[2];
					categoryItems[0] = "默认不分类";
					categoryItems[categoryItems.length - 1] = "[自定义...]";
				} else {

					Gson codec = new Gson();
					butModel = codec.fromJson(ResponseParser.parse(s),
							Butmodels.class);
					// Two extra slots: the default entry at index 0 and the custom entry last. Two
					// server types A and B give default, A, B, custom, four entries.
					categoryItems = new String[butModel.getType().size() + 2];

					for (int i = 0; i < (butModel.getType().size() + 2); i++) {
						if (i == butModel.getType().size() + 1) {
							categoryItems[i] = "[自定义...]";

						} else if (i == 0) {
							categoryItems[0] = "默认不分类";


						} else {
							categoryItems[i] = butModel.getType().get(i - 1).getTypename();


						}
					}
				}
				names = new ArrayList<String>();

				for (int i = 0; i < categoryItems.length; i++) {

					names.add(categoryItems[i]);

				}

				adapterO = new ArrayAdapter<String>(
						Newprojects.this,
						R.layout.spinner_item, names);

				adapterO
						.setDropDownViewResource(R.layout.dropdown_stytle);

				typeSpinner.setAdapter(adapterO);
				typeSpinner
						.setOnItemSelectedListener(new OnItemSelectedListener() {

							@Override
							public void onItemSelected(
									AdapterView<?> parent, View view,
									int position, long id) {

								// 自定义对话框
								if (position == names.size() - 1) {

									final View view2 = View
											.inflate(
													Newprojects.this,
													R.layout.myedittext,
													null);
									final EditText editText = (EditText) view2
											.findViewById(R.id.title_content);
									TextView title_name = (TextView) view2
											.findViewById(R.id.title_name);
									title_name
											.setText("请输入分类");

									TextView btn_yes = (TextView) view2
											.findViewById(R.id.title_yes);
									TextView btn_no = (TextView) view2
											.findViewById(R.id.title_no);

									Builder builder = new Builder(
											Newprojects.this);
									builder.setView(view2);
									// Empty-label dialog buttons; the inflated btn_yes and btn_no
									// below do the real handling.
									builder.setNegativeButton("",
											new OnClickListener() {
												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {
													typeSpinner.setSelection(
															0, true);


													categoryId = "0";


												}
											});

									builder.setPositiveButton("",
											new OnClickListener() {

												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {
													String content = editText
															.getText()
															.toString();

													// Empty input and names over four characters both
													// reset the spinner to the default entry with
													// category id "0".
													if (content.length() == 0) {
														Toast.makeText(
																Newprojects.this,
																"请重新选择属性分类！",
																Toast.LENGTH_SHORT)
																.show();
														typeSpinner.setSelection(
																0, true);


														categoryId = "0";

													} else if (content
															.length() > 0) {
														if (content.length() > 4) {
															Toast.makeText(
																	Newprojects.this,
																	"分类名称不能超过四位，请重新选择！",
																	Toast.LENGTH_SHORT)
																	.show();
															typeSpinner.setSelection(
																	0, true);


															categoryId = "0";

														} else {
															// Inserts before the custom entry and selects it:
															// default, A, custom plus "X" becomes default, A, X,
															// custom with X at size - 2.
															names.add(
																	names.size() - 1,
																	content);
															adapterO = new ArrayAdapter<String>(
																	Newprojects.this,
																	R.layout.spinner_item,
																	names);
															adapterO.setDropDownViewResource(R.layout.dropdown_stytle);
															typeSpinner.setAdapter(adapterO);

															typeSpinner.setSelection(
																	names.size() - 2,
																	true);
															if (!ResponseParser
																	.parse(s)
																	.equals("-1")) {
																if (!typeSpinner
																		.getSelectedItem()
																		.toString()
																		.equals(
																				"默认不分类")) {
																	// A name matching a server type takes that type's id
																	// and clears categoryName; each non-matching pass
																	// sets the typed name with an empty id, so a new
																	// name ends with categoryName set and categoryId
																	// empty.
																	for (int i = 0; i < butModel
																			.getType()
																			.size(); i++) {

																		if (typeSpinner
																				.getSelectedItem()
																				.toString()
																				.equals(butModel
																						.getType()
																						.get(i)
																						.getTypename())) {

																			categoryId = butModel
																					.getType()
																					.get(i)
																					.getId();
																			System.out
																					.println("id//////////////////////"
																							+ categoryId);
																			categoryName = "";
																			break;
																		}
																		categoryName = typeSpinner
																				.getSelectedItem()
																				.toString();
																		categoryId = "";
																	}
																} else {
																	categoryId = "0";

																}


																System.out
																		.println("分类"
																				+ categoryName
																				+ "/////////contentid"
																				+ categoryId);
															} else {
																if (typeSpinner
																		.getSelectedItem()
																		.toString()
																		.equals(
																				"默认不分类")) {
																	categoryId = "0";

																} else {

																	categoryName = typeSpinner
																			.getSelectedItem()
																			.toString();
																}
															}
														}

													}
												}
											});

									final AlertDialog dialog = builder
											.create();
									dialog.show();

									// Confirm on the inflated layout; repeats the validation and
									// insertion of the builder's positive button.
									btn_yes.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(
												View arg0) {
											dialog.dismiss();
											String content = editText
													.getText()
													.toString();

											if (content.length() == 0) {
												Toast.makeText(
														Newprojects.this,
														"请重新选择属性分类！",
														Toast.LENGTH_SHORT)
														.show();
												typeSpinner.setSelection(
														0, true);


												categoryId = "0";

											} else if (content
													.length() > 0) {
												if (content.length() > 4) {
													Toast.makeText(
															Newprojects.this,
															"分类名称不能超过四位，请重新选择！",
															Toast.LENGTH_SHORT)
															.show();
													typeSpinner.setSelection(
															0, true);


													categoryId = "0";

												} else {
													names.add(
															names.size() - 1,
															content);
													adapterO = new ArrayAdapter<String>(
															Newprojects.this,
															R.layout.spinner_item,
															names);
													adapterO.setDropDownViewResource(R.layout.dropdown_stytle);
													typeSpinner.setAdapter(adapterO);

													typeSpinner.setSelection(
															names.size() - 2,
															true);
													if (!ResponseParser
															.parse(s)
															.equals("-1")) {
														if (!typeSpinner
																.getSelectedItem()
																.toString()
																.equals(
																		"默认不分类")) {
															for (int i = 0; i < butModel
																	.getType()
																	.size(); i++) {

																if (typeSpinner
																		.getSelectedItem()
																		.toString()
																		.equals(butModel
																				.getType()
																				.get(i)
																				.getTypename())) {

																	categoryId = butModel
																			.getType()
																			.get(i)
																			.getId();
																	System.out
																			.println("id//////////////////////"
																					+ categoryId);
																	categoryName = "";
																	break;
																}
																categoryName = typeSpinner
																		.getSelectedItem()
																		.toString();
																categoryId = "";
															}
														} else {
															categoryId = "0";

														}


														System.out
																.println("分类"
																		+ categoryName
																		+ "/////////contentid"
																		+ categoryId);
													} else {
														if (typeSpinner
																.getSelectedItem()
																.toString()
																.equals(
																		"默认不分类")) {
															categoryId = "0";

														} else {

															categoryName = typeSpinner
																	.getSelectedItem()
																	.toString();
														}
													}
												}

											}

										}
									});
									// Cancelling returns to the default entry with category id
									// "0".
									btn_no.setOnClickListener(new View.OnClickListener() {


												@Override
												public void onClick(View arg0) {
													dialog.dismiss();
													typeSpinner.setSelection(0,
															true);


													categoryId = "0";

												}
											}
									);

								} else {
									// When the server returned no categories, only the default
									// entry sets an id; other entries keep the previous values.
									if (ResponseParser.parse(s).equals("-1")) {
										if (typeSpinner
												.getSelectedItem()
												.toString()
												.equals("默认不分类")) {
											categoryId = "0";


										}
									} else {
										if (typeSpinner
												.getSelectedItem()
												.toString()
												.equals("默认不分类")) {
											categoryId = "0";
											categoryName = "";

										} else {

											// Looks the selected name up among server types; on a
											// match it takes the id and clears the custom name,
											// otherwise the label becomes categoryName with an
											// empty id.
											for (int i = 0; i < butModel
													.getType()
													.size(); i++) {

												if (typeSpinner
														.getSelectedItem()
														.toString()
														.equals(butModel
																.getType()
																.get(i)
																.getTypename())) {
													System.out
															.println(butModel
																	.getType()
																	.get(i)
																	.getTypename()
																	+ butModel
																	.getType()
																	.get(i)
																	.getId());
													categoryId = butModel
															.getType()
															.get(i)
															.getId();
													System.out
															.println("id//////////////////////"
																	+ categoryId);
													categoryName = "";
													break;
												}
												categoryName = typeSpinner
														.getSelectedItem()
														.toString();
												categoryId = "";
											}


										}

										System.out
												.println("分类"
														+ categoryName
														+ categoryId);
									}
								}

							}

							@Override
							public void onNothingSelected(
									AdapterView<?> parent) {

							}
						});


			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {

			}
		}

		) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();

				// Categories are per user.
				params.put("user_id", userId);

				return params;
			}
		};

		Myapplication.getRequestQueue().add(stringRequest);
	}


	/**
	 * 加载事件关联
	 */
	private void loadEventRelations(){
		// Loads grouped event relations into modelsModel and fills groupSpinner; its position 0
		// loads advanced templates into findModes, and other positions list one group's templates
		// from modelsModel.
		String eventRelationUrl = ApiUrls.indexBaseUrl + "relation//eventrelation";
		StringRequest strReq = new StringRequest(Request.Method.POST,
				eventRelationUrl, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						String result = ResponseParser.parse(response);
						System.out.println("高级提醒主"+ResponseParser.parse(response));
						Gson codec = new Gson();
						modelsModel = codec.fromJson(result, Modelsmodel.class);
						//取第一个分类下第一个模板的epid
						epid = modelsModel.getRel().get(0).getChildren().get(0).getEc_epid();
						// One slot per relation group plus the fixed label at index 0.
						categoryItems = new String[modelsModel.getRel().size()+1];
						templateTypes = new String[modelsModel.getRel().size()+1];
						for (int i = 0; i < modelsModel.getRel().size()+1; i++) {
							if(i==0){
								templateTypes[0] = "高级模板";
							}else{
								templateTypes[i] = modelsModel.getRel().get(i-1).getEp_type();
							}
						}
						modelAdapter = new ArrayAdapter<String>(Newprojects.this,
								R.layout.spinner_item, templateTypes);
						modelAdapter.setDropDownViewResource(R.layout.dropdown_stytle);
						groupSpinner.setAdapter(modelAdapter);

						spinnerListener:
						groupSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
							@Override
							public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
								// New rows each time, so the previous group's rows are dropped.
								modelItems = new ArrayList<>();
								// Position 0 does not read from modelsModel. It fetches the
								// advanced templates from the server into findModes, so
								// listSource is set to 1.
								if (position == 0) {
									listSource = 1;
									loadGaojiModels();
									selectedIndex = position;
									listLayout.setVisibility(View.VISIBLE);
								} else {
									listSource =2;
									// Shifted by one because spinner index 0 is the
									// advanced-template entry.
									selectedRelIndex = position - 1;
									for(int j=0;j<modelsModel.getRel().get(selectedRelIndex).getChildren().size();j++){
										HashMap<String, String> map = new HashMap<>();
										map.put("model_name", modelsModel.getRel().get(selectedRelIndex).getChildren().get(j).getEc_name());
										map.put("xq", modelsModel.getRel().get(selectedRelIndex).getChildren().get(j).getShuoming());
										map.put("icon_code", modelsModel.getRel().get(selectedRelIndex).getChildren().get(j).getIcon_code());
										modelItems.add(map);
									}
									ModelNameAdapter modelNameAdapter=new ModelNameAdapter(Newprojects.this,modelItems);
									modelListView.setAdapter(modelNameAdapter);
								}
							}
							@Override
							public void onNothingSelected(AdapterView<?> parent) {
							}
						});
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Error path: shows advanced templates from the "gaoji_model" cache, if present.
				System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + error);
				//网络不可用时使用缓存的高级提醒
				String cachedModels = getSharedPreferences("models", Context.MODE_PRIVATE).getString("gaoji_model", "");
				Toast.makeText(Newprojects.this, "当前网络不可用，请检测网络配置！！", Toast.LENGTH_LONG).show();
				if (!"".equals(cachedModels)){
					Gson codec = new Gson();
					findModes = codec.fromJson(cachedModels, Findmodes.class);
					for(int i=0;i<findModes.getRel().size();i++){
						HashMap<String, String> map = new HashMap<>();
						map.put("model_name", findModes.getRel().get(i).getEc_name());
						map.put("xq", findModes.getRel().get(i).getShuoming());
						map.put("icon_code", findModes.getRel().get(i).getIcon_code());
						modelItems.add(map);
					}
					ModelNameAdapter modelNameAdapter=new ModelNameAdapter(Newprojects.this,modelItems);
					modelListView.setAdapter(modelNameAdapter);
				}
			}
		}) {

			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				return params;
			}
		};

		// Adding request to request queue
		Myapplication.getRequestQueue().add(strReq);
	}

   //高级提醒获取接口
   private void loadGaojiModels(){
		// Loads advanced templates for the user from relation/gaoji, caches them as "gaoji_model"
		// and lists them; the list is emptied first so stale rows cannot be tapped while the
		// request runs.
		drawerLayout.closeDrawer(drawerContent);
		modelListView.setAdapter(null);
		String eventRelationUrl = ApiUrls.indexBaseUrl + "relation/gaoji";
		StringRequest strReq = new StringRequest(Request.Method.POST,
				eventRelationUrl, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				String result = ResponseParser.parse(response);
				System.out.println("高级提醒"+ResponseParser.parse(response));
				///把获取到高级提醒缓存
				SharedPreferences.Editor editor = getSharedPreferences("models", Context.MODE_PRIVATE).edit();
				editor.putString("gaoji_model", ResponseParser.parse(response));
				editor.commit();
				modelItems = new ArrayList<>();
					Gson codec = new Gson();
					findModes = codec.fromJson(result, Findmodes.class);
					for(int i=0;i<findModes.getRel().size();i++){
						HashMap<String, String> map = new HashMap<>();
						map.put("model_name", findModes.getRel().get(i).getEc_name());
						map.put("xq", findModes.getRel().get(i).getShuoming());
						map.put("icon_code", findModes.getRel().get(i).getIcon_code());
						modelItems.add(map);
					}
				ModelNameAdapter modelNameAdapter=new ModelNameAdapter(Newprojects.this,modelItems);
				modelListView.setAdapter(modelNameAdapter);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(Newprojects.this, "当前网络不可用，请检测网络配置！！", Toast.LENGTH_LONG).show();
			}
		}) {

			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("user_id",userId);
				return params;
			}
		};

		// Adding request to request queue
		Myapplication.getRequestQueue().add(strReq);
	}
  /**
   * Hides the optional form rows, the template list and the cycle panel, and clears frequency;
   * callers then show again only what they need.
   */
  private void hideAllPanels(){
	  monthlyRowLayout.setVisibility(View.GONE);
	  weeklyRowLayout.setVisibility(View.GONE);
	  delayNumLayout.setVisibility(View.GONE);
	  delayTimeLayout.setVisibility(View.GONE);
	  intervalLayout.setVisibility(View.GONE);
	  extraLayout.setVisibility(View.GONE);
	  advancedButton.setVisibility(View.GONE);
	  contentLayout.setVisibility(View.GONE);
	  hardIdLayout.setVisibility(View.GONE);
	  defaultLayout.setVisibility(View.GONE);
	  detailLayout.setVisibility(View.GONE);
	  nameLayout.setVisibility(View.GONE);
	  bankLayout.setVisibility(View.GONE);
	  cycleLayout.setVisibility(View.GONE);
	  frequencyLayout.setVisibility(View.GONE);
	  remindLayout.setVisibility(View.GONE);
	  addressLayout.setVisibility(View.GONE);
	  lastTimeLayout.setVisibility(View.GONE);
	  frequencyRowLayout.setVisibility(View.GONE);
	  lastKilometerLayout.setVisibility(View.GONE);
	  listDataLayout.setVisibility(View.GONE);
	  noResultLayout.setVisibility(View.GONE);
	  listLayout.setVisibility(View.GONE);
	  listDataContainer.setVisibility(View.GONE);
	  kilometerLayout.setVisibility(View.GONE);
	  bottomPanel.setVisibility(View.GONE);
	  // Clearing frequency means a newly opened template starts without a repeat type.
	  frequency=null;
  }


	/**
	 * Gets the AMap once and sets up location, binds the view fields, then wires the spinners,
	 * checkboxes, pickers and child-activity launchers that fill the form.
	 */
	private void initViews() {
		 if (aMap == null) {
		        aMap = mapView.getMap();
		        initMap();
		    }

		delayNumLayout=(LinearLayout)findViewById(R.id.delaynum_linner);
		delayTimeLayout=(LinearLayout)findViewById(R.id.delaytime_linner);
		delayNumSpinner=(Spinner)findViewById(R.id.delay_num);
		delayTimeSpinner=(Spinner)findViewById(R.id.delay_time);
		colorChooseLayout=(LinearLayout)findViewById(R.id.colorchoose_linner);
		colorPreviewView=(TextView)findViewById(R.id.color_choose);
		bottomPanel=(LinearLayout)findViewById(R.id.Copy_Reslinner);
		cycleText=(TextView)findViewById(R.id.Copy_Res);



		weeklyDaysEdit = (EditText) findViewById(R.id.choose_time3);
		monthlyDaysEdit = (EditText) findViewById(R.id.choose_time4);
		cycleTypeSpinner= (Spinner) findViewById(R.id.Replacementfrequencys);
		weeklyRowLayout = (LinearLayout)findViewById(R.id.choose_time1linner3);
		monthlyRowLayout = (LinearLayout)findViewById(R.id.choose_time1linner4);
		cycleTypeLayout = (LinearLayout)findViewById(R.id.Replacementfrequency_linners);

		/***音乐提醒***/
		intervalLayout = (LinearLayout)findViewById(R.id.music_linner);
		musicCheckBox = (CheckBox) findViewById(R.id.music_content);
		/**人物画像**/
		portraitLabel=(TextView)findViewById(R.id.persiontailoracty);
		/****扫描****/
		scanIcon = (IconView) findViewById(R.id.imesweep);

		/*******短信提醒*****/
		listDataContainer = (LinearLayout)findViewById(R.id.sms_linner);
		smsCheckBox = (CheckBox) findViewById(R.id.sms_content);

		cityChooseImage = (ImageView)findViewById(R.id.citychoose_img);
		lastTimeIcon = (IconView)findViewById(R.id.lasttime_timeimg);
	    endTimeIcon = (IconView)findViewById(R.id.choose_time2img);
	    /*********加密*****/
	    aesIcon = (IconView)findViewById(R.id.aes_img);
	   /*************滑动抽屉**********/
	     drawerContent = (LinearLayout) findViewById(R.id.addnew_Right);
		 drawerToggleIcon = (IconView) findViewById(R.id.news_addrightshow);
		 drawerLayout = (DrawerLayout) findViewById(R.id.news_addDrawerlayout);
		 /***输入时/输入框**/
		 inputLayout = (LinearLayout) findViewById(R.id.models_name_linner);
		 chooseLayout = (LinearLayout) findViewById(R.id.top_linner);
		 drawerCancelButton=(Button)findViewById(R.id.newsadd_lose1);

		 addPeopleIcon = (IconView) findViewById(R.id.people_add);
		 timeChooseIcon = (IconView) findViewById(R.id.image_timechoose);
		 aesCheckBox = (CheckBox) findViewById(R.id.aes_choose);
		 extraLayout = (LinearLayout) findViewById(R.id.aes_linner);
		 typeLayout = (LinearLayout) findViewById(R.id.et_type);
			hardIdLayout = (LinearLayout) findViewById(R.id.car_id_linner);
			groupSpinner = (Spinner) findViewById(R.id.group_linner_spinner);
			contentLayout = (LinearLayout) findViewById(R.id.annotation_linner);
			defaultLayout = (LinearLayout) findViewById(R.id.group_linner);
			kilometerLayout = (LinearLayout) findViewById(R.id.Replacementfrequency_linnerkm);
			selectLayout = (LinearLayout) findViewById(R.id.seclect_linner);
			detailLayout = (LinearLayout) findViewById(R.id.models_text_linner);
			listLayout = (LinearLayout) findViewById(R.id.models_linner);
			nameLayout = (LinearLayout) findViewById(R.id.news_name);
			bankLayout = (LinearLayout) findViewById(R.id.bank_linner);
			cycleLayout = (LinearLayout) findViewById(R.id.choose_time1linner);
			frequencyLayout = (LinearLayout) findViewById(R.id.choose_time2linner);
			remindLayout = (LinearLayout) findViewById(R.id.tiqian_timelinnner);
			addressLayout = (LinearLayout) findViewById(R.id.address_linner);
			lastTimeLayout = (LinearLayout) findViewById(R.id.lasttime_timelinner);
			frequencyRowLayout = (LinearLayout) findViewById(R.id.Replacementfrequency_linner);
			lastKilometerLayout = (LinearLayout) findViewById(R.id.lasttime_kmlinner);
			listDataLayout = (LinearLayout) findViewById(R.id.people_linner);
			noResultLayout = (LinearLayout) findViewById(R.id.find_linner);
			modelListView = (ListView) findViewById(R.id.models_listview);
			classicsTab = (TextView) findViewById(R.id.all_modles);
			addressText = (TextView) findViewById(R.id.public_modles);
			areaText = (TextView) findViewById(R.id.my_modles);
			cityTextView = (TextView) findViewById(R.id.city_names);
			dateText = (TextView) findViewById(R.id.map_address);
			selectedName = (TextView) findViewById(R.id.models_text);
			cancelButton = (Button) findViewById(R.id.newsadd_lose);
			advancedButton = (Button) findViewById(R.id.newadd_flish);
			typeSpinner = (Spinner) findViewById(R.id.spinner_ettype);
			remindDaysSpinner = (Spinner) findViewById(R.id.tixing_text);

			hardIdInput = (EditText) findViewById(R.id.car_id);
			contentInput = (EditText) findViewById(R.id.annotation);
			kilometerFrequencyEdit = (EditText) findViewById(R.id.Replacementfrequencykm);
			newNameEdit = (EditText) findViewById(R.id.newname_edit);
			findEdit = (EditText) findViewById(R.id.find_editext);
			bankSpinner = (Spinner) findViewById(R.id.bank_name);
			startTimeEdit = (EditText) findViewById(R.id.choose_time1);
			endTimeEdit = (EditText) findViewById(R.id.choose_time2);
			dateInput = (EditText) findViewById(R.id.lasttime_time);
			frequencySpinner = (Spinner) findViewById(R.id.Replacementfrequency);
			lastKilometerEdit = (EditText) findViewById(R.id.lasttime_km);
			itemListView = (ListView) findViewById(R.id.people_text);
			addFriendsButton = (TextView) findViewById(R.id.people_texts);
			addressInput = (AutoCompleteTextView) findViewById(R.id.address_name);
		    cityTextView = (TextView) findViewById(R.id.city_names);


		/**设置提醒数量**/
		delayNumAdapter= ArrayAdapter.createFromResource(this, R.array.delay_num , R.layout.spinner_item);
		delayNumAdapter.setDropDownViewResource(R.layout.dropdown_stytle);
		//建立数据源
		//绑定 Adapter到控件
		delayNumSpinner.setAdapter(delayNumAdapter);
		delayNumSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
									   int arg2, long arg3) {
				delayNum = (String) delayNumAdapter.getItem(arg2);
				System.out.println("\u9009\u62e9\u4e2d\u7684\u6b21\u6570\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001"+delayNum);
				if(delayNum.equals("1")) {
					delayTimeLayout.setVisibility(View.GONE);
				}else {
					delayTimeLayout.setVisibility(View.VISIBLE);
				}

			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		/**设置间隔时间**/
		delayTimeAdapter= ArrayAdapter.createFromResource(this, R.array.delay_time , R.layout.spinner_item);
		delayTimeAdapter.setDropDownViewResource(R.layout.dropdown_stytle);
		//建立数据源
		//绑定 Adapter到控件
		delayTimeSpinner.setAdapter(delayTimeAdapter);
		delayTimeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
									   int arg2, long arg3) {

				delayTime = (String) delayTimeAdapter.getItem(arg2);

			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		/**星期重复***/

		//建立数据源
		//绑定 Adapter到控件
		cycleTypeAdapter= ArrayAdapter.createFromResource(this, R.array.items , R.layout.spinner_item);
		cycleTypeAdapter.setDropDownViewResource(R.layout.dropdown_stytle);
		cycleTypeSpinner.setAdapter(cycleTypeAdapter);
		cycleTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
									   int arg2, long arg3) {
				frequency = (String) cycleTypeAdapter.getItem(arg2);
				System.out.println("\u5468\u671f\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002"+frequency);
				if(frequency.equals("每周")) {
					weeklyRowLayout.setVisibility(View.VISIBLE);
					monthlyRowLayout.setVisibility(View.GONE);
				}else if(frequency.equals("每月")) {
					monthlyRowLayout.setVisibility(View.VISIBLE);
					weeklyRowLayout.setVisibility(View.GONE);
				}


			}


			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		/****************平日***************/
		weeklyDaysEdit.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View arg0) {
				weekendItems=new ArrayList<HashMap<String,String>>();
				final View dialogView = View.inflate(Newprojects.this, R.layout.weekendchoose, null);
				final ListView weekendListView12=(ListView)dialogView.findViewById(R.id.weekendschoose);
				final TextView shureText=(TextView)dialogView.findViewById(R.id.month_shure);
				String[ ] shortWeekdays = { "周一", "周二", "周三", "周四", "周五" };
				String[ ] longWeekdays = { "周一", "周二", "周三", "周四", "周五", "周六","周日"};
				/**数据源中获取数据**/
				if(weekdayMode.equals("0")) {
					for (int i = 0; i < shortWeekdays.length; i++) {
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("weekend", shortWeekdays[i]);
						weekendItems.add(map);
					}
				}else if(weekdayMode.equals("1")) {
					for (int i = 0; i < longWeekdays.length; i++) {
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("weekend", longWeekdays[i]);
						weekendItems.add(map);
					}
				}else {
					for (int i = 0; i < shortWeekdays.length; i++) {
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("weekend", shortWeekdays[i]);
						weekendItems.add(map);
					}
				}

				/**填充数据**/
				final WeekendAdapter  weekendAdapter=new WeekendAdapter(Newprojects.this,weekendItems);
				weekendListView12.setAdapter(weekendAdapter);
				AlertDialog.Builder builder = new AlertDialog.Builder(Newprojects.this);
				builder.setView(dialogView);
				builder.setPositiveButton("", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {


					}
				});


				builder.setNegativeButton("", null);
				final AlertDialog dialog = builder.create();
				dialog.show();
				WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
				// Window attributes are changed after show because the window is set up by then;
				// 600 is in pixels.
				params.width=600;
				dialog.getWindow().setAttributes(params);

				/**确定按钮**/
				shureText.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						/**获取是被选中项目**/
						HashMap<Integer, Boolean> checkedItems=weekendAdapter.isSelected;
						int checkedItemsNum=0;
						for(int i=0;i<weekendAdapter.getCount();i++){
							if(checkedItems.get(i)!=null)
							{
								checkedItemsNum+=1;
							}
						}

						cycleArray=new String[checkedItemsNum];
						int num=0;
						for (int i=0;i<weekendAdapter.getCount();i++){

							if(checkedItems.get(i)!=null){
								cycleArray[num]=Integer.toString(i+1);
								System.out.println((i+1)+"//////每周/////"+weekendItems.get(i).get("weekend"));
								num++;
							}
						}
						Gson jsonCodec = new Gson();
						System.out.println("\u6bcf\u5468\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001///"+cycleArray);
						dialog.dismiss();
						weeklyDaysEdit.setText(jsonCodec.toJson(cycleArray));
					}
				});

			}
		});


		/****************特殊日期***************/
		monthlyDaysEdit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intent= new Intent(Newprojects.this,Monthdatachoose.class);
				intent.putExtra("tag", "2");
				startActivityForResult(intent, 1);
			}
		});
		/****扫描****/
		scanIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(Newprojects.this, MipcaActivityCapture.class);
				intent.putExtra("user_id", userId);
				startActivity(intent);
			}
		});
		/**短信提醒开关**/
		smsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				if(!isChecked){
					System.out.println("\u5173\u95ed\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001");
					smsDialog = new SelfDialog(Newprojects.this);
					smsDialog.setTitleText("提示!");
					smsDialog.setMessageText("关闭后除了自己外他人无法收到短信提醒，是否关闭？");
					smsDialog.setYesOnclickListener("否", new SelfDialog.YesClickListener() {
						@Override
						public void onYesClick() {
							smsDialog.dismiss();
							// Re-checking fires this listener again through its else branch, which
							// sets messageStatus to "1" once more.
							smsCheckBox.setChecked(true);
							messageStatus = "1";
							smsCheckBox.setText(" 开启");
							smsCheckBox.setTextColor(Color.parseColor("#FE8634"));
						}
					});
					smsDialog.setNoOnclickListener("是", new SelfDialog.NoClickListener() {
						@Override
						public void onNoClick() {
							smsDialog.dismiss();
							// The box is already unchecked, so this does not fire the listener
							// again.
							smsCheckBox.setChecked(false);
							messageStatus = "2";
							smsCheckBox.setText(" 关闭");
							smsCheckBox.setTextColor(Color.parseColor("#ffffff"));
						}
					});
					smsDialog.show();
				}else{
					System.out.println("\u5f00\u542f\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001");
					messageStatus = "1";
					smsCheckBox.setText(" 开启");
					smsCheckBox.setTextColor(Color.parseColor("#FE8634"));
				}
			}
		});

		/*********************侧滑*************************/
		drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {

			@Override
			public void onDrawerStateChanged(int arg0) {

			}
			@Override
			public void onDrawerSlide(View arg0, float arg1) {
			}
			@Override
			public void onDrawerOpened(View arg0) {

			}
			@Override
			public void onDrawerClosed(View arg0) {
			}
		});
		drawerToggleIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				drawerLayout.openDrawer(drawerContent);
			}
		});

		/***********右侧抽屉添加新项目**/
		drawerCancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				cancelButton.setVisibility(View.VISIBLE);
				drawerCancelButton.setVisibility(View.GONE);
				chooseLayout.setVisibility(View.VISIBLE);
				inputLayout.setVisibility(View.GONE);
				updateTabColors(0);
				hideAllPanels();
				listSource=1;
				modelListView.setAdapter(null);
				listLayout.setVisibility(View.VISIBLE);
				loadClassicModels();
			}
		});


		/**********获取屏幕的宽和高***/
		Drawable checkboxDrawable1 = getResources().getDrawable(R.drawable.checkbox_style);
		Drawable checkboxDrawable2 = getResources().getDrawable(R.drawable.checkbox_style);
		Drawable checkboxDrawable3 = getResources().getDrawable(R.drawable.checkbox_style);
		//实例化WindowManager
		WindowManager wm = this.getWindowManager();
		Display display = wm.getDefaultDisplay() ;
		int screenWidth = display.getWidth() ;
		int screenHeight = display.getHeight() ;
		System.out.println("\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u5c4f\u5e55\u7684\u5206\u8fa8\u7387"+
				screenHeight +"??"+screenWidth);
		if (screenWidth >= 1080) {
			checkboxDrawable1.setBounds(0, 0, 60, 60);
			checkboxDrawable2.setBounds(0, 0, 60, 60);
			checkboxDrawable3.setBounds(0, 0, 60, 60);

		}else{
			checkboxDrawable1.setBounds(0, 0, 30, 30);
			checkboxDrawable2.setBounds(0, 0, 30, 30);
			checkboxDrawable3.setBounds(0, 0, 30, 30);
		}
		aesCheckBox.setCompoundDrawables(checkboxDrawable1, null, null, null);
		smsCheckBox.setCompoundDrawables(checkboxDrawable2, null, null, null);
		musicCheckBox.setCompoundDrawables(checkboxDrawable3, null, null, null);

		/*******************item中的ListView不响应onTouch事件*/

		itemListView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				//是点击事件的处理不交给上级控件
				itemListView.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});

		/******************匹配人**/
		addPeopleIcon.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Newprojects.this, ActivityAddFriends.class);
				startActivityForResult(intent,1);
			}
		});
		/******************日历开始**/
		lastTimeIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Newprojects.this,CalendarActivity.class);
				intent.putExtra("tag", "5");
				startActivityForResult(intent, 1);

			}
		});
		dateInput.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Newprojects.this,CalendarActivity.class);
				intent.putExtra("tag", "5");
				startActivityForResult(intent, 1);

			}
		});

		/******************地址**/

		addressInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
									  int arg3) {

				String newText = arg0.toString();
				TipsSearchTask task = new TipsSearchTask();
				task.execute(new String[]{newText});

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
										  int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});

		/**提醒天数**/

		//建立数据源
		charAdapter= ArrayAdapter.createFromResource(this, R.array.item , R.layout.spinner_item);
		charAdapter.setDropDownViewResource(R.layout.dropdown_stytle);
		remindDaysSpinner.setAdapter(charAdapter);
		remindDaysSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
									   int arg2, long arg3) {
				hoursLimit = (String) charAdapter.getItem(arg2);
				System.out.println("\u63d0\u524d\u7684\u5929\u6570=\uff1a\uff1a\uff1a\uff1a\uff1a\uff1a\uff1a"+hoursLimit+"//////////////"+startTimeEdit.getText().toString().length());
				if(frequency!=null){
					if(startTimeEdit.getText().toString()!=null&&startTimeEdit.getText().toString().length()!=0){
						plRemindText = DateShifter.shift(startTimeEdit.getText().toString(),Integer.parseInt(hoursLimit));
					}
				}else{

					// Without a frequency, the early time is computed only after a calendar result
					// has set scheduleMonth and cachedValue.
					if(scheduleMonth!=null&&cachedValue!=null){
						plRemindText= DateShifter.shift(startTimeEdit.getText().toString(),Integer.parseInt(hoursLimit));
						System.out.println("\u63d0\u524d\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u8fbe\u7279"+plRemindText);
					}
				}

				System.out.println("tiqian_date++++++++++++++++++++++++++++++++++++++++++"+plRemindText);

			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});


      /******************城市**/

		cityChooseImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intent=new Intent(Newprojects.this,CityMainActivity.class);
				startActivityForResult(intent,1);
			}
		});
		cityTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {


				Intent intent=new Intent(Newprojects.this,CityMainActivity.class);
				startActivityForResult(intent,1);
			}
		});
		/**设置提示单击**/
		addressInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {


			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {

				Allcity.Resul rmodel=(Allcity.Resul)city.getTips().get(position);
				String location=rmodel.getLocation();
				System.out.println("location//////////////////////////////"+location+"//////"+location.length());
				// A single space is what an empty location array becomes after the response
				// rewrite in TipsSearchTask.
				if(location.equals(" ")){

					Toast.makeText(Newprojects.this, "坐标读取失败，请重新获取！", Toast.LENGTH_SHORT).show();
				}else{
					System.out.println("\u4ee5\u83b7\u53d6\u5230\u5750\u6807\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001");
					lng = location.substring(0,location.indexOf(","));
					int index = location.indexOf(",");
					lat=location.substring(index+1);
				}


			}
		});

		/**设置开关**/
		musicCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				if(!isChecked){
					musicDialog = new SelfDialog(Newprojects.this);
					musicDialog.setTitleText("提示!");
					musicDialog.setMessageText("关闭后本地提醒将会变为振动，是否关闭？");
					musicDialog.setYesOnclickListener("否", new SelfDialog.YesClickListener() {
						@Override
						public void onYesClick() {
							musicDialog.dismiss();
							musicCheckBox.setChecked(true);
							soundFlag = "1";
							musicCheckBox.setText(" 开启");
							musicCheckBox.setTextColor(Color.parseColor("#FE8634"));
						}
					});
					musicDialog.setNoOnclickListener("是", new SelfDialog.NoClickListener() {
						@Override
						public void onNoClick() {
							musicDialog.dismiss();
							musicCheckBox.setChecked(false);
							soundFlag = "0";
							musicCheckBox.setText(" 关闭");
							musicCheckBox.setTextColor(Color.parseColor("#ffffff"));
						}
					});
					musicDialog.show();
				}else{
					soundFlag = "1";
					musicCheckBox.setText(" 开启");
					musicCheckBox.setTextColor(Color.parseColor("#FE8634"));
				}
			}
		});

		/******************色标***********/
		colorPreviewView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				new ColorChooseDialog.Builder(Newprojects.this, selectedColor)
						.setOptionEnabled(colorOptionEnabled).setCallback(Newprojects.this).create().show();
			}
		});

	}

	/**
	 * Styles the location marker and registers this activity as location source, so AMap calls
	 * activate when the location layer turns on.
	 */
	private void initMap() {
		MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
		myLocationStyle.strokeColor(Color.BLACK);// 设置圆形的边框颜色
		myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));// 设置圆形的填充颜色
		myLocationStyle.strokeWidth(1.0f);// 设置圆形的边框粗细
		aMap.setMyLocationStyle(myLocationStyle);
		aMap.setLocationSource(this);// 设置定位监听
		aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
		aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
	}


    /**
     * Wires the encryption switch, template search, template taps, tab labels, submit button,
     * success countdown and time pickers.
     */
    private void initListeners() {
        aesCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    long[] pattern = {100, 400};
                    // Pattern of 100 ms off then 400 ms on, played once (-1 means no repeat).
                    vibrator.vibrate(pattern, -1);

                    View phoneView = View.inflate(Newprojects.this, R.layout.aestextview, null);
                    TextView textViewName = (TextView) phoneView.findViewById(R.id.aes_name);
                    TextView textViewShure = (TextView) phoneView.findViewById(R.id.aes_shure);
                    String phone_id = "";
                    textViewName.setText("\u8bf7\u7262\u8bb0\u5e76\u6284\u5199\u4e0b\u4f60\u7684IME\u53f7\u7801" + phone_id
                            + "\u4ee5\u9632\u624b\u673a\u4e22\u5931\u540e\u4ee5\u524d\u7684\u6570\u636e\u5c06\u4e0d\u80fd\u6062\u590d\uff01\uff01\uff01");
                    SharedPreferences sharedPreferences_uid = getSharedPreferences("test", 0);
                    SharedPreferences.Editor editor_uid = sharedPreferences_uid.edit();
                    // Stored under "aes" in the "test" preferences, the same entry submitEvent
                    // reads as the encryption key.
                    editor_uid.putString("aes", "" + phone_id + "");
                    editor_uid.commit();

                    AlertDialog.Builder builderShure = new AlertDialog.Builder(Newprojects.this);
                    builderShure.setView(phoneView);
                    builderShure.setPositiveButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });
                    final AlertDialog aDialogShure = builderShure.create();
                    aDialogShure.show();
                    textViewShure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            aDialogShure.dismiss();
                        }
                    });
                    aesIcon.setText("");
                    aesIcon.setTextColor(Color.parseColor("#FE8634"));

                    aesEnabled = true;

                    System.out.println("" + phone_id + "" + phone_id + "");
                } else {
                    aesEnabled = false;
                    aesIcon.setText("");
                    aesIcon.setTextColor(Color.parseColor("#ffffff"));
                }
            }
        });

        // Template search by name: posts findEdit's text to relation/relationser; a "2" response
        // shows the no-result row. Once the advanced tab is opened, this listener is replaced
        // there.
        selectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listSource = 1;
                modelItems = new ArrayList<HashMap<String, String>>();
                hideAllPanels();
                listLayout.setVisibility(View.VISIBLE);
                String url1 = ApiUrls.baseUrl + "relation/relationser";

                StringRequest stringRequest1 = new StringRequest(Request.Method.POST, url1, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String body) {
                        handleResponse(body);
                    }

                    public void handleResponse(String body) {
                        System.out.println(ResponseParser.parse(body));
                        if (ResponseParser.parse(body).equals("2")) {
                            Toast.makeText(Newprojects.this, "\u6ca1\u6709\u5bf9\u5e94\u7684\u6a21\u677f\uff0c\u8bf7\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
                            noResultLayout.setVisibility(View.VISIBLE);
                        } else {
                            Gson jsonCodec = new Gson();
                            findModes = jsonCodec.fromJson(ResponseParser.parse(body), Findmodes.class);
                            for (int x = 0; x < findModes.getRel().size(); x++) {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("model_name", findModes.getRel().get(x).getEc_name());
                                map.put("xq", findModes.getRel().get(x).getShuoming());
                                modelItems.add(map);
                            }

                            ModelNameAdapter modelNameAdapter = new ModelNameAdapter(Newprojects.this, modelItems);
                            modelListView.setAdapter(modelNameAdapter);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("ec_name", findEdit.getText().toString());

                        return params;
                    }
                };
                Myapplication.getRequestQueue().add(stringRequest1);
            }
        });
        // Opens the form for the tapped template.
        modelListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                showModelDetail(i);
            }

            // Turns sound and SMS back on, clears the inputs, switches to form mode, then reads
            // the template named by listSource and shows the rows its child fields request.
            private void showModelDetail(int i) {
                musicCheckBox.setChecked(true);
                musicCheckBox.setText(" 开启");
                musicCheckBox.setTextColor(Color.parseColor("#FE8634"));
                smsCheckBox.setChecked(true);
                smsCheckBox.setText(" 开启");
                smsCheckBox.setTextColor(Color.parseColor("#FE8634"));

                clearInputs();

                cancelButton.setVisibility(View.GONE);
                drawerCancelButton.setVisibility(View.VISIBLE);
                chooseLayout.setVisibility(View.GONE);
                inputLayout.setVisibility(View.VISIBLE);

                // Rebinding the preset adapter returns the repeat spinner to its first item for
                // the new template.
                frequencyPosition = 0;
                frequencySpinner.setAdapter(frequencyAdapter);

                if (listSource == 1) {
                    hideAllPanels();
                    String modelName = findModes.getRel().get(i).getEc_name();
                    epId = findModes.getRel().get(i).getEc_epid();
                    selectedId = findModes.getRel().get(i).getEc_id();
                    if(selectedId.equals("50")||selectedId.equals("48")){
                        extraLayout.setVisibility(View.GONE);
                    }else{
                        extraLayout.setVisibility(View.VISIBLE);
                        extraLayout.setVisibility(View.GONE);
                    }
                    // epid "3" or an empty name hides the reminder-count row.
                    if (epId.equals("3") || modelName.equals("")) {
                        delayNumLayout.setVisibility(View.GONE);
                    } else {
                        delayNumLayout.setVisibility(View.VISIBLE);
                    }
                    selectedName.setText(modelName);
                    advancedButton.setVisibility(View.VISIBLE);
                    detailLayout.setVisibility(View.VISIBLE);
                    // Once a frequency field was seen, later fields no longer switch back to the cycle layout
                    boolean flag = false;
                    // Each child's ne_name turns on one row: et_name, et_frequency, et_bank,
                    // et_pl_remind, listdata, et_address, et_lasttime, et_hardid, et_content,
                    // et_kilometernum and et_lastet_kilometer.
                    for (int j = 0; j < findModes.getRel().get(i).getChildren().size(); j++) {
                        if (findModes.getRel().get(i).getChildren().get(j).getNe_name().equals("et_name")) {
                            nameLayout.setVisibility(View.VISIBLE);
                        }

                        // Children et_name then et_frequency: the first pass shows the cycle
                        // panel, the second swaps it for the preset time row and sets the flag, so
                        // later fields leave the choice alone.
                        if (findModes.getRel().get(i).getChildren().get(j).getNe_name().equals("et_frequency")) {
                            frequencyRowLayout.setVisibility(View.VISIBLE);
                            cycleLayout.setVisibility(View.GONE);
                            frequencyLayout.setVisibility(View.VISIBLE);
                            flag = true;
                        } else if(flag!=true){
                            if (!modelName.equals("") && !epId.equals("3")&& !epId.equals("18")) {
                                intervalLayout.setVisibility(View.VISIBLE);
                                cycleLayout.setVisibility(View.VISIBLE);
                                frequencyLayout.setVisibility(View.GONE);
                            } else {
                                intervalLayout.setVisibility(View.GONE);
                            }

                        }
                        if (findModes.getRel().get(i).getChildren().get(j).getNe_name().equals("et_time")) {
                            if (selectedId.equals("49")||epId.equals("13")) {
                                if(frequency!=null){
                                    switch (frequency) {

                                    }
                                }

                            }
                        }
                        if (findModes.getRel().get(i).getChildren().get(j).getNe_name().equals("et_bank")) {
                            bankLayout.setVisibility(View.VISIBLE);
                        }
                        if (findModes.getRel().get(i).getChildren().get(j).getNe_name().equals("et_pl_remind")) {
                            remindLayout.setVisibility(View.VISIBLE);
                        }
                        // A people list turns the encryption row off, matching submitEvent, which
                        // only encrypts when no people list is sent.
                        if (findModes.getRel().get(i).getChildren().get(j).getNe_name().equals("listdata")) {
                            listDataContainer.setVisibility(View.VISIBLE);
                            extraLayout.setVisibility(View.GONE);
                            listDataLayout.setVisibility(View.VISIBLE);
                        }
                        if (findModes.getRel().get(i).getChildren().get(j).getNe_name().equals("et_address")) {
                            addressLayout.setVisibility(View.VISIBLE);
                        }
                        if (findModes.getRel().get(i).getChildren().get(j).getNe_name().equals("et_lasttime")) {
                            lastTimeLayout.setVisibility(View.VISIBLE);
                        }
                        if (findModes.getRel().get(i).getChildren().get(j).getNe_name().equals("et_hardid")) {
                            hardIdLayout.setVisibility(View.VISIBLE);
                        }
                        if (findModes.getRel().get(i).getChildren().get(j).getNe_name().equals("et_content")) {
                            contentLayout.setVisibility(View.VISIBLE);
                        }
                        if (findModes.getRel().get(i).getChildren().get(j).getNe_name().equals("et_kilometernum")) {
                            kilometerLayout.setVisibility(View.VISIBLE);
                        }
                        if (findModes.getRel().get(i).getChildren().get(j).getNe_name().equals("et_lastet_kilometer")) {
                            lastKilometerLayout.setVisibility(View.VISIBLE);
                        }


                    }
                } else if (listSource == 2) {
                    hideAllPanels();
                    String modelName = modelsModel.getRel().get(selectedRelIndex).getChildren().get(i).getEc_name();
                    epId = modelsModel.getRel().get(selectedRelIndex).getChildren().get(i).getEc_epid();
                    selectedId = modelsModel.getRel().get(selectedRelIndex).getChildren().get(i).getEc_id();
                    selectedName.setText(modelName);
                    delayNumLayout.setVisibility(View.VISIBLE);
                    if(selectedId.equals("50")||selectedId.equals("48")){
                        extraLayout.setVisibility(View.GONE);
                    }else{
                        extraLayout.setVisibility(View.GONE);
                    }
                    if (modelsModel.getRel().get(selectedRelIndex).getChildren().get(i).getEc_epid().equals("3") || modelName.equals("")) {
                        delayNumLayout.setVisibility(View.GONE);
                    } else {
                        delayNumLayout.setVisibility(View.VISIBLE);
                    }
                    advancedButton.setVisibility(View.VISIBLE);
                    detailLayout.setVisibility(View.VISIBLE);
                    boolean flag = false;
                    // Here et_address and et_lasttime are tested as alternatives, since one child
                    // carries a single ne_name.
                    for (int j = 0; j < modelsModel.getRel().get(selectedRelIndex).getChildren().get(i).getChildren().size(); j++) {
                        if (modelsModel.getRel().get(selectedRelIndex).getChildren().get(i).getChildren().get(j).getNe_name().equals("et_name")) {
                            nameLayout.setVisibility(View.VISIBLE);
                        }
                        if (modelsModel.getRel().get(selectedRelIndex).getChildren().get(i).getChildren().get(j).getNe_name().equals("et_frequency")) {
                            frequencyRowLayout.setVisibility(View.VISIBLE);
                            cycleLayout.setVisibility(View.GONE);
                            frequencyLayout.setVisibility(View.VISIBLE);
                            flag = true;
                        } else if(flag!=true) {
                            if (!modelName.equals("") && !epId.equals("3")&& !epId.equals("18")) {
                                intervalLayout.setVisibility(View.VISIBLE);
                                cycleLayout.setVisibility(View.VISIBLE);
                                frequencyLayout.setVisibility(View.GONE);
                            } else {
                                intervalLayout.setVisibility(View.GONE);
                            }
                        }
                        if (modelsModel.getRel().get(selectedRelIndex).getChildren().get(i).getChildren().get(j).getNe_name().equals("et_time")) {
                            if (selectedId.equals("49")||epId.equals("13")) {
                                if(frequency!=null){
                                    switch (frequency) {

                                    }
                                }
                            }
                        }
                        if (modelsModel.getRel().get(selectedRelIndex).getChildren().get(i).getChildren().get(j).getNe_name().equals("et_bank")) {
                            bankLayout.setVisibility(View.VISIBLE);
                        }
                        if (modelsModel.getRel().get(selectedRelIndex).getChildren().get(i).getChildren().get(j).getNe_name().equals("et_pl_remind")) {
                            remindLayout.setVisibility(View.VISIBLE);
                        }
                        if (modelsModel.getRel().get(selectedRelIndex).getChildren().get(i).getChildren().get(j).getNe_name().equals("listdata")) {
                            listDataLayout.setVisibility(View.VISIBLE);
                            extraLayout.setVisibility(View.GONE);
                            listDataContainer.setVisibility(View.VISIBLE);
                        }
                        if (modelsModel.getRel().get(selectedRelIndex).getChildren().get(i).getChildren().get(j).getNe_name().equals("et_address")) {
                            addressLayout.setVisibility(View.VISIBLE);
                        } else if (modelsModel.getRel().get(selectedRelIndex).getChildren().get(i).getChildren().get(j).getNe_name().equals("et_lasttime")) {
                            lastTimeLayout.setVisibility(View.VISIBLE);
                        }
                        if (modelsModel.getRel().get(selectedRelIndex).getChildren().get(i).getChildren().get(j).getNe_name().equals("et_hardid")) {
                            hardIdLayout.setVisibility(View.VISIBLE);
                        }
                        if (modelsModel.getRel().get(selectedRelIndex).getChildren().get(i).getChildren().get(j).getNe_name().equals("et_content")) {
                            contentLayout.setVisibility(View.VISIBLE);
                        }
                        if (modelsModel.getRel().get(selectedRelIndex).getChildren().get(i).getChildren().get(j).getNe_name().equals("et_kilometernum")) {
                            kilometerLayout.setVisibility(View.VISIBLE);
                        }
                        if (modelsModel.getRel().get(selectedRelIndex).getChildren().get(i).getChildren().get(j).getNe_name().equals("et_lastet_kilometer")) {
                            lastKilometerLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (listSource == 3) {
                    hideAllPanels();
                    advancedButton.setVisibility(View.VISIBLE);
                    delayNumLayout.setVisibility(View.VISIBLE);
                    detailLayout.setVisibility(View.VISIBLE);


                    String modelName = modelsModel.getRel().get(selectedIndex).getChildren().get(i).getEc_name();
                    epId = modelsModel.getRel().get(selectedIndex).getChildren().get(i).getEc_epid();
                    selectedId = modelsModel.getRel().get(selectedIndex).getChildren().get(i).getEc_id();
                    selectedName.setText(modelName);


                    boolean flag = false;
                    for (int j = 0; j < modelsModel.getRel().get(selectedIndex).getChildren().get(i).getChildren().size(); j++) {
                        if (modelsModel.getRel().get(selectedIndex).getChildren().get(i).getChildren().get(j).getNe_name().equals("et_name")) {
                            nameLayout.setVisibility(View.VISIBLE);
                        }
                        if (modelsModel.getRel().get(selectedIndex).getChildren().get(i).getChildren().get(j).getNe_name().equals("et_time")) {
                            if (selectedId.equals("49")||epId.equals("13")) {
                                if(frequency!=null){
                                    switch (frequency) {

                                    }
                                }
                            }
                        }
                        if (modelsModel.getRel().get(selectedIndex).getChildren().get(i).getChildren().get(j).getNe_name().equals("et_bank")) {
                            bankLayout.setVisibility(View.VISIBLE);
                        }
                        if (modelsModel.getRel().get(selectedIndex).getChildren().get(i).getChildren().get(j).getNe_name().equals("et_pl_remind")) {
                            remindLayout.setVisibility(View.VISIBLE);
                        }
                        if (modelsModel.getRel().get(selectedIndex).getChildren().get(i).getChildren().get(j).getNe_name().equals("listdata")) {
                            listDataLayout.setVisibility(View.VISIBLE);
                            listDataContainer.setVisibility(View.VISIBLE);
                            extraLayout.setVisibility(View.GONE);
                        }
                        if (modelsModel.getRel().get(selectedIndex).getChildren().get(i).getChildren().get(j).getNe_name().equals("et_address")) {
                            addressLayout.setVisibility(View.VISIBLE);
                        } else if (modelsModel.getRel().get(selectedIndex).getChildren().get(i).getChildren().get(j).getNe_name().equals("et_frequency")) {
                            frequencyRowLayout.setVisibility(View.VISIBLE);
                            cycleLayout.setVisibility(View.GONE);
                            frequencyLayout.setVisibility(View.VISIBLE);
                            flag=true;
                        } else if(flag!=true){
                            if (!selectedId.equals("44") && !epId.equals("3")) {
                                cycleLayout.setVisibility(View.VISIBLE);
                                frequencyLayout.setVisibility(View.GONE);
                            }
                        }
                        if (modelsModel.getRel().get(selectedIndex).getChildren().get(i).getChildren().get(j).getNe_name().equals("et_lasttime")) {
                            lastTimeLayout.setVisibility(View.VISIBLE);
                        }
                        if (modelsModel.getRel().get(selectedIndex).getChildren().get(i).getChildren().get(j).getNe_name().equals("et_hardid")) {
                            hardIdLayout.setVisibility(View.VISIBLE);
                        }
                        if (modelsModel.getRel().get(selectedIndex).getChildren().get(i).getChildren().get(j).getNe_name().equals("et_content")) {
                            contentLayout.setVisibility(View.VISIBLE);
                        }
                        if (modelsModel.getRel().get(selectedIndex).getChildren().get(i).getChildren().get(j).getNe_name().equals("et_kilometernum")) {
                            kilometerLayout.setVisibility(View.VISIBLE);
                        }
                        if (modelsModel.getRel().get(selectedIndex).getChildren().get(i).getChildren().get(j).getNe_name().equals("et_lastet_kilometer")) {
                            lastKilometerLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            // Empties the text inputs so values from the previous template are not sent.
            private void clearInputs() {
                contentInput.setText(null);
                hardIdInput.setText(null);
                kilometerFrequencyEdit.setText(null);
                newNameEdit.setText(null);
                findEdit.setText(null);
                startTimeEdit.setText(null);
                endTimeEdit.setText(null);
                addressInput.setText(null);
                dateInput.setText(null);
                lastKilometerEdit.setText(null);

            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // My-templates tab: loads relation/relationhand online, or the "my_model" cache offline; a
        // cached or returned "\"2\"" means none.
        areaText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(drawerContent);
                updateTabColors(2);
                modelListView.setAdapter(null);
                hideAllPanels();
                listLayout.setVisibility(View.VISIBLE);
                if (NetworkUtils.isNetworkAvailable(Newprojects.this)) {
                    loadHandRelations();
                } else {
                    listSource = 1;
                    modelItems = new ArrayList<HashMap<String, String>>();
                    SharedPreferences preferences = getSharedPreferences("models", Context.MODE_PRIVATE);
                    String modelsBox = preferences.getString("my_model", "");
                    Toast.makeText(Newprojects.this, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u6d4b\u7f51\u7edc\u914d\u7f6e\uff01\uff01", Toast.LENGTH_LONG).show();
                    if (modelsBox != "" && !(modelsBox.equals("\"2\""))) {
                        Gson jsonCodec = new Gson();
                        findModes = jsonCodec.fromJson(modelsBox, Findmodes.class);
                        for (int i = 0; i < findModes.getRel().size(); i++) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("model_name", findModes.getRel().get(i).getEc_name());
                            map.put("xq", findModes.getRel().get(i).getShuoming());
                            map.put("icon_code", findModes.getRel().get(i).getIcon_code());
                            modelItems.add(map);
                        }
                        ModelNameAdapter modelNameAdapter = new ModelNameAdapter(Newprojects.this, modelItems);
                        modelListView.setAdapter(modelNameAdapter);
                    }
                }
            }

            // Caches the parsed response as "my_model" before checking it, so the offline path
            // sees the same value.
            private void loadHandRelations() {
                listSource = 1;
                String url = ApiUrls.indexBaseUrl + "relation/relationhand";
                StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String body) {
                        handleResponse(body);
                    }

                    public void handleResponse(String body) {

                        System.out.println("" + ResponseParser.parse(body));
                        SharedPreferences preferences = getSharedPreferences("models", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("my_model", ResponseParser.parse(body));
                        editor.commit();
                        modelItems = new ArrayList<HashMap<String, String>>();
                        if (!(ResponseParser.parse(body).equals("\"2\""))) {
                            Gson jsonCodec = new Gson();
                            findModes = jsonCodec.fromJson(ResponseParser.parse(body), Findmodes.class);
                            // Records the first template's epid, so a non-"2" response is expected
                            // to hold at least one template.
                            firstModelEpid = findModes.getRel().get(0).getEc_epid();


                            for (int i = 0; i < findModes.getRel().size(); i++) {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("model_name", findModes.getRel().get(i).getEc_name());
                                map.put("xq", findModes.getRel().get(i).getShuoming());
                                map.put("icon_code", findModes.getRel().get(i).getIcon_code());
                                modelItems.add(map);
                            }
                            ModelNameAdapter modelNameAdapter = new ModelNameAdapter(Newprojects.this, modelItems);
                            modelListView.setAdapter(modelNameAdapter);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Get the Preferences file from the local storage of the device
                        SharedPreferences preferences = getSharedPreferences("models", Context.MODE_PRIVATE);
                        String modelsBox = preferences.getString("my_model", "");
                        Toast.makeText(Newprojects.this, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u6d4b\u7f51\u7edc\u914d\u7f6e\uff01\uff01", Toast.LENGTH_LONG).show();
                        if (modelsBox != "" && !(modelsBox.equals("\"2\""))) {
                            Gson jsonCodec = new Gson();
                            findModes = jsonCodec.fromJson(modelsBox, Findmodes.class);
                            for (int i = 0; i < findModes.getRel().size(); i++) {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("model_name", findModes.getRel().get(i).getEc_name());
                                map.put("xq", findModes.getRel().get(i).getShuoming());
                                modelItems.add(map);
                            }
                            ModelNameAdapter modelNameAdapter = new ModelNameAdapter(Newprojects.this, modelItems);
                            modelListView.setAdapter(modelNameAdapter);
                        }
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("user_id", userId);
                        return params;
                    }
                };
                Myapplication.getRequestQueue().add(stringRequest);
            }
        });
        // Advanced tab: shows the group spinner row and loads grouped relations online, or the
        // "gaoji_model" cache offline.
        addressText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateTabColors(1);
                listSource = 1;
                modelItems = new ArrayList<HashMap<String, String>>();
                modelListView.setAdapter(null);
                hideAllPanels();
                defaultLayout.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.VISIBLE);
                if (NetworkUtils.isNetworkAvailable(Newprojects.this)) {
                    loadEventRelations();
                } else {
                    drawerLayout.closeDrawer(drawerContent);
                    SharedPreferences preferences = getSharedPreferences("models", Context.MODE_PRIVATE);
                    String modelsBox = preferences.getString("gaoji_model", "");
                    Toast.makeText(Newprojects.this, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u6d4b\u7f51\u7edc\u914d\u7f6e\uff01\uff01", Toast.LENGTH_LONG).show();
                    if (modelsBox != "") {
                        Gson jsonCodec = new Gson();
                        findModes = jsonCodec.fromJson(modelsBox, Findmodes.class);
                        for (int i = 0; i < findModes.getRel().size(); i++) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("model_name", findModes.getRel().get(i).getEc_name());
                            map.put("xq", findModes.getRel().get(i).getShuoming());
                            map.put("icon_code", findModes.getRel().get(i).getIcon_code());
                            modelItems.add(map);
                        }
                        ModelNameAdapter modelNameAdapter = new ModelNameAdapter(Newprojects.this, modelItems);
                        modelListView.setAdapter(modelNameAdapter);
                    }
                }
                // Replaces the search listener: this version empties the list and shows the
                // no-result row before the request.
                selectLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listSource = 1;
                        modelItems = new ArrayList<HashMap<String, String>>();
                        hideAllPanels();
                        listLayout.setVisibility(View.VISIBLE);
                        modelListView.setAdapter(null);
                        noResultLayout.setVisibility(View.VISIBLE);
                        String url1 = ApiUrls.baseUrl + "relation/relationser";

                        StringRequest stringRequest1 = new StringRequest(Request.Method.POST, url1, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String body) {
                                handleResponse(body);
                            }

                            public void handleResponse(String body) {
                                System.out.println(ResponseParser.parse(body));
                                if (ResponseParser.parse(body).equals("2")) {
                                    Toast.makeText(Newprojects.this, "\u6ca1\u6709\u5bf9\u5e94\u7684\u6a21\u677f\uff0c\u8bf7\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
                                    noResultLayout.setVisibility(View.VISIBLE);
                                } else {
                                    Gson jsonCodec = new Gson();
                                    findModes = jsonCodec.fromJson(ResponseParser.parse(body), Findmodes.class);
                                    for (int i = 0; i < findModes.getRel().size(); i++) {
                                        HashMap<String, String> map = new HashMap<>();
                                        map.put("model_name", findModes.getRel().get(i).getEc_name());
                                        map.put("xq", findModes.getRel().get(i).getShuoming());
                                        modelItems.add(map);
                                    }

                                    ModelNameAdapter modelNameAdapter = new ModelNameAdapter(Newprojects.this, modelItems);
                                    modelListView.setAdapter(modelNameAdapter);
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {

                            }
                        }) {
                            @Override
                            protected Map<String, String> getParams() {
                                Map<String, String> params = new HashMap<>();
                                params.put("ec_name", findEdit.getText().toString());

                                return params;
                            }
                        };
                        Myapplication.getRequestQueue().add(stringRequest1);
                    }
                });
            }
        });
        // Classic tab: reloads classic templates online or from the "classics_model" cache.
        classicsTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(drawerContent);
                updateTabColors(0);
                hideAllPanels();
                listSource = 1;
                modelListView.setAdapter(null);
                listLayout.setVisibility(View.VISIBLE);
                if (NetworkUtils.isNetworkAvailable(Newprojects.this)) {
                    loadClassicModels();
                } else {
                    modelItems = new ArrayList<HashMap<String, String>>();
                    Toast.makeText(Newprojects.this, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u6d4b\u7f51\u7edc\u914d\u7f6e\uff01\uff01", Toast.LENGTH_LONG).show();
                    SharedPreferences preferences = getSharedPreferences("models", Context.MODE_PRIVATE);
                    String modelsBox = preferences.getString("classics_model", "");
                    System.out.println("" + modelsBox);
                    if (modelsBox != "") {
                        Gson jsonCodec = new Gson();
                        findModes = jsonCodec.fromJson(modelsBox, Findmodes.class);
                        for (int i = 0; i < findModes.getRel().size(); i++) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("model_name", findModes.getRel().get(i).getEc_name());
                            map.put("xq", findModes.getRel().get(i).getShuoming());
                            map.put("icon_code", findModes.getRel().get(i).getIcon_code());
                            modelItems.add(map);
                        }
                        ModelNameAdapter modelNameAdapter = new ModelNameAdapter(Newprojects.this, modelItems);
                        modelListView.setAdapter(modelNameAdapter);
                    }
                }
            }


        });
        // Submit button. Checks the fields each template needs before posting: selectedId "44"
        // needs a name, epid "3" a name and hard id, epid "18" a name, last time and kilometres;
        // other templates need a name and a start time that passes TimeFormatValidator.
        advancedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!NetworkUtils.isNetworkAvailable(Newprojects.this)) {
                    Toast.makeText(Newprojects.this, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528,\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e\uff01", Toast.LENGTH_SHORT).show();
                } else {
                    if (selectedId.equals("44")) {
                        if (!(newNameEdit.getText().toString().length() == 0)) {
                            submitEvent();
                        } else if (newNameEdit.getText().toString().length() == 0) {
                            Toast.makeText(Newprojects.this, "", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (epId.equals("3")) {
                            if (newNameEdit.getText().toString().length() == 0 || hardIdInput.getText().toString().length() == 0) {
                                if (newNameEdit.getText().toString().length() == 0) {
                                    Toast.makeText(Newprojects.this, "", Toast.LENGTH_SHORT).show();
                                } else if (hardIdInput.getText().toString().length() == 0) {
                                    Toast.makeText(Newprojects.this, "", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                submitEvent();
                            }
                        } else {
                            if (epId.equals("18")) {
                                if (newNameEdit.getText().toString().length() == 0 || dateInput.getText().toString().length() == 0 || kilometerFrequencyEdit.getText().toString().length() == 0) {
                                    if (newNameEdit.getText().toString().length() == 0) {
                                        Toast.makeText(Newprojects.this, "", Toast.LENGTH_SHORT).show();
                                    } else if (dateInput.getText().toString().length() == 0) {
                                        Toast.makeText(Newprojects.this, "\u8bf7\u8f93\u5165\u4e0a\u6b21\u66f4\u6362\u65f6\u95f4\u540e\u518d\u63d0\u4ea4", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(Newprojects.this, "\u8bf7\u8f93\u5165\u66f4\u6362\u516c\u91cc\u6570\u540e\u518d\u63d0\u4ea4", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    submitEvent();
                                }

                            } else {
                                if (!(newNameEdit.getText().toString().length() == 0 || startTimeEdit.getText().toString().length() == 0)) {
                                    System.out.println(startTimeEdit.getText().toString() + "getDatetimeFormat(choose_time1.getText().toString());//////");
                                    if (TimeFormatValidator.isValid(startTimeEdit.getText().toString())) {
                                        submitEvent();
                                    } else {
                                        System.out.println(startTimeEdit.getText().toString() + "getDatetimeFormat(choose_time1.getText().toString());//////");
                                        Toast.makeText(Newprojects.this, "\u65f6\u95f4\u683c\u5f0f\u4e0d\u6b63\u786e\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9\uff01", Toast.LENGTH_SHORT).show();
                                    }

                                } else if (newNameEdit.getText().toString().length() == 0) {
                                    Toast.makeText(Newprojects.this, "", Toast.LENGTH_SHORT).show();
                                } else if (startTimeEdit.getText().toString().length() == 0) {
                                    // An empty start time is allowed only when both time rows are
                                    // hidden, i.e. the template asks for no time.
                                    if (cycleLayout.getVisibility() == View.GONE && frequencyLayout.getVisibility() == View.GONE) {
                                        submitEvent();
                                    } else {
                                        Toast.makeText(Newprojects.this, "\u8bf7\u8f93\u5165\u65f6\u95f4\u540e\u518d\u63d0\u4ea4", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                        }
                    }
                }

            }

            // Posts the form to Main/addevent with a loading dialog and the button disabled until
            // a reply; "1" opens the countdown dialog, anything else is parsed as Addlosemodel and
            // its info shown.
            private void submitEvent() {
                System.out.println(selectedId + ".." + userId + "/" + epId);
                System.out.println(hoursLimit + "//" + plRemindText + categoryName + "//" + categoryId);
                if (frequency == null) {
                    frequency = "";
                }
                advancedButton.setClickable(false);
                loadingDialog = LoadingDialogFactory.create(Newprojects.this, "");
                loadingDialog.setCancelable(true);
                loadingDialog.show();
                String url3 = ApiUrls.baseUrl + "Main/addevent";
                StringRequest stringRequest3 = new StringRequest(Request.Method.POST, url3, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String body) {
                        handleResponse(body);
                    }

                    public void handleResponse(String body) {
                        loadingDialog.dismiss();
                        System.out.println("" + ResponseParser.parse(body) + "///////array////" + listData);
                        advancedButton.setClickable(true);
                        System.out.println("" + ResponseParser.parse(body) + "///////sms_tag////" + messageStatus);
                        if (ResponseParser.parse(body).equals("1")) {
                            try {
                                System.out.println("" + nameValue);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // First tick after one second; the yes label reads 6, 5 and so on, and
                            // the sixth tick finishes the activity.
                            countdown = 0;
                            handler.postDelayed(countdownRunnable, 1000);
                            successDialog = new SelfDialog(Newprojects.this);
                            successDialog.setTitleText("\u65b0\u5efa\u63d0\u9192\u6210\u529f");
                            successDialog.setMessageText("");
                            successDialog.setYesButton("" + (6 - countdown) + "", new SelfDialog.YesClickListener() {
                                @Override
                                public void onYesClick() {
                                    handler.removeCallbacks(countdownRunnable);
                                    Intent intent = new Intent(Newprojects.this, MainActivity.class);
                                    setResult(1002, intent);
                                    successDialog.dismiss();
                                    finish();
                                }
                            });
                            successDialog.setNoButton("", new SelfDialog.NoClickListener() {
                                @Override
                                public void onNoClick() {
                                    handler.removeCallbacks(countdownRunnable);
                                    successDialog.dismiss();

                                    // "No" keeps the screen open for another event and reloads the
                                    // classic list.
                                    updateTabColors(0);
                                    hideAllPanels();
                                    listSource = 1;
                                    modelListView.setAdapter(null);
                                    listLayout.setVisibility(View.VISIBLE);
                                    loadClassicModels();
                                }
                            });
                            successDialog.show();

                        } else {
                            Gson jsonCodec = new Gson();
                            Addlosemodel loseMode = jsonCodec.fromJson(ResponseParser.parse(body), Addlosemodel.class);
                            Toast.makeText(Newprojects.this, loseMode.getInfo(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(Newprojects.this, "", Toast.LENGTH_SHORT).show();
                        loadingDialog.dismiss();
                        advancedButton.setClickable(true);
                    }
                }) {
                    // Serialises cycleArray for et_time_out; a null array serialises to the JSON
                    // text null.
                    private Gson jsonCodec = new Gson();

                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<>();

                        // Missing coordinates are sent as empty strings.
                        if (lng == null) {
                            lng = "";
                            lat = "";
                        }
                        // Only without a people list may the name be encrypted, with key and iv
                        // from the "test" preferences.
                        if (listData == null) {
                            listData = "";
                            if (aesEnabled) {
                                SharedPreferences sharedPreferences = getSharedPreferences("test", 0);
                                String key = sharedPreferences.getString("aes", "");
                                String iv = sharedPreferences.getString("iv", "");

                                String originalString = newNameEdit.getText().toString();
                                try {
                                    nameValue = AesCrypto.encryptString(originalString, key, iv);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                aesFlag = "1";
                            } else {
                                aesFlag = "0";
                                nameValue = newNameEdit.getText().toString();
                            }
                        } else {
                            aesFlag = "0";
                            nameValue = newNameEdit.getText().toString();
                        }

                        // Either value missing clears both, so the remind pair is sent empty
                        // together.
                        if (hoursLimit == null || plRemindText == null) {
                            hoursLimit = "";
                            plRemindText = "";
                        }
                        if (categoryName == null) {
                            categoryName = "";
                        }
                        if (categoryId == null) {
                            categoryId = "";
                        }
                        if (bankId == null) {
                            bankId = "";
                        }
                        params.put("et_aes", aesFlag);
                        params.put("et_remind", hoursLimit);
                        params.put("et_pl_remind", plRemindText);

                        params.put("", categoryId);
                        params.put("typename", categoryName);

                        params.put("et_content", contentInput.getText().toString());

                        params.put("et_hardid", hardIdInput.getText().toString());

                        params.put("et_name", nameValue);

                        params.put("et_bank", bankId);
                        params.put("et_frequency", frequency);
                        params.put("et_kilometernum", kilometerFrequencyEdit.getText().toString());

                        params.put("et_lastet_kilometer", lastKilometerEdit.getText().toString());
                        params.put("et_lasttime", dateInput.getText().toString());
                        params.put("et_userid", userId);

                        params.put("", selectedId);
                        params.put("et_epid", epId);
                        params.put("et_address", addressInput.getText().toString());

                        params.put("et_lng", lng);
                        params.put("et_lat", lat);
                        params.put("listdata", listData);
                        params.put("et_time", startTimeEdit.getText().toString());
                        params.put("messtatus", messageStatus);
                        params.put("is_sound", soundFlag);
                        params.put("et_time_out", jsonCodec.toJson(cycleArray));
                        params.put("et_cycle_num", Integer.toString(cycleNum));
                        return params;
                    }
                };
                stringRequest3.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f)); // Set retry policy: timeout to 5 seconds and retry once
                Myapplication.getRequestQueue().add(stringRequest3);
            }
        });
        // Created on the main thread here, so callbacks posted to it run on the UI thread.
        handler = new Handler();
        // Counts down on the success dialog and leaves the screen after six seconds
        countdownRunnable = new Runnable() {
            @Override
            public void run() {
                countdown++;
                // Updates the success dialog's yes button text every second.
                TextView yesButton = (TextView) successDialog.findViewById(R.id.yes);
                yesButton.setText("" + (6 - countdown) + "");
                if (countdown >= 6) {
                    handler.removeCallbacks(countdownRunnable);
                    successDialog.dismiss();
                    Intent intent = new Intent(Newprojects.this, MainActivity.class);
                    setResult(1002, intent);
                    finish();
                } else {
                    handler.postDelayed(countdownRunnable, 1000);
                }
            }
        };
        addFriendsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Newprojects.this, ActivityAddFriends.class);
                startActivityForResult(intent, 1);
            }
        });
        // Start-time dialog; result 101 with tag "2" copies its Gregorian text into startTimeEdit.
        startTimeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Newprojects.this, DialogActivityGLC.class);
                intent.putExtra("tag", "2");
                startActivityForResult(intent, 1);
            }
        });
        timeChooseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Newprojects.this, DialogActivityGLC.class);
                intent.putExtra("tag", "2");
                startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * Called by AMap when the location layer turns on; creates one high-accuracy client and starts
     * it. deactivate clears the client, so the next call creates a fresh one.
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
     * Stops and destroys the client and drops the callback; called from onPause.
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
        // MapView needs its lifecycle calls forwarded from the activity.
        this.mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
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

    /**
     * Forwards a successful fix (error code 0) to the map, copies its city into the label, then
     * stops locating after this first fix.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (this.locationChangedListener == null || aMapLocation == null) {
            return;
        }
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            // 显示定位点
            this.locationChangedListener.onLocationChanged(aMapLocation);
            cityName = aMapLocation.getCity();
            cityTextView.setText(cityName);
            this.locationClient.stopLocation();
        } else {
            // Failed fixes are only logged with AMap's code and message.
            String errorText = "定位失败," + aMapLocation.getErrorCode() + ": "
                    + aMapLocation.getErrorInfo();
            Log.e("AmapErr", errorText);
        }
    }

    /**
     * All child activities use request code 1; the result code tells which one answered: 1101
     * people, 101 a date or time, 1001 a city, 1002 month days.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if(resultCode == 1101){
                //接收返回过来的多处数据
                String text = "选择的项是:";
                listDataJson = (String) data.getSerializableExtra("listData");
                System.out.println(listDataJson);
                Gson codecList = new Gson();
                //把JSON解析为实体对象
                persons = codecList.fromJson(listDataJson, new TypeToken<List<Persion>>() {}.getType());

                // Each picked name is appended, so people from earlier picks stay in the list.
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

                // Neither a scheduled year nor a Gregorian text means the dialog returned nothing
                // to show.
                if (this.scheduleYear == null && this.gregorianDate == null) {
                    startTimeEdit.setText("");
                } else {
                    if (gregorianTag.equals("2")) {
                        startTimeEdit.setText(this.gregorianDate);
                    } else if (gregorianTag.equals("5")) {
                        // Pads one-digit month and day: month "3", day "7" gives year-03-07.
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

                    // With a remind-days choice present, the early reminder is recomputed from the
                    // new start time; a parse or shift failure stores "0".
                    if (this.hoursLimit != null && this.cachedValue != null) {
                        try {
                            this.plRemindText = DateShifter.shift(startTimeEdit.getText().toString(),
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
                // The month-day picker's array replaces cycleArray, so the last weekday or
                // month-day choice is what gets sent.
                cycleArray = (String[]) data.getSerializableExtra("monthdata");
                for (int i = 0; i < cycleArray.length; i++) {
                    System.out.println(cycleArray[i]);
                }
                Gson modelsSurent = new Gson();
                monthlyDaysEdit.setText(modelsSurent.toJson(cycleArray));
                System.out.println("monthdata//////////////////////////" + cycleArray);

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //重新计算listview的高度
    private void adjustListHeight(ListView myListView) {
        ListAdapter myListAdapter = myListView.getAdapter();
        // With no adapter bound the list keeps its height.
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
     * Whitens all four tab labels (-1 is opaque white as an int) and colours the chosen one: 0
     * classic, 1 advanced, 2 mine, 3 custom; other values leave all white.
     */
    private void updateTabColors(int tabIndex){
        this.classicsTab.setTextColor(-1);
        this.areaText.setTextColor(-1);
        this.addressText.setTextColor(-1);
        this.portraitLabel.setTextColor(-1);
        if (tabIndex == 0) {
            this.classicsTab.setTextColor(Color.parseColor("#FE8634"));
        } else if (tabIndex == 1) {
            this.addressText.setTextColor(Color.parseColor("#FE8634"));
        } else if (tabIndex == 2) {
            this.areaText.setTextColor(Color.parseColor("#FE8634"));
        } else if (tabIndex == 3) {
            this.portraitLabel.setTextColor(Color.parseColor("#FE8634"));
        }
    }

    /**
     * The picked colour is kept in selectedColor and shown on the preview view.
     */
    @Override
    public void onColorChanged(int color) {//选择颜色之后的处理
        selectedColor = color;
        colorPreviewView.setBackgroundColor(selectedColor);
        String radomColor = ColorUtils.toHexString(color).toUpperCase(Locale.getDefault());

        System.out.println("\u9009\u4e2d\u989c\u8272\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002#"+ColorUtils.toHexString(color).toUpperCase(Locale.getDefault()));
    }


    /**
     * Shows picked people by name with a delete icon; deleting removes the row, resizes the list
     * and rebuilds listData from the remaining people.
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
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is captured when the row is bound; notifyDataSetChanged rebinds
                    // rows, so later taps see updated positions.
                    items.remove(position);
                    adapter.notifyDataSetChanged();
                    adjustListHeight(itemListView);
                    Gson codec = new Gson();
                    persons=codec.fromJson(listDataJson, new TypeToken<List<Persion>>() {}.getType());
                    // The first removal rebuilds from listDataJson; later ones from projectName.
                    // Removing B from A, B, C leaves A and C.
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
                        List<Phonestrmondl> jsonListPeople = jsonuserphone.fromJson(projectName, new TypeToken<List<Phonestrmondl>>() {}.getType());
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
                    try {
                        // Round-trips through JSONArray so listData holds normalised JSON;
                        // malformed text is only logged.
                        JSONArray js1 = new JSONArray(projectName);
                        listData = js1.toString();
                        System.out.println("\u5220\u9664\u540e\u7684people>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>\u7535\u8bdd\u53f7\u7801\uff1a"+listData);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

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
     * Builds the input-tips URL off the main thread and queues a Volley GET; Volley delivers the
     * reply on the main thread, where the suggestion adapter is replaced.
     */
    class TipsSearchTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] o) {
            // Returns null because the result arrives later through the Volley callback.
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
                // Encodes the field's current text as UTF-8 for the keywords parameter and limits
                // tips to cityName.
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
                    // A first parse only reads count; 0 leaves the suggestion list empty.
                    Allcityo cityo = codec.fromJson(response, Allcityo.class);
                    names2=new ArrayList<>();
                    // A count of 0 means no tips. The typed text is kept, and an empty suggestion
                    // list is set below.
                    if (cityo.getCount() == 0) {//// 判断是否有输入提示
                    } else {//// 若有提示进行判断
                        System.out.println("?"+response.replace("[]","\" \""));
                        // Empty arrays are rewritten to a single-space string so they parse into
                        // String fields; such a location is rejected when a tip is tapped.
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


                    // A fresh adapter per reply, so suggestions always match the latest response.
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
            Myapplication.getRequestQueue().add(stringRequest);
            return null;
        }
    }
}
