/*
 * Loads one existing reminder event from the server into an editing form, then posts the owner's
 * changes back and mirrors them into the local contente_table. onCreate binds the views and hides
 * the optional rows. loadMenu fetches the content types, and its success listener calls
 * loadEventList, which fills the form and reopens the rows that the category's children name.
 * Dialogs and activities started for results write shared fields such as currentDay, hour, minute,
 * endMonth, endDay, frequency, cycleCount, arrayJson and extraInfo. The submit handler reads those
 * fields into its POST parameters, so it needs eventModel loaded first.
 */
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
import com.example.utx.Networks.NetworkUtils;
import com.example.utx.R;
import com.example.utx.ResponseParser;
import com.example.utx.derlog.SelfDialogyes;
import com.example.utx.down.city.model.Allcity;
import com.example.utx.iconfont.IconView;
import com.example.utx.usermodel.Bankmonde;
import com.example.utx.usermodel.Butmodels;
import com.example.utx.usermodel.Persion;
import com.example.utx.usermodel.Phonestrmondl;
import com.example.utx.usermodel.Updatecitymodel;
import com.example.utx.usermodel.Updatecontentmodel;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import com.example.utx.Database.SQLiteHelper;
import com.example.utx.MainActivity;
import com.example.utx.addpeople.ActivityAddFriends;
import com.example.utx.crypto.AesCrypto;
import com.example.utx.data.isValidDate;
import com.example.utx.derlog.LoadingDialogFactory;
import com.example.utx.down.canider.CalendarActivity;
import com.example.utx.down.canider.DialogActivityGLC;
import com.example.utx.down.city.CityMainActivity;
import com.example.utx.util.DateShifter;
import com.example.utx.util.TimeFormatValidator;
import java.text.SimpleDateFormat;
import com.android.volley.RequestQueue;
import com.example.utx.Networks.ApiUrls;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.text.ParseException;
import java.util.Arrays;
import org.json.JSONArray;
import org.json.JSONException;
import app.customer.WeekendAdapter;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.Display;
import com.example.utx.monthdatechoose.Monthdatachoose;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.MyLocationStyle;
import android.os.AsyncTask;
import com.example.utx.down.city.model.Allcityo;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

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
    /**
     * hourText and minuteText hold the hour and minute strings of the event time. loadEventList
     * sets them when it parses et_time, and result code 101 sets them again. The remind spinner
     * listener only shifts the date on its second branch when hourText is set, and
     * onActivityResult recomputes advanceEvent only when hourText is non-null.
     */
    String hourText;
    String minuteText;
    /**
     * cachedData holds the participant id that the next delete request posts. Each delete path
     * assigns it just before building its request, and getParams reads it when Volley sends, not
     * when the request is queued.
     */
    String cachedData;
    int startTime;
    int startTimeInit;
    int endTime;
    Updatecitymodel cityModel;
    /**
     * deleteCount counts completed delete responses. At 0, the rebuild drops the tapped row from
     * persons. After that, each rebuild reads the list back from initialListData (or listJson for
     * picks), so the first delete and later deletes take different branches.
     */
    int deleteCount;
    /**
     * arrayJson is the participant JSON array posted as listdata. loadEventList sets it to "" when
     * the event has neither users nor phone entries. Picks and deletes rebuild it, and
     * submitRequest only offers name encryption when it is still "".
     */
    String arrayJson;
    private String ownerName;
    private String lunarDate;
    /**
     * city comes from the city picker (result code 1001) or from the first good location fix.
     * AddressSearchTask appends it to the tips query as the city parameter, so the suggestions
     * follow whatever city was set last.
     */
    private String city;
    private IconView backIcon;
    private String gregorianDate;
    private LinearLayout copyLayout;
    private CheckBox shareCheckBox;
    /**
     * bankId is the id of the bank whose name is selected, found by scanning bankModel in the bank
     * spinner listener. submitRequest replaces null with "" before posting et_bank.
     */
    private String bankId;
    /**
     * frequency holds the repeat label. It takes the server's et_frequency on load, the frequency
     * spinner's item on selection, or cycleUnit after the repeat-cycle dialog is confirmed. Both
     * clock dialogs branch on it, so it must be set before either opens, and submit sends it as
     * et_frequency.
     */
    private String frequency;
    /**
     * isAgreed mirrors agreeBox. It is read only in submitRequest, to decide whether the name is
     * encrypted.
     */
    private boolean isAgreed;
    private String bankJson;
    /**
     * advanceEvent is the reminder time sent as et_pl_remind. It is either the event time shifted
     * by advanceDays through DateShifter, or the plain event time when advanceDays or the shifted
     * value is empty.
     */
    private String advanceEvent;
    /**
     * contentId is the content-type id sent as et_typeid. "0" stands for the first spinner entry,
     * and submitRequest forces "0" for events whose type row stays hidden.
     */
    private String contentId;
    /**
     * advanceDays is the remind spinner's item text. It is parsed as an int whenever a date is
     * shifted, and it is sent unchanged as et_remind.
     */
    private String advanceDays;
    /**
     * initialListData is the participant list that the server returned, serialized as Persion
     * JSON. Deletes rewrite it without the removed row, and joinPicks places its entries ahead of
     * the picked ones in arrayJson.
     */
    private String initialListData;
    private ArrayAdapter<CharSequence> remindAdapter;
    private Updatecitymodel addressModel;
    /**
     * extraInfo is the JSON of people added through the friends picker. It stays null until the
     * first pick result, and the delete handler chooses its whole strategy on whether it is null.
     */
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
    /**
     * addressSuggestions is the last parsed tips response. The suggestion click indexes its tips
     * by list position, so it must stay in step with the list given to tipsAdapter.
     */
    Allcity addressSuggestions;
    /**
     * handler and countdownRunnable drive the three-second countdown in the success dialog after
     * submit. Both are created at the end of setupListeners.
     */
    Handler handler;
    Runnable countdownRunnable;
    /**
     * These four arrays hold the names and phones of the picks and of the remaining loaded
     * entries, while the last delete branch merges them into arrayJson.
     */
    String[] nameArray;
    String[] phoneArray;
    String[] extraNameArray;
    String[] extraPhoneArray;
    /**
     * selectionCount lets the frequency spinner's first selection callback through without
     * clearing timeInput and clockInput. Every later selection clears both.
     */
    int selectionCount;
    /**
     * butModel is the parsed content-type menu. A type spinner position p > 0 maps to type p - 1,
     * because position 0 is the uncategorized entry.
     */
    Butmodels butModel;
    public ArrayAdapter<String> menuAdapter;
    LinearLayout firstRowLayout;
    LinearLayout secondRowLayout;
    LinearLayout thirdRowLayout;
    Spinner frequencySpinner;
    LinearLayout encryptLayout;
    TextView titleText;
    private String eventYearText;
    private String eventMonthText;
    private String eventDayText;
    /**
     * bankModel is the parsed bank list. It is shared by the spinner setup in loadEventList and
     * the bank selection listener, which maps names back to ids.
     */
    Bankmonde bankModel;
    /**
     * hourValue, initialMinute and secondValue snapshot the clock at the last resetDateState. The
     * confirm handlers compare the picked hour and minute against them to decide whether the date
     * moves forward.
     */
    private int hourValue;
    private int initialMinute;
    private int secondValue;
    private int months;
    private int endTimeYear;
    /**
     * hour and minute are the time picked in a clock dialog. resetDateState sets them to 10 and 0,
     * so they match what the hour and minute pickers show when opened.
     */
    private int hour;
    private int minute;
    /**
     * startWeekday is Calendar.DAY_OF_WEEK at the last reset, from 1 for Sunday to 7 for Saturday.
     */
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
    /**
     * eventTypeFlag is the parsed menu response. "-1" means no types exist, and loadEventList then
     * skips restoring the type spinner and keeps its row hidden.
     */
    private String eventTypeFlag;
    private ArrayAdapter<CharSequence> frequencyAdapter;
    private IconView startIcon;
    private IconView endIcon;
    private IconView repeatIcon;
    /**
     * currentYear, currentMonth (0-based) and currentDay start as today. Confirm handlers advance
     * them in place to build the next date, then resetDateState puts today back.
     */
    private int currentYear;
    private int currentMonth;
    private int currentDay;
    /**
     * persons is the participant list as parsed Persion objects. It is rebuilt on load, on each
     * friends-pick result and during deletes, and the first delete response filters it.
     */
    List<Persion> persons;
    List<Phonestrmondl> phoneList;
    ItemAdapter listAdapter;
    /**
     * musicFlag is "1" or "0" and goes out as is_sound. loadEventList sets it from the stored
     * is_sound, and agreeCheckBox changes it.
     */
    String musicFlag;
    /**
     * hashList feeds personList. ItemAdapter keeps this same list, so rows appended here or
     * removed by the adapter show up once the adapter is notified.
     */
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
    /**
     * encryptFlag is sent as et_aes and written to the local row. It is "1" when the name was
     * encrypted and "0" otherwise.
     */
    String encryptFlag;
    EditText lastTimeInput;
    private int pageSize = 100;
    /**
     * requestCode 1 is used for every activity started for a result, so onActivityResult tells the
     * sources apart by result code alone.
     */
    private int requestCode = 1;
    /**
     * keyword is the weekday label of the weekly picker. It prefixes the weekly clock text, and
     * both weekly dialogs default it to the picker's first label when empty.
     */
    private String keyword = "";
    /**
     * messageStatus is "1" (on) or "2" (off) and is sent as messtatus. Loading takes the last
     * participant's status, and checkBoxTwo changes it.
     */
    private String messageStatus = "1";
    /**
     * cycleCount and cycleUnit describe a custom repeat, such as 3 and 周. cycleCount is sent as
     * et_cycle_num, and the monthly dialogs set it to 1000 to mark the month-end choice.
     */
    int cycleCount = 1;
    String cycleUnit = "日";

    LinearLayout layoutRow3;
    EditText lastKilometerInput, carIdEdit;//再提醒名字,更换公里数,上次更换公里数,上次更换时间
    EditText contentInput;                                      // 内容输入框
    private String categoryId2;                        // 类别ID
    private ImageView cityChooseImage;                               // 选择城市图标
    private LinearLayout cycleLayout;                                  // 周期性布局
    private IconView calendarIcon, addFriendsIcon, aesIcon;
    /**
     * countValue is the weekly picker's index 0..6, where 0 is 周六, 1 is 周日 and 2 is 周一. For 1 to 6
     * it equals Calendar.DAY_OF_WEEK of the same day, and only Saturday differs (0 against 7). The
     * weekly day-gap arithmetic relies on this.
     */
    private int countValue;
    /**
     * eventLng and eventLat come from the stored event or from a picked address tip. They are sent
     * as et_lng and et_lat and stored locally.
     */
    private String eventLng, eventLat;
    private SelfDialogyes selfDialog;
    /**
     * countdownSeconds counts the seconds since the success dialog opened. The dialog closes and
     * the activity finishes when it reaches 3.
     */
    private int countdownSeconds;
    Dialog loadingDialog;
    private ArrayAdapter<CharSequence> cycleAdapter;
    LinearLayout aesLayout;
    /**
     * endMonth (1-based) and endDay are the target month and day, taken from the pickers or from
     * the weekly calculation. resetDateState does not touch them, so a value from an earlier
     * dialog carries into the next one.
     */
    private int endMonth, endDay;
    /**
     * remindOffset is the event's day of month minus the stored remind value.
     */
    int remindOffset;
    int eventMonth;
    int eventYear;
    String extraText;
    private LinearLayout musicLayout;
    private CheckBox agreeCheckBox;
    /**
     * eventModel is the loaded event. The submit handler, the row layout, the owner check and
     * ItemAdapter all read it, so none of them may run before loadEventList's response arrives.
     */
    Updatecontentmodel eventModel;
    TextView copyText;
    private LinearLayout layoutBottom;
    private CheckBox checkBoxTwo;
    /**
     * For registered users, optionsA, optionsC, optionsE and optionsG hold name, phone, pl_id and
     * pl_type. For phone entries, names, optionsD, nameUserIds and optionsH hold name, phone,
     * np_id and an empty type. The delete handler searches optionsC and names to find the id it
     * posts.
     */
    private String[] optionsA;
    private String[] names;
    private String[] optionsC;
    private String[] optionsD;
    private String[] optionsE;
    private String[] nameUserIds;
    private String[] optionsG;
    private String[] optionsH;
    List<Phonestrmondl> dells;
    LinearLayout layoutRow2;
    LinearLayout layoutRow12;
    Spinner daySpinner;   // 下拉加载银行、提醒时间和更换频率
    LinearLayout layoutThree;
    private IconView iconThree, endDateIcon;    // IconView 控件
    EditText endDateEdit;
	/**
	 * phonelistjson and arraystr hold the friends-picker JSON. After each pick result both end
	 * equal to extraInfo.
	 */
	private String phonelistjson;
	private String arraystr;
	/**
	 * mListener and mlocationClient are non-null only between activate and deactivate.
	 * onLocationChanged ignores fixes while mListener is null.
	 */
	private LocationSource.OnLocationChangedListener mListener;
	private AMapLocationClient mlocationClient;
	private AMapLocationClientOption mLocationOption;
	/**
	 * phoneStr is phonelistjson parsed as Phonestrmondl entries during a pick merge.
	 */
	List<Phonestrmondl> phoneStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status and navigation bars are only requested on API level 19 and above.
        // Older versions keep the default window.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);// 透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);// 透明导航栏
        }
        setContentView(R.layout.other_main);

        // This first snapshot is repeated by resetDateState below. Both fill the same fields, so
        // the later call's values are the ones kept.
        Calendar calendar1 = Calendar.getInstance();
        currentYear = calendar1.get(Calendar.YEAR); // 当前年
        currentMonth = calendar1.get(Calendar.MONTH); // 当前月 (0-11)
        currentDay = calendar1.get(Calendar.DAY_OF_MONTH); // 当前日
        hourValue = calendar1.get(Calendar.HOUR_OF_DAY); // 当前小时 (0-23)
        initialMinute = calendar1.get(Calendar.MINUTE);
        secondValue = calendar1.get(Calendar.SECOND); // 分,秒
        startWeekday = calendar1.get(Calendar.DAY_OF_WEEK);// 星期几
        System.out.println("//////////////////获取星期几" + startWeekday);
        // selectionCount starts at 0 so the frequency spinner's first callback does not clear the
        // time fields.
        selectionCount = 0;
        // The MapView must get onCreate with the saved state before initViews runs, because
        // initViews calls mapView.getMap(). onSaveInstanceState writes the state that this call
        // restores.
        mapView =  (MapView) findViewById(R.id.loca_maps1);
        mapView.onCreate(savedInstanceState);// 地图
        // The order matters. initViews binds every view, hideAllLayouts then hides the optional
        // rows through those fields, and resetDateState sets hour and minute to 10 and 0.
        initViews();
        hideAllLayouts();
        resetDateState();
        itemList = new ArrayList<String>();
        Intent intent_other = getIntent();// 通过intent接收传递过来的数据
        // eventId and userId come from the launching intent. Every request posts userId, and the
        // owner check compares it with the event's et_userid.
        eventId = intent_other.getStringExtra("id");
        userId = intent_other.getStringExtra("user_id");
        // hashList must exist before loadEventList or a friends-pick result appends rows to it.
        hashList = new ArrayList<HashMap<String, String>>();
        // setupListeners also creates handler and countdownRunnable, so it must run before any
        // submit can succeed.
        setupListeners();
        // city is always null at this point, so the city label starts empty until the reverse
        // geocode or a location fix fills it.
        if (city == null) cityText.setText("");
        // Without a network nothing is fetched. eventModel stays null and the form keeps its empty
        // state.
        if (NetworkUtils.isNetworkAvailable(this)) { // 判断网络是否可用
            loadMenu();
        } else {
            Toast.makeText(this, "当前网络不可用，请检查网络配置！", Toast.LENGTH_SHORT).show();
        }
    }

    private void resetDateState() {

        // Takes a fresh clock snapshot and resets the picked time to 10:00. Every confirm handler
        // calls this last, which undoes its in-place changes to currentYear, currentMonth and
        // currentDay. endMonth, endDay, countValue and keyword are left as they are.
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

    /**
     * Posts user_id to fetch the content-type menu. On success the type spinner gets "不分类" first
     * and the server's types after it, then loadEventList runs. The error listener does nothing,
     * so after a network error the event is never loaded.
     */
    private void loadMenu() {
        StringRequest request = new StringRequest(Request.Method.POST, " http://app.example/index.php/Home/Main/menu", new Response.Listener<String>() {
            private String[] typeNames;// 类型名称

            @Override
            public void onResponse(String jsonString) {
                PickerListener(jsonString);
            }

            public void PickerListener(String s) {
                System.out.println(" ///" + ResponseParser.parse(s));
                // eventTypeFlag keeps the raw parsed body so that loadEventList can tell later
                // whether a menu exists.
                eventTypeFlag = ResponseParser.parse(s);
                // "-1" means there are no types. The spinner then gets no adapter, but
                // loadEventList still runs below.
                if (!ResponseParser.parse(s).equals("-1")) {
                    Gson tojson = new Gson();
                    butModel = tojson.fromJson(ResponseParser.parse(s), Butmodels.class);// json转换成Java对象
                    // The array is one entry longer than the type list. Three server types give
                    // four entries, and index 0 is the uncategorized label.
                    typeNames = new String[butModel.getType().size() + 1];// 类型名称
                    for (int i = 0; i < butModel.getType().size() + 1; i++) {
                        if (i == 0) {
                            typeNames[0] = "不分类";
                        } else {
                            typeNames[i] = ((Butmodels.Type) butModel.getType().get(i - 1)).getTypename();// 类型名称
                        }
                    }
                    menuAdapter = new ArrayAdapter<String>(Other.this, R.layout.spinner_item, typeNames);// 内容类型下拉框添加适配器
                    menuAdapter.setDropDownViewResource(R.layout.dropdown_stytle);
                    contentTypeSpinner.setAdapter(menuAdapter);
                    // Selecting position p stores the id of type p - 1. Position 0, labelled
                    // "不分类", stores "0".
                    contentTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            if (menuAdapter.getItem(position).equals("不分类")) {
                                contentId = "0";
                            } else {
                                contentId = ((Butmodels.Type) butModel.getType().get(position - 1)).getId();
                            }
                            System.out.println("contentid//////////////////////////////" + contentId);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }
                // loadEventList is only started from here, after the menu response, because it
                // restores the type spinner from butModel and menuAdapter.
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
                // Volley calls getParams when it builds the request body, so userId is read at
                // send time.
                Map<String, String> map = new HashMap<String, String>();
                map.put("user_id", userId);
                return map;
            }
        };
        //请求加入队列
        Myapplication.getRequestQueue().add(request);
    }

/**
 * Wires every form control. Date pickers write the shared date and time fields, and launched
 * activities report back through onActivityResult. The submit handler validates by category before
 * submitRequest posts. The method ends by creating handler and countdownRunnable, which the submit
 * response needs.
 */
private void setupListeners() {
    // ========== 上次更换时间 ==========时间和日历选择
    lastTimeInput.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Other.this, CalendarActivity.class);
            intent.putExtra("tag", "4");
            startActivityForResult(intent, requestCode);
        }

    });// 日历图标点击
    calendarIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Other.this, CalendarActivity.class);
            intent.putExtra("tag", "4");
            startActivityForResult(intent, requestCode);
        }

    });// 银行选择点击
    // The selected name is mapped back to its id by scanning bankModel. The loop has no break, so
    // with duplicate names the last match wins. bankModel is set in loadEventList before this
    // spinner gets an adapter.
    bankSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            for (int i = 0; i < bankModel.getBank().size(); i++) {
                if (bankAdapter.getItem(arg2).toString().equals(
                        bankModel.getBank().get(i).getBank())) {
                    bankId = bankModel.getBank().get(i).getId();
                }
            }
            System.out.println(bankId + "" + bankAdapter.getItem(arg2).toString());
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    });
    // ========== 时间和日期 ===========
    clockInput.setOnClickListener(new View.OnClickListener() {
        // dayPicker is a field rather than a local so that PickerCallbacks can change its maximum
        // when the month changes.
        NumberPicker dayPicker;
            // One callback type formats and tracks every picker in this dialog, telling them apart
            // by view id. It runs only when the user scrolls, so an untouched picker leaves its
            // field at the previous value.
            class PickerCallbacks implements NumberPicker.Formatter, NumberPicker.OnValueChangeListener {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    switch (picker.getId()) {
                        case R.id.weekden:
                            // countValue takes the raw index. The labels follow strWeeks, starting
                            // with Saturday at 0.
                            countValue=newVal;
                            if(newVal==0){
                                keyword="周六";

                            }else if(newVal==1){
                                keyword="周日";
                            }else if(newVal==2){
                                keyword="周一";
                            }else if(newVal==3){
                                keyword="周二";
                            }else if(newVal==4){
                                keyword="周三";

                            }else if(newVal==5){
                                keyword="周四";
                            }else if(newVal==6){
                                keyword="周五";
                            }
                            System.out.println("oldval+///" + oldVal
                                    + "////////newval+" + newVal);
                            break;
                        case R.id.days:
                            System.out.println("oldval+///" + oldVal
                                    + "////////newval" + newVal);
                            // In monthly mode the day picker holds indices 0..28, so one is added.
                            // Index 0 becomes day 1, and the last slot, 月底, becomes 29. In the
                            // other modes the value already is the day.
                            if(frequency.equals("每月")){
                                endDay = newVal+1;
                            }else
                                endDay = newVal;
                            break;
                        case R.id.week_hours:
                            System.out.println("oldval+///" + oldVal
                                    + "////////newval" + newVal);
                            hour = newVal;
                            break;
                        case R.id.ween_min:
                            System.out.println("oldval+///" + oldVal
                                    + "////////newval" + newVal);
                            minute = newVal;
                            break;
                        case R.id.months:
                            System.out.println("oldval+///" + oldVal
                                    + "////////newval" + newVal);
                            endMonth = newVal;
                            break;
                    }
                    // After every change, the day picker's maximum follows endMonth: 30 for April,
                    // June, September and November, 31 for the long months, and 28 for February.
                    // An endMonth of 0 matches none of these and keeps the maximum set on open.
                    if (endMonth == 4 || endMonth == 6
                            || endMonth == 9 || endMonth == 11 ) {
                        dayPicker.setMaxValue(30);
                    }
                    if(endMonth == 1 || endMonth == 3
                            || endMonth == 5 || endMonth == 7
                            || endMonth == 8 || endMonth == 10 ||endMonth == 12 ){
                        dayPicker.setMaxValue(31);
                    }else if (endMonth == 2 ) {
                        dayPicker.setMaxValue(28);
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
        public void onClick(View arg0) {
            // A new view is inflated on every click, so each dialog gets fresh pickers and fresh
            // listeners.
            LayoutInflater loginLayoutInflater = LayoutInflater
                    .from(Other.this);
            View loginDialog = loginLayoutInflater.inflate(
                    R.layout.weekends_other, null);
            LinearLayout month_linear=(LinearLayout)loginDialog.findViewById(R.id.month_linner);
            LinearLayout day_linear=(LinearLayout)loginDialog.findViewById(R.id.day_linner);
            TextView no_yes = (TextView) loginDialog
                    .findViewById(R.id.zhoqi_no);// 取消按钮

            TextView yes_yes = (TextView) loginDialog
                    .findViewById(R.id.zhoqi_yes);// 确定按钮

            NumberPicker month = (NumberPicker) loginDialog
                    .findViewById(R.id.months);// 月
            dayPicker = (NumberPicker) loginDialog
                    .findViewById(R.id.days);// 日

            NumberPicker hours = (NumberPicker) loginDialog

                    .findViewById(R.id.week_hours);// 时

            NumberPicker mints = (NumberPicker) loginDialog
                    .findViewById(R.id.ween_min);// 分
            NumberPicker weeks = (NumberPicker) loginDialog.findViewById(R.id.weekden);//星期
            // The weekday labels start on Saturday. This order must match the keyword chain in
            // PickerCallbacks.
            final String strWeeks[]={"周六","周日","周一","周二","周三","周四","周五"};
            // There are 29 labels: days 1 to 28, plus a month-end slot at index 28.
            final String strDays[]={"1","2","3","4","5","6","7","8","9","10","11","12","13","14","15","16","17","18","19","20","21","22","23","24","25","26","27","28","月底"};
            // Each picker gets its own PickerCallbacks instance. They share state only through the
            // activity's fields.
            month.setFormatter(new PickerCallbacks());
            month.setOnValueChangedListener(new PickerCallbacks());
            // The month picker runs 1..12, so endMonth is 1-based.
            month.setMaxValue(12);
            month.setMinValue(1);
            month.setValue(1);

            // Monthly mode uses the labelled indices 0..28, and every other mode uses the plain
            // values 1..31.
            if(frequency.equals("每月")) {
                dayPicker.setFormatter(new PickerCallbacks());
                dayPicker.setOnValueChangedListener(new PickerCallbacks());
                dayPicker.setDisplayedValues(strDays);
                dayPicker.setMaxValue(strDays.length-1);
                dayPicker.setMinValue(0);
                dayPicker.setValue(0);
            }else{
                dayPicker.setFormatter(new PickerCallbacks());
                dayPicker.setOnValueChangedListener(new PickerCallbacks());
                dayPicker.setMaxValue(31);
                dayPicker.setMinValue(1);
                dayPicker.setValue(1);
            }

            hours.setFormatter(new PickerCallbacks());
            hours.setOnValueChangedListener(new PickerCallbacks());

            hours.setMaxValue(23);
            hours.setMinValue(0);
            // The picker opens at 10:00, and hour and minute are 10 and 0 after resetDateState.
            // Leaving both pickers untouched therefore confirms 10:00.
            hours.setValue(10);

            mints.setFormatter(new PickerCallbacks());
            mints.setOnValueChangedListener(new PickerCallbacks());

            mints.setMaxValue(59);
            mints.setMinValue(0);
            mints.setValue(0);

            weeks.setFormatter(new PickerCallbacks());
            weeks.setOnValueChangedListener(new PickerCallbacks());

            // The displayed labels are set before the range. The seven labels cover min 0 to max
            // 6.
            weeks.setDisplayedValues(strWeeks);

            weeks.setMinValue(0);

            weeks.setMaxValue(strWeeks.length-1);
            // Daily mode leaves only the hour and minute rows.
            if(frequency.equals("每天")) {
                month_linear.setVisibility(View.GONE);
                day_linear.setVisibility(View.GONE);
                weeks.setVisibility(View.GONE);
                AlertDialog.Builder localBuilder = new AlertDialog.Builder(
                        Other.this);
                localBuilder.setView(loginDialog);
                // The builder's buttons get no handlers. The layout's zhoqi_yes and zhoqi_no views
                // confirm and cancel instead.
                localBuilder.setPositiveButton("", null);
                localBuilder.setNegativeButton("",
                        null);
                final AlertDialog localAlertDialog = localBuilder.create();
                localAlertDialog.show();
                yes_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        localAlertDialog.dismiss();

                        // The date moves to tomorrow only when hourValue > hour and initialMinute
                        // >= minute. For example, at 18:20 a pick of 07:10 gives tomorrow, while
                        // 07:40 stays today because 20 < 40. A later hour always stays today.
                        if(hourValue>hour){
                            if(initialMinute<minute){
                                currentDay=currentDay;
                            }else{
                                // February is handled by hand with the leap-year rule. In a leap
                                // year the 29th rolls to day 1 of March (29 + 1 - 29), and in
                                // other years the 28th does.
                                if(currentMonth+1==2){
                                    if((currentYear%4==0&&currentYear%100!=0)||currentYear%400==0){//2月29天

                                        if(currentDay+1>29){
                                            currentDay=currentDay+1-29;
                                            currentMonth=currentMonth+1;
                                        }else {
                                            currentDay=currentDay+1;
                                        }

                                    }else { //2月28天
                                        if(currentDay+1>28){
                                            currentDay=currentDay+1-28;
                                            currentMonth=currentMonth+1;
                                        }else {
                                            currentDay=currentDay+1;
                                        }

                                    }
                                }else {
                                    // Other months let Calendar add the day, which also carries
                                    // over month and year ends. For example, the 31st of December
                                    // becomes the 1st of January with currentYear advanced.
                                    Calendar nextDay = Calendar.getInstance();
                                    nextDay.set(currentYear, currentMonth, currentDay);
                                    nextDay.add(Calendar.DAY_OF_MONTH, 1);
                                    currentYear = nextDay.get(Calendar.YEAR);
                                    currentMonth = nextDay.get(Calendar.MONTH);
                                    currentDay = nextDay.get(Calendar.DAY_OF_MONTH);
                                }

                            }
                        }else {
                            currentDay=currentDay;
                        }



                        String mont_temp=null;
                        String daTemp=null;
                        String hou_temp=null;
                        String minTemp=null;
                        // currentMonth is 0-based, so one is added before padding: 2 becomes "03".
                        if(Integer.toString(currentMonth+1).length()==1){
                            mont_temp = "0" + Integer.toString(currentMonth+1);
                        }else {
                            mont_temp = Integer.toString(currentMonth+1);
                        }

                        if(Integer.toString(currentDay).length()==1){
                            daTemp = "0" + Integer.toString(currentDay);
                        }else {
                            daTemp = Integer.toString(currentDay);
                        }

                        if(Integer.toString(hour).length()==1){
                            hou_temp = "0" + Integer.toString(hour);
                        }else {
                            hou_temp = Integer.toString(hour);
                        }

                        if(Integer.toString(minute).length()==1){
                            minTemp = "0" + Integer.toString(minute);
                        }else {
                            minTemp = Integer.toString(minute);
                        }
                        // timeInput gets the full yyyy-MM-dd HH:mm text, and the clock field shows
                        // only HH:mm.
                        String hou_min = currentYear+"-"+mont_temp + "-"+daTemp+" "+hou_temp+":"+minTemp;
                        String hh_mm=hou_temp+":"+minTemp;
                        timeInput.setText(hou_min);
                        clockInput.setText(hh_mm);
                        // Resetting restores today in the shared fields, since this handler may
                        // have moved the date forward.
                        resetDateState();
                    }

                });
                no_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        localAlertDialog.dismiss();
                    }

                });
            }else {
                // Weekly mode hides the month and day rows.
                if(frequency.equals("每周")){
                    month_linear.setVisibility(View.GONE);
                    day_linear.setVisibility(View.GONE);
                    // The weekday picker opens at index 0 (周六), and opening fires no change. An
                    // empty keyword is therefore given that label, so the clock text matches what
                    // the user sees.
                    if(keyword.equals("")) {
                        keyword="周六";
                    }
                    AlertDialog.Builder localBuilder = new AlertDialog.Builder(
                            Other.this);
                    localBuilder.setView(loginDialog);
                    localBuilder.setPositiveButton("", null);
                    localBuilder.setNegativeButton("",
                            null);
                    final AlertDialog localAlertDialog = localBuilder.create();
                    localAlertDialog.show();
                    yes_yes.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            localAlertDialog.dismiss();
                            // y is the day gap when both values are at least 1. Picker indices
                            // 1..6 equal Calendar.DAY_OF_WEEK for Sunday through Friday, so plain
                            // subtraction works. From Tuesday (3) to Thursday (index 5) gives 2,
                            // and from Thursday (5) to Tuesday (index 3) gives 7 - 2 = 5.
                            int y = 0;
                            int d = 0;

                            if(startWeekday>=1&&countValue>=1){
                                if(countValue>startWeekday){//当前星期小于设置星期
                                    y = countValue-startWeekday;///// 星期差
                                }else {
                                    // On the same weekday, y is 7 when the picked hour and minute
                                    // are both no later than now, and 0 otherwise. At 14:30 a pick
                                    // of 09:00 gives 7, while 16:00 gives 0, which means today.
                                    if(startWeekday==countValue){
                                        if(hour <= hourValue && minute <= initialMinute){
                                            y=7;
                                        }else {
                                            y=0;
                                        }
                                    }else {
                                        y = 7-(startWeekday-countValue);///// 星期差
                                    }
                                }
                            }
                            // d handles Sunday (startWeekday 1) and Saturday (countValue 0) apart
                            // from the rest. From Sunday to Wednesday (index 4) it gives 4 - 1 =
                            // 3. From Wednesday (4) to Saturday (0) it gives 7 - 4 = 3, and to
                            // Sunday (1) it gives 7 - 4 + 1 = 4.
                            if(startWeekday<=1&&countValue>1){
                                if(startWeekday==0){
                                    d= countValue;// 实际天数
                                }else {
                                    d = countValue-1;// 实际天数
                                }
                            }else {
                                if(countValue<=1&&startWeekday>1){
                                    if(countValue==0){
                                        d=7-(startWeekday)+0;
                                    }else {
                                        d = 7-startWeekday+1;
                                    }

                                }else {
                                    // Remaining combinations take the gap y computed above.
                                    if(startWeekday>=1||countValue>=1) {
                                        d = y;
                                    }else {
                                        if(countValue > startWeekday){
                                            d = countValue-startWeekday;
                                        }else if(startWeekday==countValue){
                                            if(hour <= hourValue && minute <= initialMinute){
                                                d=7;
                                            }

                                        }else {
                                            int m=startWeekday-countValue;
                                            d=7-m;
                                        }
                                    }
                                }
                            }



                            // The gap is added to today using fixed month lengths, which gives a
                            // 1-based endMonth. In a 31-day month a sum of 32 or more rolls over,
                            // so the 29th plus 5 is 34, the 3rd of the next month.
                            if(currentMonth+1==1||currentMonth+1==3||
                                    currentMonth+1==5||currentMonth+1==7||
                                    currentMonth+1==8||currentMonth+1==10||currentMonth+1==12){//1,3,5,7,8,10,12
                                if(currentDay+d>=32){
                                    endMonth=currentMonth+2;
                                    endDay=currentDay+d-31;
                                }else {
                                    endMonth=currentMonth+1;
                                    endDay=currentDay+d;
                                }
                                // After December, endMonth 13 becomes January, and currentYear
                                // advances in place. resetDateState puts the year back once the
                                // text is written.
                                if(endMonth>12){
                                    currentYear=currentYear+1;
                                    endMonth=1;
                                    endDay=currentDay+d-31;
                                }

                            }else { // 2,4,6,9,11
                                // February rolls over at a sum of 30 in leap years and 29
                                // otherwise. The short months in the last branch roll over at 31.
                                if(currentMonth+1==2){//2月
                                    //判断闰月与平年
                                    if((currentYear%4==0&&currentYear%100!=0)||currentYear%400==0){//闰月
                                        if(currentDay+d>=30){
                                            endMonth=currentMonth+2;
                                            endDay=currentDay+d-29;
                                        }else {
                                            endMonth=currentMonth+1;
                                            endDay=currentDay+d;
                                        }

                                    }else { //平年
                                        if(currentDay+d>=29){
                                            endMonth=currentMonth+2;
                                            endDay=currentDay+d-28;
                                        }else {
                                            endMonth=currentMonth+1;
                                            endDay=currentDay+d;
                                        }
                                    }

                                }else {//4,6,9,11月
                                    if(currentDay+d>=31){
                                        endMonth=currentMonth+2;
                                        endDay=currentDay+d-30;
                                    }else {
                                        endMonth=currentMonth+1;
                                        endDay=currentDay+d;
                                    }
                                }
                            }



                            String mont_temp=null;
                            String daTemp=null;
                            String hou_temp=null;
                            String minTemp=null;
                            // endMonth is already 1-based here, so unlike the daily path no one is
                            // added before padding.
                            if(Integer.toString(endMonth).length()==1){
                                mont_temp = "0" + Integer.toString(endMonth);
                            }else {
                                mont_temp = Integer.toString(endMonth);
                            }

                            if(Integer.toString(endDay).length()==1){
                                daTemp = "0" + Integer.toString(endDay);
                            }else {
                                daTemp = Integer.toString(endDay);
                            }

                            if(Integer.toString(hour).length()==1){
                                hou_temp = "0" + Integer.toString(hour);
                            }else {
                                hou_temp = Integer.toString(hour);
                            }

                            if(Integer.toString(minute).length()==1){
                                minTemp = "0" + Integer.toString(minute);
                            }else {
                                minTemp = Integer.toString(minute);
                            }
                            // timeInput gets the full date of the next matching weekday.
                            String hou_min =currentYear+"-"+mont_temp + "-"+daTemp+" "+hou_temp+":"+minTemp;

                            timeInput.setText(hou_min);
                            // The clock label is the weekday label joined directly to HH:mm, as in
                            // "周三09:00".
                            String hh_mm=keyword+hou_temp+":"+minTemp;
                            clockInput.setText(hh_mm);
                            System.out.println(""+hou_min+d+"//"+currentDay);
                            resetDateState();
                        }

                    });
                    no_yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            localAlertDialog.dismiss();
                        }

                    });
                }else if(frequency.equals("每月")){
                    // Monthly mode hides the month and weekday rows.
                    month_linear.setVisibility(View.GONE);
                    weeks.setVisibility(View.GONE);
                    // An endDay of 0 means the day picker was never scrolled, so it is set to 1 to
                    // match the picker's first slot.
                    if(endDay==0){
                        endDay=1;
                    }
                    AlertDialog.Builder localBuilder = new AlertDialog.Builder(
                            Other.this);
                    localBuilder.setView(loginDialog);
                    localBuilder.setPositiveButton("", null);
                    localBuilder.setNegativeButton("",
                            null);
                    final AlertDialog localAlertDialog = localBuilder.create();
                    localAlertDialog.show();
                    yes_yes.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            localAlertDialog.dismiss();

                            // When today is past the chosen day, the date moves to next month,
                            // except when hourValue > hour and initialMinute <= minute, which
                            // keeps this month. For example, on the 20th at 08:00 with target day
                            // 5 at 10:00, hourValue 8 is not above 10, so the month advances.
                            // Month index 12 wraps to 0 and the year is incremented.
                            if(currentDay>endDay){//当前天数与设置的天数大小
                                if(hourValue>hour){// 当前时间与设置时间大小
                                    if(initialMinute>minute){// 当前分钟与设置分钟大小
                                        currentMonth=currentMonth+1;
                                        if(currentMonth==12){
                                            currentMonth=0;
                                            currentYear=currentYear+1;
                                        }
                                    }
                                }else {
                                    currentMonth=currentMonth+1;
                                    if(currentMonth==12){
                                        currentMonth=0;
                                        currentYear=currentYear+1;
                                    }
                                }

                            } else if(currentDay==endDay){//当前天数与设置的天数相等
                                if(hourValue>hour){// 当前时间与设置时间大小
                                    if(initialMinute>minute){// 当前分钟与设置分钟大小
                                        currentMonth=currentMonth+1;
                                        if(currentMonth==12){
                                            currentMonth=0;
                                            currentYear=currentYear+1;
                                        }
                                    }else {
                                        currentMonth=currentMonth;
                                    }
                                }else {
                                    currentMonth=currentMonth;
                                }

                            }else {
                                currentMonth=currentMonth;
                            }


                            String mont_temp=null;
                            String daTemp=null;
                            String hou_temp=null;
                            String minTemp=null;
                            // The month is written 1-based with padding, and the day is endDay,
                            // not today.
                            if(Integer.toString(currentMonth+1).length()==1){
                                mont_temp = "0" + Integer.toString(currentMonth+1);
                            }else {
                                mont_temp = Integer.toString(currentMonth+1);
                            }

                            if(Integer.toString(endDay).length()==1){
                                daTemp = "0" + Integer.toString(endDay);
                            }else {
                                daTemp = Integer.toString(endDay);
                            }

                            if(Integer.toString(hour).length()==1){
                                hou_temp = "0" + Integer.toString(hour);
                            }else {
                                hou_temp = Integer.toString(hour);
                            }

                            if(Integer.toString(minute).length()==1){
                                minTemp = "0" + Integer.toString(minute);
                            }else {
                                minTemp = Integer.toString(minute);
                            }
                            String hou_min =currentYear+"-"+mont_temp + "-"+daTemp+" "+hou_temp+":"+minTemp;
                            // "29" is the month-end slot. cycleCount becomes 1000, which
                            // loadEventList later reads back from et_cycle_num to show 月底.
                            // timeInput gets the last day of the device's current month from
                            // Calendar, not of currentMonth.
                            if(daTemp.equals("29")) {
                                String hh_mm=hou_temp+":"+minTemp;
                                clockInput.setText(hh_mm);
                                cycleCount=1000;
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                Calendar calendar=Calendar.getInstance();
                                calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
                                System.out.println(""+sdf.format(calendar.getTime()));
                                timeInput.setText(sdf.format(calendar.getTime())+" "+hou_temp+":"+minTemp);
                                System.out.println(""+hou_min+currentYear);
                            }else {
                                // For any other day, clockInput is the two-digit day joined
                                // directly to HH:mm. Day 5 at 09:30 gives "0509:30".
                                timeInput.setText(hou_min);
                                String hh_mm=daTemp+""+hou_temp+":"+minTemp;
                                clockInput.setText(hh_mm);
                                System.out.println(""+hou_min+currentYear);
                            }

                            resetDateState();
                        }

                    });
                    no_yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            localAlertDialog.dismiss();
                        }

                    });
                }else if(frequency.equals("每年")){
                    // Yearly mode hides only the weekday row.
                    weeks.setVisibility(View.GONE);
                    // A value of 0 means the picker was never scrolled. Both values are set to 1
                    // to match the pickers' first values.
                    if(endDay==0){
                        endDay=1;
                    }
                    if(endMonth==0){
                        endMonth=1;
                    }
                    AlertDialog.Builder localBuilder = new AlertDialog.Builder(
                            Other.this);
                    localBuilder.setView(loginDialog);
                    localBuilder.setPositiveButton("", null);
                    localBuilder.setNegativeButton("",
                            null);
                    final AlertDialog localAlertDialog = localBuilder.create();
                    localAlertDialog.show();
                    yes_yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            localAlertDialog.dismiss();

                            // A month already passed this year moves the date to next year. The
                            // exception is when today's day is also past endDay and hourValue >
                            // hour with initialMinute <= minute. For example, in month 11 with
                            // target month 2, day 4 against endDay 20 gives next year. An equal
                            // month advances only when the day is past, under the same time test,
                            // and a later month keeps this year.
                            if(currentMonth+1>endMonth){
                                if(currentDay>endDay){
                                    if(hourValue>hour){
                                        if(initialMinute>minute){
                                            currentYear=currentYear+1;
                                        }
                                    }else {
                                        currentYear=currentYear+1;
                                    }
                                }else {
                                    currentYear=currentYear+1;
                                }
                            }else if(currentMonth+1==endMonth){
                                if(currentDay>endDay){
                                    if(hourValue>hour){
                                        if(initialMinute>minute){
                                            currentYear=currentYear+1;
                                        }
                                    }else {
                                        currentYear=currentYear+1;
                                    }
                                }else {
                                    currentYear=currentYear;
                                }
                            }

                            String mont_temp=null;
                            String daTemp=null;
                            String hou_temp=null;
                            String minTemp=null;
                            // endMonth is used as is, because the yearly month picker already
                            // gives 1..12.
                            if(Integer.toString(endMonth).length()==1){
                                mont_temp = "0" + Integer.toString(endMonth);
                            }else {
                                mont_temp = Integer.toString(endMonth);
                            }

                            if(Integer.toString(endDay).length()==1){
                                daTemp = "0" + Integer.toString(endDay);
                            }else {
                                daTemp = Integer.toString(endDay);
                            }

                            if(Integer.toString(hour).length()==1){
                                hou_temp = "0" + Integer.toString(hour);
                            }else {
                                hou_temp = Integer.toString(hour);
                            }

                            if(Integer.toString(minute).length()==1){
                                minTemp = "0" + Integer.toString(minute);
                            }else {
                                minTemp = Integer.toString(minute);
                            }
                            String hou_min = currentYear+"-"+mont_temp + "-"+daTemp+" "+hou_temp+":"+minTemp;

                            timeInput.setText(hou_min);
                            // The yearly clock label runs month, day and time together: month 03,
                            // day 05 at 10:00 gives "030510:00".
                            String hh_mm=mont_temp+""+daTemp+""+hou_temp+":"+minTemp;
                            clockInput.setText(hh_mm);

                            // The year may have been advanced above, so the reset is what restores
                            // today's year for the next dialog.
                            resetDateState();

                        }

                    });
                    no_yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            localAlertDialog.dismiss();
                        }
                    });
                }

            }

        }

    });
    // ========== 是否加密 ===========
    agreeBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // isAgreed follows the box, and the icon colour signals the state. submitRequest reads
            // isAgreed only at submit time.
            if (isChecked) {
                aesIcon.setText("");
                aesIcon.setTextColor(Color.parseColor("#FE8634"));
                isAgreed = true;
            } else {
                aesIcon.setText("");
                aesIcon.setTextColor(Color.parseColor("#ffffff"));
                isAgreed = false;
            }
        }

    });
    // ========== 城市选择逻辑 ===========
    cityChooseImage.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            // The city image and the city label both open CityMainActivity with tag "1". Result
            // code 1001 returns the chosen name.
            Intent intent = new Intent(Other.this, CityMainActivity.class);
            intent.putExtra("tag", "1");
            startActivityForResult(intent, requestCode);
        }

    });
    cityText.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            Intent intent = new Intent(Other.this, CityMainActivity.class);
            intent.putExtra("tag", "1");
            startActivityForResult(intent, requestCode);
        }

    });
    // ========= 时间选择 =================
    timeInput.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Tag "3" makes result code 101 write the returned Gregorian text into timeInput.
            Intent intent = new Intent(Other.this, DialogActivityGLC.class);
            intent.putExtra("tag", "3");

            startActivityForResult(intent, requestCode);
        }

    });

    // ========= 更换频率 =================
    cycleAdapter = ArrayAdapter.createFromResource(Other.this,
            R.array.Replacementfrequency, R.layout.spinner_item);
    // The frequency items come from R.array.Replacementfrequency. loadEventList selects position
    // 0..3 for 每天, 每周, 每月 and 每年, and position 4 for the custom units 日, 周, 月 and 年.
    cycleAdapter.setDropDownViewResource(R.layout.dropdown_stytle);
    frequencySpinner.setAdapter(cycleAdapter);
    frequencySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            // The first callback, which the spinner delivers for its initial selection, passes
            // through untouched. Later callbacks clear both time fields, so changing the frequency
            // forces a new pick.
            if (selectionCount > 0) {
                timeInput.setText("");
                clockInput.setText("");
            } else {
                selectionCount++;
            }
            frequency = (String) cycleAdapter.getItem(arg2);
            // This branch shows the date row and the repeat-cycle row. frequency then becomes
            // cycleUnit (日 unless the cycle dialog changed it) instead of the item text. Every
            // other item shows the cycle clock row.
            if(frequency.equals("")){
                dateSelectLayout.setVisibility(View.VISIBLE);
                cycleLayout.setVisibility(View.GONE);
                copyLayout.setVisibility(View.VISIBLE);
                frequency = cycleUnit;
            }else {
                copyLayout.setVisibility(View.GONE);
                cycleLayout.setVisibility(View.VISIBLE);
                dateSelectLayout.setVisibility(View.GONE);
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    });

    // ========= 提醒 =================
    remindAdapter = ArrayAdapter.createFromResource(Other.this,
            R.array.item, R.layout.spinner_item);
    remindAdapter.setDropDownViewResource(R.layout.dropdown_stytle);
    remindSpinner.setAdapter(remindAdapter);
    remindSpinner
            .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    // The selected item text is taken as a whole number of days; it is parsed when
                    // a date is shifted and sent as et_remind.
                    advanceDays = (String) remindAdapter.getItem(arg2);

                    System.out.println("提前的天数=：：：：：：：："+advanceDays);


                    // With a frequency set, the reminder is shifted only when timeInput holds a
                    // valid date, and otherwise advanceEvent keeps its old value. Without a
                    // frequency, the shift runs whenever both the month and hour texts exist.
                    if(frequency!=null){
                        if((timeInput.getText().toString().length()!=0)&&isValidDate.isDate(timeInput.getText().toString())){
                            advanceEvent=DateShifter.shift(timeInput.getText().toString(),
                                    Integer.parseInt(advanceDays));
                        }
                    }else if(eventMonthText!=null&&hourText!=null){

                        advanceEvent=DateShifter.shift(timeInput.getText().toString(),
                                Integer.parseInt(advanceDays));
                        System.out.println(""+advanceEvent);
                    }
                    System.out.println("tiqian_date++++++++++++++++++++++++++++++++++++++++++"+advanceEvent);
                }


                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

    // ========== 返回按钮 ==========
    backIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Finishing here sets no result, so the caller receives nothing from this screen.
            finish();
        }

    });
//========= 添加朋友图标 =================
    addFriendsIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            // Both friend controls open ActivityAddFriends with tag "1". Result code 1101 brings
            // back the picked people as a JSON array.
            Intent intent = new Intent(Other.this,
                    ActivityAddFriends.class);
            intent.putExtra("tag", "1");

            startActivityForResult(intent, requestCode);
        }

    });

    addFriendsText.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            Intent intent = new Intent(Other.this,
                    ActivityAddFriends.class);
            intent.putExtra("tag", "1");

            startActivityForResult(intent, requestCode);
        }

    });
    addressInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A tip's location is "lng,lat" and is split at the first comma, so "12.5,34.5" gives
            // eventLng "12.5" and eventLat "34.5". A one-character location is the " " that
            // handleTipsResponse puts in place of an empty array, and the coordinates are then
            // left unchanged.
            String s = addressSuggestions.getTips().get(position).getLocation();
            if (s.length() == 1) {
                Toast.makeText(Other.this,
                        "", Toast.LENGTH_SHORT).show();
            } else {
                eventLng = s.substring(0, s.indexOf(","));

                int a = s.indexOf(",");
                eventLat = s.substring(a + 1);


            }
        }
    });
    addressInput.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String ss = s.toString();
            // Every text change starts a new AddressSearchTask. Each task queues one tips request,
            // and each response replaces the suggestion adapter, so the last response to arrive
            // wins.
            AddressSearchTask asyncTask = new AddressSearchTask();
            asyncTask.execute(new String[]{ss});
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    });

    // ========= 提交按钮 =================
    submitButton.setOnClickListener(new View.OnClickListener() {
        // encryptedName is the name exactly as it will be sent and stored, either encrypted or
        // plain.
        private String encryptedName;

        @Override
        public void onClick(View v) {
            if (NetworkUtils.isNetworkAvailable(Other.this)) {
                // Only the event's owner can submit. This reads eventModel, so the event must
                // already have loaded.
                if (userId.equals(eventModel.getEt_name().getEt_userid())) {

                    // Validation depends on the category. categoryId "44" needs a name,
                    // categoryId2 "3" needs a name and car id, and "18" needs a name, last time
                    // and kilometres. Every other category needs a name and a time that
                    // TimeFormatValidator accepts.
                    if (categoryId.equals("44")) {
                        if (nameInput.getText().toString().length() == 0) {
                            Toast.makeText(Other.this, "",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            submitRequest();
                        }
                    } else if (categoryId2.equals("3")) {
                        if ((nameInput.getText().toString().length() != 0)
                                && (carIdEdit.getText().toString()
                                .length() != 0)) {

                            submitRequest();
                        } else if (nameInput.getText().toString()
                                .length() == 0) {
                            Toast.makeText(Other.this, "",
                                    Toast.LENGTH_SHORT).show();
                        } else if (carIdEdit.getText().toString()
                                .length() == 0) {
                            Toast.makeText(Other.this, "",
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else if (categoryId2.equals("18")) {
                        if ((nameInput.getText().toString().length() != 0)
                                && (lastTimeInput.getText().toString()
                                .length() != 0)
                                && (kilometerInput.getText().toString()
                                .length() != 0)) {

                            submitRequest();
                        } else if (nameInput.getText().toString()
                                .length() == 0) {
                            Toast.makeText(Other.this, "",
                                    Toast.LENGTH_SHORT).show();
                        } else if (lastTimeInput.getText().toString()
                                .length() == 0) {
                            Toast.makeText(Other.this,
                                    "请输入上次更换时间后再提交", Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            Toast.makeText(Other.this,
                                    "请输入更换公里数后再提交", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    } else {
                        if ((nameInput.getText().toString().length() != 0)
                                && (timeInput.getText().toString()
                                .length() != 0)) {
                            boolean isValidDate = TimeFormatValidator
                                    .isValid(timeInput.getText().toString());
                            if (isValidDate) {
                                submitRequest();
                            } else {
                                Toast.makeText(
                                        Other.this,
                                        "时间格式不正确，请重新选择！",
                                        Toast.LENGTH_SHORT).show();
                            }
                        } else if (nameInput.getText().toString()
                                .length() == 0) {
                            Toast.makeText(Other.this, "",
                                    Toast.LENGTH_SHORT).show();
                        } else if (timeInput.getText().toString()
                                .length() == 0) {
                            // An empty time is accepted only when the date row and the cycle row
                            // are both hidden, that is when the category shows no time field.
                            if (dateSelectLayout.getVisibility() == View.GONE&&
                                    cycleLayout.getVisibility() == View.GONE) {
                                submitRequest();
                            }else {
                                Toast.makeText(Other.this,
                                        "请输入时间后再提交", Toast.LENGTH_SHORT)
                                        .show();
                            }
                        }
                    }

                } else {
                    // A non-owner gets a dialog naming ownerName, which loadEventList takes from
                    // the matching user entry.
                    selfDialog = new SelfDialogyes(Other.this);
                    selfDialog.setTitle("");
                    selfDialog.setMessage("" + ownerName + "建的提醒，无修改权限");
                    selfDialog.setYesOnclickListener("",
                            new SelfDialogyes.YesClickListener() {

                                @Override
                                public void onConfirm() {
                                    selfDialog.dismiss();
                                }
                            });
                    selfDialog.show();
                }
            } else {
                Toast.makeText(Other.this, "当前网络不可用，请检查网络配置！",
                        Toast.LENGTH_SHORT).show();
            }
        }

        // Builds and posts the update. Missing values are replaced with "" or "0" first, so
        // getParams never puts null into the body. An encryption failure ends the call before any
        // request is queued.
        private void submitRequest() {
            System.out.println("array/////////////////////" + arrayJson);
            System.out.println("contentid///////////////////?????????????" + contentId);
            loadingDialog = LoadingDialogFactory.create(Other.this, "");
            loadingDialog.setCancelable(true); // allow cancel by user
            loadingDialog.show();
            // Events whose type row is hidden always send type "0", whatever the spinner shows.
            if (eventModel.getEc_name().getRel().get(0).getEc_name()
                    .equals("")|| eventModel.getEt_name().getEt_epid().equals("3")) {
                contentId = "0";
            }
            if (frequency == null) {
                frequency = "";
            }
            // Encryption is possible only when arrayJson is "", meaning the event has no
            // participants. With participants, the name is sent as plain text with et_aes "0".
            if (arrayJson == "") {
                if (isAgreed) {
                    // The key and IV come from SharedPreferences "test" under "aes" and "iv".
                    // loadEventList uses the same values to decrypt.
                    SharedPreferences sharedPreferences = Other.this.getSharedPreferences("test", Context.MODE_PRIVATE);
                    String aesValue = sharedPreferences.getString("aes", "");
                    String ivValue = sharedPreferences.getString("iv", "");
                    String get = nameInput.getText().toString();
                    encryptedName = null;
                    try {
                        encryptedName = AesCrypto.encryptString(get, aesValue, ivValue);
                        System.out.println("encryptingCode......................................>>>>>>>>>>>>>" + encryptedName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A null result means encryptString threw or returned nothing. The loading
                    // dialog is closed, a message is shown, and nothing is sent.
                    if (encryptedName == null) {
                        loadingDialog.dismiss();
                        Toast.makeText(Other.this, "加密失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    encryptFlag = "1";
                } else {
                    encryptFlag = "0";
                    encryptedName = nameInput.getText().toString();
                }
            } else {
                encryptFlag = "0";
                encryptedName = nameInput.getText().toString();
            }
            // Only eventLng is tested because the two are always set together, and both become ""
            // when missing.
            if (eventLng == null) {

                eventLng = "";
                eventLat = "";
            }
            if (advanceDays == null) {

                advanceDays = "";
            }
            if (advanceEvent == null) {

                advanceEvent = "";
            }
            if (contentId == null) {

                contentId = "0";
            }
            if (bankId == null) {

                bankId = "";
            }
            if (extraInfo == null) {

                extraInfo = "";
            }
            // With no remind days or no shifted time, the reminder time falls back to the event
            // time itself.
            if(advanceDays.equals("")||advanceEvent.equals("")){
                advanceEvent=timeInput.getText().toString();
            }
            System.out.println(""+frequency);
            StringRequest updateRequest = new StringRequest(Request.Method.POST,
                    "http://app.example/index.php/Home/Main/eventupdate", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    handleUpdateResponse(response);
                }

                // Runs on any successful HTTP response, whatever the body says. The local row is
                // updated only if contente_table already has this et_id. et_remind, listdata and
                // et_cycle_num are posted but not stored locally.
                public void handleUpdateResponse(String response) {
                    loadingDialog.dismiss();
                    System.out.println("返回的数据修改" + ResponseParser.parse(response));
                    System.out.println(arrayJson + "" + messageStatus);
                    SQLiteDatabase upDatabase = new SQLiteHelper(Other.this)
                            .getReadableDatabase();
                    Cursor result_cursor = upDatabase.rawQuery(
                            "select  et_time  from   contente_table  where   et_id=?",
                            new String[]{eventId});
                    if (result_cursor.moveToFirst()) {
                        System.out.println("" + advanceEvent);
                        upDatabase
                                .execSQL(
                                        "update contente_table set et_aes=?,et_hardid=?,et_pl_remind=?,et_name=?,et_bank=?,et_frequency=?, et_kilometernum=?,et_lastet_kilometer=?,et_lasttime=?,et_userid=?,et_address=?, et_lng=?,et_lat=?, et_time=?,et_typeid=? where et_id = ?",
                                        new Object[]{encryptFlag,
                                                carIdEdit.getText()
                                                        .toString(), advanceEvent, encryptedName,
                                                bankId, frequency, kilometerInput.getText()
                                                        .toString(), lastKilometerInput
                                                .getText().toString(),
                                                lastTimeInput.getText().toString(),
                                                userId, addressInput.getText()
                                                        .toString(), eventLng, eventLat,
                                                timeInput.getText()
                                                        .toString(), contentId,
                                                eventId});
                    }
                    upDatabase.close();
                    // The countdown starts from 0 and ticks once a second. The button label reads
                    // 3 at first, then 2 and 1 as countdownRunnable updates it, and the runnable
                    // finishes the activity with result code 1003 on the third tick.
                    countdownSeconds = 0;
                    handler.postDelayed(countdownRunnable, 1000);
                    selfDialog = new SelfDialogyes(Other.this);
                    selfDialog.setTitle("修改提醒成功");
                    selfDialog.setMessage("");
                    selfDialog.setYesOnclickListener(""+(3 - countdownSeconds)+"",
                            new SelfDialogyes.YesClickListener() {

                                @Override
                                public void onConfirm() {
                                    // Confirming early removes the pending tick so it cannot
                                    // finish the activity a second time, then returns the same
                                    // result code 1003.
                                    handler.removeCallbacks(countdownRunnable);
                                    Intent intent = new Intent(
                                            Other.this,
                                            MainActivity.class);
                                    setResult(1003, intent);
                                    finish();
                                    selfDialog.dismiss();
                                }
                            });
                    selfDialog.show();

                }

            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError arg0) {
                    // On a network error the dialog closes and every field stays as it was, so the
                    // user can submit again.
                    loadingDialog.dismiss();
                    Toast.makeText(Other.this, "",
                            Toast.LENGTH_SHORT).show();
                }

            }) {
                @Override
                protected Map<String, String> getParams() {
                    // Volley asks for these while building the body. The text fields are therefore
                    // read at send time, after submitRequest has replaced any nulls.
                    Map<String, String> params = new HashMap<String, String>();
                    System.out.println(userId + "<><><><>" + advanceEvent);

                    params.put("et_aes", encryptFlag);
                    params.put("et_remind", advanceDays);
                    params.put("et_hardid", carIdEdit.getText().toString());
                    params.put("et_pl_remind", advanceEvent);
                    params.put("et_name", encryptedName);
                    params.put("et_bank", bankId);
                    params.put("et_frequency", frequency);
                    params.put("et_kilometernum", kilometerInput.getText()
                            .toString());
                    params.put("et_lastet_kilometer", lastKilometerInput
                            .getText().toString());
                    params.put("et_lasttime", lastTimeInput.getText()
                            .toString());
                    params.put("et_userid", userId);
                    params.put("et_id", eventId);
                    params.put("et_address", addressInput.getText().toString());
                    params.put("et_lng", eventLng);
                    params.put("et_lat", eventLat);
                    params.put("listdata", arrayJson);
                    params.put("et_time", timeInput.getText().toString());
                    params.put("et_typeid", contentId);
                    params.put("messtatus", messageStatus);
                    params.put("is_sound", musicFlag);
                    // cycleCount goes out as text, and 1000 marks the month-end choice.
                    params.put("et_cycle_num", Integer.toString(cycleCount));
                    return params;
                }

            };
            Myapplication.getRequestQueue().add(
                    updateRequest);
        }

    });
    // handler and countdownRunnable are created once, here. The runnable reads selfDialog, which
    // the success response sets to the success dialog before posting the first tick.
    handler = new Handler();
    countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdownSeconds++;
            // The yes view is looked up inside selfDialog on every tick, so selfDialog must still
            // be the success dialog when the tick runs.
            TextView yes = (TextView) selfDialog.findViewById(R.id.yes);
            yes.setText(""+(3 - countdownSeconds)+"");
            // From the third tick on, the dialog closes and the activity finishes with result code
            // 1003. Before that, the runnable reposts itself one second later.
            if (countdownSeconds >= 3) {
                handler.removeCallbacks(countdownRunnable);
                selfDialog.dismiss();
                Intent intent = new Intent(Other.this,
                        MainActivity.class);
                setResult(1003, intent);
                finish();
            } else {
                handler.postDelayed(countdownRunnable, 1000);
            }
        }

    };
}

    /**
     * Posts eventId and userId to fetch the event. The response fills every field, restores the
     * spinners, reopens the rows named by the category's children, builds the participant list and
     * starts reverse geocoding of the stored coordinates. The error listener only logs.
     */
    private void loadEventList() {
        loadingDialog = LoadingDialogFactory.createDialog(this,
                "");
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        StringRequest stringRequest1 = new StringRequest(Request.Method.POST,
                ApiUrls.indexBaseUrl + "main/update_eventlist",  new Response.Listener<String>()
        {
            private String nameText = "";
            String name1 = "";
            // The key and IV are read once, when this listener is built, before the response
            // arrives.
            SharedPreferences p1 = getSharedPreferences("test", 0);
            String aesKey1 = p1.getString("aes", "");
            String aesIv1 = p1.getString("iv", "");
            @Override
            public void onResponse(String response)
            {
                System.out.println("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX"+ ResponseParser.parse(response));
                loadingDialog.dismiss();
                // 使用Gson进行JSON解析
                Gson gson = new Gson();

                // The rest of this method relies on getEt_name(), getEc_name().getRel() with at
                // least one entry, and getUser() being present in the parsed model.
                eventModel = gson.fromJson(ResponseParser.parse(response), Updatecontentmodel.class);
                // et_aes "1" marks an encrypted name. When decryption gives null, the stored text
                // is shown as it is. Checking agreeBox also sets isAgreed, through its listener,
                // whenever the state changes.
                if (eventModel.getEt_name().getEt_aes().equals("1")) {
                    name1 = AesCrypto.decryptString(eventModel.getEt_name().getEt_name(), aesKey1, aesIv1);
                    if (name1 == null) {
                        name1 = eventModel.getEt_name().getEt_name();
                    }
                    agreeBox.setChecked(true);
                    aesIcon.setText("");
                    aesIcon.setTextColor(Color.parseColor("#FE8634"));
                } else {
                    aesIcon.setText("");
                    aesIcon.setTextColor(Color.parseColor("#ffffff"));
                    name1 = eventModel.getEt_name().getEt_name();
                }

                // is_sound "0" turns the music box off, and any other value turns it on. musicFlag
                // is set directly here as well, because setChecked only notifies the listener on a
                // real change.
                if (eventModel.getEt_name().getIs_sound().equals("0")) {
                    agreeCheckBox.setChecked(false);
                    musicFlag = "0";
                    agreeCheckBox.setText(" 关闭");
                    agreeCheckBox.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    agreeCheckBox.setChecked(true);
                    musicFlag = "1";
                    agreeCheckBox.setText(" 开启");
                    agreeCheckBox.setTextColor(Color.parseColor("#FE8634"));
                }
                // Only the first rel entry is used. categoryId and categoryId2 drive the submit
                // validation and the row layout below.
                categoryId = eventModel.getEc_name().getRel().get(0).getEc_id();
                categoryId2 = eventModel.getEc_name().getRel().get(0).getEc_epid();
                nameInput.setText(name1);
                System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>bank"+eventModel.getEt_name().getEt_bank());
                timeInput.setText(eventModel.getEt_name().getEt_time());
                // Restores the type spinner by matching et_typeid against the menu types. A match
                // at i selects i + 1 and stops the loop. Each non-matching entry before it selects
                // 0, so with no match at all the spinner ends on the uncategorized entry.
                if (!eventTypeFlag.equals("-1")){
                    for (int i = 0; i < butModel.getType().size(); i++) {
                        if (eventModel.getEt_name().getEt_typeid().equals(butModel.getType().get(i).getId())) {
                            System.out.println("buts>>>>>>>>>>>>>>>>>>>>>>>>"+eventModel.getEt_name().getEt_typeid()+"//"+butModel.getType().get(i).getId());
                            contentTypeSpinner.setSelection(i+1, true);
                            contentTypeSpinner.setAdapter(menuAdapter);
                            contentTypeSpinner.setSelection(i+1);//初始时显示的数据
                            break;
                        }else {
                            contentTypeSpinner.setSelection(0, true);
                            contentTypeSpinner.setAdapter(menuAdapter);
                            contentTypeSpinner.setSelection(0);
                        }
                    }
                }
                if (eventModel.equals("1")) {
                    remindSpinner.setAdapter(remindAdapter);
                    remindSpinner.setSelection(0, true);
                    remindSpinner.requestFocus();
                } else if (!eventModel.getEt_name().getEt_remind().equals("")) {
                    int messageCount = Integer.parseInt(eventModel.getEt_name().getEt_remind());
                    remindSpinner.setAdapter(remindAdapter);
                    remindSpinner.setSelection(messageCount, true);
                    remindSpinner.setAdapter(remindAdapter);
                    remindSpinner.setSelection(messageCount);
                }
                // advanceEvent starts as the event time, so submitting without touching the remind
                // spinner sends that time as the reminder.
                advanceEvent = eventModel.getEt_name().getEt_time();
                // Splits yyyy-MM-dd HH:mm by separator positions. The first four characters are
                // the year, the month runs from index 5 to the next '-', the day runs to the
                // space, the hour to ':' and the minute to the end. For "-03-07 09:05" after the
                // year, this gives "03", "07", "09" and "05".
                if (!advanceEvent.equals("") && isValidDate.isDate(advanceEvent)) {
                    eventYearText = advanceEvent.substring(0, 4);
                    String str_02 = advanceEvent.substring(5, advanceEvent.length());
                    eventMonthText = str_02.substring(0, str_02.indexOf("-"));
                    eventDayText = str_02.substring(str_02.indexOf("-") + 1, str_02.indexOf(" "));
                    hourText = str_02.substring(str_02.indexOf(" ") + 1, str_02.indexOf(":"));
                    minuteText = str_02.substring(str_02.indexOf(":") + 1, str_02.length());
                    System.out.println(eventDayText+">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>"+minuteText);
                    eventMonth = Integer.parseInt(eventMonthText);
                    if (!eventModel.getEt_name().getEt_remind().equals("")) {
                        // remindOffset is the day minus the remind value, so day 7 with remind 2
                        // gives 5.
                        remindOffset = Integer.parseInt(eventDayText) - Integer.parseInt(eventModel.getEt_name().getEt_remind());
                    }
                    eventYear = Integer.parseInt(eventYearText);
                }
                // The bank list is cached in SharedPreferences "BANK" under "bank_name". When the
                // cache is empty the list is fetched once and stored. Otherwise it is parsed from
                // the cache, and both paths build the spinner the same way.
                SharedPreferences sharedPreferences = getSharedPreferences("BANK", 0);
                bankJson = sharedPreferences.getString("bank_name", "");
                System.out.println(""+bankJson);
                if (bankJson == ""){
                    final String API_URL = ApiUrls.baseUrl+"Main/bank";
                    StringRequest stringRequest = new StringRequest(Request.Method.POST,
                            API_URL, new Response.Listener<String>()
                    {
                        @Override
                        public void onResponse(String response)
                        {
                            System.out.println(""+ResponseParser.parse(response));
                            bankJson = ResponseParser.parse(response);
                            SharedPreferences sharedPreferences = getSharedPreferences("BANK", 0);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("bank_name", ResponseParser.parse(response));
                            editor.commit();
                            bankModel = gson.fromJson(bankJson, Bankmonde.class);
                            String[] spinner=new String[bankModel.getBank().size()];
                            for (int i = 0; i < bankModel.getBank().size(); i++) {
                                spinner[i] = bankModel.getBank().get(i).getBank();
                                System.out.println("/////////bank/////////////////"+spinner[i]);
                            }
                            bankNames = new ArrayList<String>();
                            for (int i = 0; i < spinner.length; i++) {
                                bankNames.add(spinner[i]);

                            }
                            // A null et_bank hides the bank row. Otherwise the spinner selects the
                            // bank whose id equals et_bank, and the selection listener then sets
                            // bankId.
                            if (eventModel.getEt_name().getEt_bank()==null){
                                bankLayout.setVisibility(View.GONE);
                            }else {
                                bankAdapter=new ArrayAdapter<String>(Other.this,R.layout.spinner_item,bankNames);
                                bankAdapter.setDropDownViewResource(R.layout.dropdown_stytle);
                                bankSpinner.setAdapter(bankAdapter);
                                for (int i = 0; i < bankModel.getBank().size(); i++) {
                                    if(eventModel.getEt_name().getEt_bank().equals(bankModel.getBank().get(i).getId())){
                                        bankSpinner.setSelection(i, true);
                                        bankSpinner.setAdapter(bankAdapter);
                                        bankSpinner.setSelection(i);
                                    }
                                }
                            }
                        }
                    }, new Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError volleyError)
                        {
                            Toast.makeText(Other.this, "当前网络不可用，请检测网络配置！！",
                                    Toast.LENGTH_LONG).show();
                        }
                    })
                    {
                        @Override
                        protected Map<String, String> getParams()
                        {
                            Map<String, String> params = new HashMap<>();
                            return params;
                        }
                    };
                    RequestQueue requestQueue = Myapplication.getRequestQueue();
                    requestQueue.add(stringRequest);
                }else {
                    bankModel = gson.fromJson(bankJson, Bankmonde.class);
                    String[] spinner=new String[bankModel.getBank().size()];
                    for (int i = 0; i < bankModel.getBank().size(); i++) {
                        spinner[i] = bankModel.getBank().get(i).getBank();
                        System.out.println("/////////bank/////////////////"+spinner[i]);
                    }
                    bankNames = new ArrayList<String>();
                    for (int i = 0; i < spinner.length; i++) {
                        bankNames.add(spinner[i]);
                    }
                    if (eventModel.getEt_name().getEt_bank()==null){
                        bankLayout.setVisibility(View.GONE);
                    }else {
                        bankAdapter=new ArrayAdapter<String>(Other.this,R.layout.spinner_item,bankNames);
                        bankAdapter.setDropDownViewResource(R.layout.dropdown_stytle);
                        bankSpinner.setAdapter(bankAdapter);
                        for (int i = 0; i < bankModel.getBank().size(); i++) {
                            if(eventModel.getEt_name().getEt_bank().equals(bankModel.getBank().get(i).getId())){
                                bankSpinner.setSelection(i, true);
                                bankSpinner.setAdapter(bankAdapter);
                                bankSpinner.setSelection(i);
                            }
                        }
                    }
                }
                addressInput.setText(eventModel.getEt_name().getEt_address());
                lastTimeInput.setText(eventModel.getEt_name().getEt_lasttime());
                kilometerInput.setText(eventModel.getEt_name().getEt_kilometemum());
                lastKilometerInput.setText(eventModel.getEt_name().getEt_lastet_kilometer());
                String lat = eventModel.getEt_name().getEt_lat();
                String lng = eventModel.getEt_name().getEt_lng();
                contentInput.setText(eventModel.getEt_name().getEt_content());
                carIdEdit.setText(eventModel.getEt_name().getEt_hardid());
                // aesLayout ends hidden on both paths.
                if (categoryId.equals("50")||categoryId.equals("48")){
                    aesLayout.setVisibility(View.GONE);
                }else {
                    aesLayout.setVisibility(View.VISIBLE);
                    aesLayout.setVisibility(View.GONE);
                }
                // frequency is restored from et_frequency. The spinner positions are 0 每天, 1 每周, 2
                // 每月, 3 每年 and 4 for the custom units. For the custom units, cycleCount comes from
                // et_cycle_num, with "1" when it is missing.
                String strFrequency = eventModel.getEt_name().getEt_frequency();
                System.out.println(""+strFrequency);
                frequency = strFrequency;
                if (!frequency.equals("")) {

                    String strSendTimeTwo = eventModel.getEt_name().getEt_time();
                    System.out.println(""+strSendTimeTwo);
                    boolean isDate = isValidDate.isDate(strSendTimeTwo);

                    // When et_time is not a parseable date, the clock text is cleared and only the
                    // spinner is set.
                    if (!isDate) {
                        if (frequency.equals("每天")) {
                            frequencySpinner.setSelection(0, true);
                            clockInput.setText("");
                        }else if (frequency.equals("每周")) {
                            clockInput.setText("");
                            frequencySpinner.setSelection(1, true);
                        } else if (frequency.equals("每月")) {
                            clockInput.setText("");
                            frequencySpinner.setSelection(2, true);
                        } else if (frequency.equals("每年")) {
                            frequencySpinner.setSelection(3, true);
                            clockInput.setText("");
                        } else if (frequency.equals("日")) {
                            frequencySpinner.setSelection(4, true);
                            cycleCount = Integer.parseInt(eventModel.getEt_name().getEt_cycle_num()==null ? "1" : eventModel.getEt_name().getEt_cycle_num());
                            copyText.setText(cycleCount+frequency);
                            cycleUnit = frequency;
                        }else if (frequency.equals("周")) {
                            frequencySpinner.setSelection(4, true);
                            cycleCount = Integer.parseInt(eventModel.getEt_name().getEt_cycle_num()==null ? "1" : eventModel.getEt_name().getEt_cycle_num());
                            copyText.setText(cycleCount+frequency);
                            cycleUnit = frequency;
                        }else if (frequency.equals("月")) {
                            frequencySpinner.setSelection(4, true);
                            cycleCount = Integer.parseInt(eventModel.getEt_name().getEt_cycle_num()==null ? "1" : eventModel.getEt_name().getEt_cycle_num());
                            copyText.setText(cycleCount+frequency);
                            cycleUnit = frequency;
                        }else if (frequency.equals("年")) {
                            frequencySpinner.setSelection(4, true);
                            cycleCount = Integer.parseInt(eventModel.getEt_name().getEt_cycle_num()==null ? "1" : eventModel.getEt_name().getEt_cycle_num());
                            copyText.setText(cycleCount+frequency);
                            cycleUnit = frequency;
                        }

                    } else {
                        // Length 16 is exactly yyyy-MM-dd HH:mm, which the substring positions
                        // below assume. Any other length only sets the spinner.
                        if (strSendTimeTwo.length() == 16) {
                            String strYear = strSendTimeTwo.substring(0, 4);
                            String str_remind= strSendTimeTwo.substring(5, strSendTimeTwo.length());
                            String strMinonh=str_remind.substring(0,str_remind.indexOf("-"));
                            String strDay= str_remind.substring(str_remind.indexOf("-")+1, str_remind.indexOf(" "));
                            String strHour= str_remind.substring(str_remind.indexOf(" ")+1,str_remind.indexOf(":"));
                            String strMinute= str_remind.substring(str_remind.indexOf(":")+1,str_remind.length());
                            int yearInt = Integer.parseInt(strYear);
                            int monthInt = Integer.parseInt(strMinonh);
                            int dayInt = Integer.parseInt(strDay);
                            int hourInt = Integer.parseInt(strHour);
                            int minuteInt = Integer.parseInt(strMinute);

                            String monthString = (Integer.toString(monthInt).length() == 1) ? "0" + Integer.toString(monthInt) : Integer.toString(monthInt);
                            String dayString = (Integer.toString(dayInt).length() == 1) ? "0" + Integer.toString(dayInt) : Integer.toString(dayInt);
                            String hourString = (Integer.toString(hourInt).length() == 1) ? "0" + Integer.toString(hourInt) : Integer.toString(hourInt);
                            String minuteString = (Integer.toString(minuteInt).length() == 1) ? "0" + Integer.toString(minuteInt) : Integer.toString(minuteInt);

                            // The adapter is reattached before the selection below, so the
                            // selection applies to a freshly bound list.
                            frequencySpinner.setAdapter(cycleAdapter);
                            if (frequency.equals("每天")) {
                                frequencySpinner.setSelection(0, true);
                                clockInput.setText(hourString + ":" + minuteString);
                            } else if (frequency.equals("每周")) {
                                // The weekday label is computed from the stored date and placed
                                // before the time, as the weekly dialog does with keyword.
                                String str = String.valueOf(yearInt);
                                String strOne = String.valueOf(monthInt);
                                String strTwo = String.valueOf(dayInt);
                                String dateString = str + "-" + strOne + "-" + strTwo;
                                try {
                                    getWeekday(dateString);
                                    clockInput.setText(getWeekday(dateString)+hourString + ":" + minuteString);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                frequencySpinner.setSelection(1, true);
                            } else if (frequency.equals("每月")) {
                                // et_cycle_num "1000" is the month-end marker that the monthly
                                // dialog writes.
                                if (eventModel.getEt_name().getEt_cycle_num()!=null){
                                    if (eventModel.getEt_name().getEt_cycle_num().equals("1000")){
                                        clockInput.setText("月底 " + hourString + ":" + minuteString);
                                    }else {
                                        clockInput.setText(dayString +"日 "+ hourString + ":" + minuteString);
                                    }
                                }else{
                                    clockInput.setText(dayString +"日 "+ hourString + ":" + minuteString);
                                }

                                frequencySpinner.setSelection(2, true);
                            } else if (frequency.equals("每年")) {
                                frequencySpinner.setSelection(3, true);
                                // The yearly label here uses 月 and 日 separators.
                                clockInput.setText(monthString +"月"+ dayString + "日 "+hourString + ":" + minuteString);
                            }else if (frequency.equals("日")) {
                                frequencySpinner.setSelection(4, true);
                                cycleCount = Integer.parseInt(eventModel.getEt_name().getEt_cycle_num()==null ? "1" : eventModel.getEt_name().getEt_cycle_num());
                                copyText.setText(cycleCount+frequency);
                                cycleUnit = frequency;
                            }else if (frequency.equals("周")) {
                                frequencySpinner.setSelection(4, true);
                                cycleCount = Integer.parseInt(eventModel.getEt_name().getEt_cycle_num()==null ? "1" : eventModel.getEt_name().getEt_cycle_num());
                                copyText.setText(cycleCount+frequency);
                                cycleUnit = frequency;
                            }else if (frequency.equals("月")) {
                                frequencySpinner.setSelection(4, true);
                                cycleCount = Integer.parseInt(eventModel.getEt_name().getEt_cycle_num()==null ? "1" : eventModel.getEt_name().getEt_cycle_num());
                                copyText.setText(cycleCount+frequency);
                                cycleUnit = frequency;
                            }else if (frequency.equals("年")) {
                                frequencySpinner.setSelection(4, true);
                                cycleCount = Integer.parseInt(eventModel.getEt_name().getEt_cycle_num()==null ? "1" : eventModel.getEt_name().getEt_cycle_num());
                                copyText.setText(cycleCount+frequency);
                                cycleUnit = frequency;
                            }
                        }else {
                            if (frequency.equals("每天")) {
                                frequencySpinner.setSelection(0, true);
                                clockInput.setText("");
                            }else if (frequency.equals("每周")) {
                                clockInput.setText("");
                                frequencySpinner.setSelection(1, true);
                            } else if (frequency.equals("每月")) {
                                clockInput.setText("");
                                frequencySpinner.setSelection(2, true);
                            } else if (frequency.equals("每年")) {
                                frequencySpinner.setSelection(3, true);
                                clockInput.setText("");
                            } else if (frequency.equals("日")) {
                                frequencySpinner.setSelection(4, true);
                                cycleCount = Integer.parseInt(eventModel.getEt_name().getEt_cycle_num()==null ? "1" : eventModel.getEt_name().getEt_cycle_num());
                                copyText.setText(cycleCount+frequency);
                                cycleUnit = frequency;
                            }else if (frequency.equals("周")) {
                                frequencySpinner.setSelection(4, true);
                                cycleCount = Integer.parseInt(eventModel.getEt_name().getEt_cycle_num()==null ? "1" : eventModel.getEt_name().getEt_cycle_num());
                                copyText.setText(cycleCount+frequency);
                                cycleUnit = frequency;
                            }else if (frequency.equals("月")) {
                                frequencySpinner.setSelection(4, true);
                                cycleCount = Integer.parseInt(eventModel.getEt_name().getEt_cycle_num()==null ? "1" : eventModel.getEt_name().getEt_cycle_num());
                                copyText.setText(cycleCount+frequency);
                                cycleUnit = frequency;
                            }else if (frequency.equals("年")) {
                                frequencySpinner.setSelection(4, true);
                                cycleCount = Integer.parseInt(eventModel.getEt_name().getEt_cycle_num()==null ? "1" : eventModel.getEt_name().getEt_cycle_num());
                                copyText.setText(cycleCount+frequency);
                                cycleUnit = frequency;
                            }
                        }
                    }
                }
                // Reverse geocoding fills the city label. eventLng and eventLat keep the stored
                // coordinates, so submit resends them unless an address tip is picked.
                loadGeocode(lat, lng);
                eventLng = eventModel.getEt_name().getEt_lng();
                eventLat = eventModel.getEt_name().getEt_lat();

                // Participants come from two lists: registered users (getUser) and phone entries
                // (getPel). With neither list, arrayJson is "" and messageStatus is "1". Otherwise
                // messageStatus ends as the last entry's status.
                if (eventModel.getUser().size() == 0) {
                    if (eventModel.getPel() == null) {
                        arrayJson = "";
                        messageStatus = "1";
                    } else {
                        // Phone entries only: each one becomes a Persion with pl_type "".
                        optionsH = new String[eventModel.getPel().size()];
                        nameUserIds = new String[eventModel.getPel().size()];
                        names = new String[eventModel.getPel().size()];
                        optionsD = new String[eventModel.getPel().size()];
                        for (int v = 0; v < eventModel.getPel().size(); v++) {
                            String name = eventModel.getPel().get(v).getNp_name();

                            names[v] = eventModel.getPel().get(v).getNp_name();
                            optionsD[v] = eventModel.getPel().get(v).getNp_phone();
                            nameUserIds[v] = eventModel.getPel().get(v).getNp_id();
                            optionsH[v] = "";
                            messageStatus = eventModel.getPel().get(v).getNp_messtatus();
                            nameText = nameText + "\n" + name;

                        }
                        Gson listGson = new Gson();
                        List<Persion> dell = new ArrayList<Persion>();
                        for (int i = 0; i < names.length; i++) {
                            Persion del = new Persion();
                            del.setName(names[i]);
                            del.setPhone(optionsD[i]);
                            del.setUser_id(nameUserIds[i]);
                            del.setPl_type(optionsH[i]);

                            dell.add(del);
                        }
                        initialListData = listGson.toJson(dell);
                        try {
                            JSONArray jsonArray = new JSONArray(initialListData);
                            arrayJson = jsonArray.toString();
                            System.out.println(""+arrayJson);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (eventModel.getPel() == null) {
                        optionsE = new String[eventModel.getUser().size()];
                        optionsA = new String[eventModel.getUser().size()];
                        optionsC = new String[eventModel.getUser().size()];
                        optionsG = new String[eventModel.getUser().size()];
                        for (int i = 0; i < eventModel.getUser().size(); i++) {
                            System.out.println(eventModel.getEt_name().getEt_userid()+"//////"+eventModel.getUser().get(i).getUser_id());
                            // The user whose id equals et_userid is the owner. ownerName is that
                            // user's name, or the phone when the name is empty.
                            if (eventModel.getEt_name().getEt_userid().equals(eventModel.getUser().get(i).getUser_id())){
                                if ("".equals(eventModel.getUser().get(i).getUser_name())){
                                    ownerName=eventModel.getUser().get(i).getUser_phone();
                                }else {
                                    ownerName=eventModel.getUser().get(i).getUser_name();
                                }
                            }
                            String name = eventModel.getUser().get(i).getUser_name();
                            optionsA[i] = eventModel.getUser().get(i).getUser_name();
                            messageStatus = eventModel.getUser().get(i).getPl_messtatus();
                            optionsC[i] = eventModel.getUser().get(i).getUser_phone();
                            optionsE[i] = eventModel.getUser().get(i).getPl_id();
                            optionsG[i] = eventModel.getUser().get(i).getPl_type();
                            nameText = nameText + "\n" + name;
                        }
                        Gson listGson = new Gson();
                        List<Persion> data = new ArrayList<Persion>();
                        for (int i = 0; i < optionsA.length; i++) {
                            Persion del = new Persion();
                            del.setName(optionsA[i]);
                            del.setPhone(optionsC[i]);
                            del.setUser_id(optionsE[i]);
                            del.setPl_type(optionsG[i]);
                            data.add(del);
                        }
                        initialListData = listGson.toJson(data);
                        try {
                            JSONArray jsonArray = new JSONArray(initialListData);
                            arrayJson = jsonArray.toString();
                            System.out.println(""+arrayJson);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        optionsE = new String[eventModel.getUser().size()];
                        optionsA = new String[eventModel.getUser().size()];
                        optionsC = new String[eventModel.getUser().size()];
                        optionsG = new String[eventModel.getUser().size()];
                        for (int f = 0; f < eventModel.getUser().size(); f++) {
                            System.out.println(eventModel.getEt_name().getEt_userid()+"//////"+eventModel.getUser().get(f).getUser_id());
                            if (eventModel.getEt_name().getEt_userid().equals(eventModel.getUser().get(f).getUser_id())){
                                if ("".equals(eventModel.getUser().get(f).getUser_name())){
                                    ownerName=eventModel.getUser().get(f).getUser_phone();
                                }else {
                                    ownerName=eventModel.getUser().get(f).getUser_name();
                                }
                            }
                            String name = eventModel.getUser().get(f).getUser_name();
                            optionsA[f] = eventModel.getUser().get(f).getUser_name();
                            messageStatus = eventModel.getUser().get(f).getPl_messtatus();
                            optionsC[f] = eventModel.getUser().get(f).getUser_phone();
                            optionsE[f] = eventModel.getUser().get(f).getPl_id();
                            optionsG[f] = eventModel.getUser().get(f).getPl_type();
                            System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>电话号码pl_type1[i]："+optionsG[f]);
                            nameText = nameText + "\n" + name;

                        }
                        nameUserIds = new String[eventModel.getPel().size()];
                        names = new String[eventModel.getPel().size()];
                        optionsD = new String[eventModel.getPel().size()];
                        optionsH = new String[eventModel.getPel().size()];
                        for (int i = 0; i < eventModel.getPel().size(); i++) {
                            String nameOne = eventModel.getPel().get(i).getNp_name();
                            names[i] = eventModel.getPel().get(i).getNp_name();
                            optionsD[i] = eventModel.getPel().get(i).getNp_phone();
                            nameUserIds[i] = eventModel.getPel().get(i).getNp_id();
                            optionsH[i] = "";
                            nameText = nameText + "\n" + nameOne;

                        }
                        //将两个list append成一个
                        List<String> aList = new ArrayList<String>(Arrays.asList(optionsA));
                        aList.addAll(Arrays.asList(names));

                        //List转Array
                        Object[] optionsA = aList.toArray();
                        //同上
                        List<String> cList = new ArrayList<String>(Arrays.asList(optionsC));
                        cList.addAll(Arrays.asList(optionsD));
                        Object[] optionsC = cList.toArray();

                        List<String> eList = new ArrayList<String>(Arrays.asList(optionsE));
                        eList.addAll(Arrays.asList(nameUserIds));
                        Object[] optionsE = eList.toArray();
                        List<String> gList = new ArrayList<String>(Arrays.asList(optionsG));
                        gList.addAll(Arrays.asList(optionsH));
                        Object[] optionsG = gList.toArray();
                        System.out.println(""+optionsG);
                        Gson listGson = new Gson();

                        List<Persion> data = new ArrayList<Persion>();
                        for (int i = 0; i < optionsA.length; i++) {
                            Persion del = new Persion();
                            del.setName((String) optionsA[i]);
                            del.setPhone((String) optionsC[i]);
                            del.setUser_id((String) optionsE[i]);
                            del.setPl_type((String) optionsG[i]);

                            data.add(del);
                        }
                        initialListData = listGson.toJson(data);
                        try {
                            JSONArray jsonArray = new JSONArray(initialListData);
                            arrayJson = jsonArray.toString();
                            System.out.println(""+arrayJson);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                Gson listGson = new Gson();
                // persons mirrors the merged list that was just written to initialListData.
                persons = listGson.fromJson(initialListData, new TypeToken<List<Persion>>() {
                }.getType());
                // Rows are built only when there are participants. A row shows the phone when the
                // name is empty.
                if (arrayJson.length() != 0) {
                    for (int i = 0; i < persons.size(); i++) {
                        HashMap<String, String> map = new HashMap<String, String>();
                        if ("".equals(persons.get(i).getName())){
                            map.put("username", persons.get(i).getPhone());
                        }else {
                            map.put("username", persons.get(i).getName());
                        }

                        map.put("userphone", persons.get(i).getPhone());
                        map.put("userid", persons.get(i).getUser_id());
                        map.put("pl_type", persons.get(i).getPl_type());
                        hashList.add(map);
                    }
                    listAdapter = new ItemAdapter(Other.this, hashList);
                    personList.setAdapter(listAdapter);
                    // The SMS box shows messageStatus. If the state changes, its listener writes
                    // the same value back.
                    if (messageStatus.equals("1")) {
                        checkBoxTwo.setChecked(true);
                        checkBoxTwo.setText(" 开启");
                        checkBoxTwo.setTextColor(Color.parseColor("#FE8634"));
                    } else if (messageStatus.equals("2")) {
                        checkBoxTwo.setChecked(false);
                        checkBoxTwo.setText(" 关闭");
                        checkBoxTwo.setTextColor(Color.parseColor("#ffffff"));
                    }
                    fitListViewHeight(personList);
                }
                // All optional rows are hidden again, and the loop below reopens those named by
                // the category's children.
                hideAllLayouts();
                if (categoryId.equals("50")||categoryId.equals("48")){
                    aesLayout.setVisibility(View.GONE);
                }else {
                    aesLayout.setVisibility(View.VISIBLE);
                    aesLayout.setVisibility(View.GONE);
                }
                // The type row stays hidden for events with an empty category name or et_epid "3",
                // and when there is no menu.
                if (eventModel.getEc_name().getRel().get(0).getEc_name().equals("") || eventModel.getEt_name().getEt_epid().equals("3")) {
                    layoutRow2.setVisibility(View.GONE);
                } else {
                    if(eventTypeFlag.equals("-1")){
                        layoutRow2.setVisibility(View.GONE);
                    }else{
                        layoutRow2.setVisibility(View.VISIBLE);
                    }
                }
                // Owner and non-owner both see the button, but the non-owner version is restyled.
                // Its click shows the no-permission dialog.
                if (userId.equals(eventModel.getEt_name().getEt_userid())){
                    submitButton.setVisibility(View.VISIBLE);
                }else {
                    submitButton.setVisibility(View.VISIBLE);
                    submitButton.setBackgroundResource(R.drawable.bodermain1);
                    submitButton.setTextColor(Color.parseColor("#ffffff"));
                    submitButton.setText("");
                }
                // Once an "et_frequency" child is seen, later children no longer switch to the date layout
                boolean flagL=false;
                // Each child ne_name turns on its matching row: et_name, et_bank, et_pl_remind,
                // listdata, et_address, et_frequency, et_lasttime, et_hardid, et_content,
                // et_kilometernum and et_lastet_kilometer.
                for (int i = 0; i < eventModel.getEc_name().getRel().get(0).getChildren().size(); i++) {
                    if (eventModel.getEc_name().getRel().get(0).getChildren().get(i).getNe_name().equals("et_name")) {
                        layoutRow3.setVisibility(View.VISIBLE);
                    }

                    if (eventModel.getEc_name().getRel().get(0).getChildren().get(i).getNe_name().equals("et_time")) {

                        if (eventModel.getEc_name().getRel().get(0).getEc_id().equals("49")||
                                eventModel.getEc_name().getRel().get(0).getEc_epid().equals("13")) {
                            if (frequency != null) {
                                String strstr = frequency;
                            }
                        }
                    }
                    if (eventModel.getEc_name().getRel().get(0).getChildren().get(i).getNe_name().equals("et_bank")) {
                        bankLayout.setVisibility(View.VISIBLE);
                    }
                    if (eventModel.getEc_name().getRel().get(0).getChildren().get(i).getNe_name().equals("et_pl_remind")) {
                        advanceTimeLayout.setVisibility(View.VISIBLE);
                    }

                    if (eventModel.getEc_name().getRel().get(0).getChildren().get(i).getNe_name().equals("listdata")) {
                        layoutBottom.setVisibility(View.VISIBLE);
                        layoutRow12.setVisibility(View.VISIBLE);
                        aesLayout.setVisibility(View.GONE);
                    }
                    if (eventModel.getEc_name().getRel().get(0).getChildren().get(i).getNe_name().equals("et_address")) {
                        addressLayout.setVisibility(View.VISIBLE);
                    }else if (eventModel.getEc_name().getRel().get(0).getChildren().get(i).getNe_name().equals("et_frequency")) {
                        frequencyRowLayout.setVisibility(View.VISIBLE);
                        dateSelectLayout.setVisibility(View.GONE);
                        cycleLayout.setVisibility(View.VISIBLE);
                        flagL=true;
                    }else if (!flagL) {
                        if (eventModel.getEc_name().getRel().get(0).getEc_id().equals("44")||
                                eventModel.getEc_name().getRel().get(0).getEc_epid().equals("3")||
                                eventModel.getEc_name().getRel().get(0).getEc_epid().equals("18")) {

                            musicLayout.setVisibility(View.GONE);
                        }  else {
                            musicLayout.setVisibility(View.VISIBLE);
                            dateSelectLayout.setVisibility(View.VISIBLE);
                            cycleLayout.setVisibility(View.GONE);
                        }
                    }

                    if (eventModel.getEc_name().getRel().get(0).getChildren().get(i).getNe_name().equals("et_lasttime")) {
                        lastTimeLayout.setVisibility(View.VISIBLE);
                    }
                    if (eventModel.getEc_name().getRel().get(0).getChildren().get(i).getNe_name().equals("et_hardid")) {
                        carIdLayout.setVisibility(View.VISIBLE);
                    }
                    if (eventModel.getEc_name().getRel().get(0).getChildren().get(i).getNe_name().equals("et_content")) {
                        contentLayout.setVisibility(View.VISIBLE);
                    }
                    if (eventModel.getEc_name().getRel().get(0).getChildren().get(i).getNe_name().equals("et_kilometernum")) {
                        kilometerLayout.setVisibility(View.VISIBLE);
                    }
                    if (eventModel.getEc_name().getRel().get(0).getChildren().get(i).getNe_name().equals("et_lastet_kilometer")) {
                        actionLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Reverse-geocodes the stored coordinates with a GET request. When the response has no
            // regeocode, setUpMap starts device location instead, and its first fix sets the city
            // label.
            private void loadGeocode(final String lat, final String lng) {
                String url="http://restapi.amap.com/v3/geocode/regeo?key=YOUR_AMAP_KEY&location="+lng+","+lat+"&poitype=&radius=1000&extensions=all&batch=false&roadlevel=1";
                StringRequest stringRequest=new StringRequest(Request.Method.GET,
                        url, new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response)
                    {
                        System.out.println(""+lat+lng);
                        System.out.println(""+ ResponseParser.parse(response));
                        Gson gson=new Gson();
                        addressModel =gson.fromJson(ResponseParser.parse(response), Updatecitymodel.class);
                        if (addressModel.getRegeocode()==null){
                            setUpMap();
                        }else {
                            String str=addressModel.getRegeocode().getAddressComponent().getProvince();
                            // For the listed province names the province itself is shown. For all
                            // others the city field of the address component is shown.
                            if (str.equals("北京市")||str.equals("重庆市")||str.equals("天津市")||str.equals("上海市")||str.equals("台湾省")){
                                cityText.setText(str);
                            }else {
                                cityModel= gson.fromJson(ResponseParser.parse(response), Updatecitymodel.class);
                                cityText.setText(cityModel.getRegeocode().getAddressComponent().getCity());
                            }
                        }
                    }
                }, new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError volleyError)
                    {
                        loadingDialog.dismiss();
                        Toast.makeText(Other.this, "",Toast.LENGTH_SHORT).show();
                    }
                })
                {
                    @Override
                    protected Map<String, String> getParams()
                    {
                        Map<String, String> params = new HashMap<>();
                        return params;
                    }
                };
                RequestQueue requestQueue = Myapplication.getRequestQueue();
                requestQueue.add(stringRequest);
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError volleyError)
            {
                System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>"+volleyError);

            }
        })
        {
            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String> params = new HashMap<>();
                // eventId and userId identify the event, and both come from the launching intent.
                params.put("", eventId);
                params.put("user_id", userId);
                return params;
            }
        };
        RequestQueue requestQueue = Myapplication.getRequestQueue();
        requestQueue.add(stringRequest1);
    }

    /**
     * Hides every optional row so loadEventList can reopen only the ones the category names.
     * cycleLayout, carIdLayout and contentLayout are not in this list. They keep the layout's
     * visibility until a child turns them on.
     */
    private void hideAllLayouts() {
        musicLayout.setVisibility(View.GONE);
        aesLayout.setVisibility(View.GONE);
        layoutBottom.setVisibility(View.GONE);
        layoutRow3.setVisibility(View.GONE);
        bankLayout.setVisibility(View.GONE);
        dateSelectLayout.setVisibility(View.GONE);
        addressLayout.setVisibility(View.GONE);
        lastTimeLayout.setVisibility(View.GONE);
        frequencyRowLayout.setVisibility(View.GONE);
        actionLayout.setVisibility(View.GONE);
        layoutRow12.setVisibility(View.GONE);
        advanceTimeLayout.setVisibility(View.GONE);
        kilometerLayout.setVisibility(View.GONE);
        copyLayout.setVisibility(View.GONE);
    }

    /**
     * This binds all views and attaches their listeners. It needs the content view set and mapView
     * assigned first, because mapView.getMap() is called on entry.
     */
    private void initViews() {
        // Keeps the existing AMap if this runs again.
        if (aMap == null) {    // 初始化地图
            aMap = mapView.getMap();
        }

        // These ids belong to R.layout.other_main, which onCreate sets before calling this method.
        copyLayout = (LinearLayout) findViewById(R.id.Copy_Reslinner1);
        copyText=(TextView) findViewById(R.id.Copy_Res1);
        contactInput=(EditText) findViewById(R.id.choose_time5);
        endDateEdit=(EditText) findViewById(R.id.choose_time6);
        daySpinner = (Spinner) findViewById(R.id.Replacementfrequencys1);
        layoutThree = (LinearLayout) findViewById(R.id.choose_time1linner5);
        endDateLayout=(LinearLayout) findViewById(R.id.choose_time1linner6);
        frequencyLayout=(LinearLayout) findViewById(R.id.Replacementfrequency_linners1);
        musicLayout=(LinearLayout) findViewById(R.id.music_linner1);
        agreeCheckBox=(CheckBox) findViewById(R.id.music_content1);
        layoutBottom = (LinearLayout) findViewById(R.id.sms_linner1);
        checkBoxTwo = (CheckBox) findViewById(R.id.sms_content1);
        cityChooseImage = (ImageView) findViewById(R.id.citychoose_imgs);
        calendarIcon = (IconView) findViewById(R.id.lasttime_time1img);
        iconThree = (IconView) findViewById(R.id.choosetime1_img);
        endDateIcon = (IconView) findViewById(R.id.choosetime2_img);
        aesIcon=(IconView) findViewById(R.id.aes_img1);
        addFriendsIcon=(IconView) findViewById(R.id.people_add1);
        aesLayout=(LinearLayout) findViewById(R.id.aes_linner1);
        agreeBox=(CheckBox) findViewById(R.id.ses_checkets1);
        layoutRow2 = (LinearLayout) findViewById(R.id.linner_type);
        contentTypeSpinner = (Spinner) findViewById(R.id.content_type);
        personList = (ListView) findViewById(R.id.peopletext_listview);
        backIcon = (IconView) findViewById(R.id.xiugai_img);
        carIdLayout=(LinearLayout) findViewById(R.id.car_id_linner1);
        contentLayout=(LinearLayout) findViewById(R.id.annotation_linner1);
        kilometerLayout = (LinearLayout) findViewById(R.id.Replacementfrequency_linnerkm1);
        layoutRow3 = (LinearLayout) findViewById(R.id.news_name1);
        bankLayout = (LinearLayout) findViewById(R.id.bank_linner1);
        dateSelectLayout = (LinearLayout) findViewById(R.id.choose_time1linner1);
        cycleLayout = (LinearLayout) findViewById(R.id.choose_time2linner);
        advanceTimeLayout = (LinearLayout) findViewById(R.id.tiqian_timelinnner1);
        addressLayout = (LinearLayout) findViewById(R.id.address_linner1);
        lastTimeLayout = (LinearLayout) findViewById(R.id.lasttime_timelinner1);
        frequencyRowLayout = (LinearLayout) findViewById(R.id.Replacementfrequency_linner1);
        actionLayout = (LinearLayout) findViewById(R.id.lasttime_kmlinner1);
        layoutRow12 = (LinearLayout) findViewById(R.id.people_linner1);
        carIdEdit=(EditText) findViewById(R.id.car_id1);
        kilometerInput = (EditText) findViewById(R.id.Replacementfrequencykm1);
        nameInput = (EditText) findViewById(R.id.newname_edit1);
        bankSpinner = (Spinner) findViewById(R.id.bank_name1);
        timeInput = (EditText) findViewById(R.id.choose_time11);
        clockInput = (EditText) findViewById(R.id.choose_time2s);
        remindSpinner = (Spinner) findViewById(R.id.tixing_text1);
        contentInput = (EditText) findViewById(R.id.annotation1);
        addressInput = (AutoCompleteTextView) findViewById(R.id.address_name1);// 详细地址自动补全控件
        lastTimeInput = (EditText) findViewById(R.id.lasttime_time1);
        frequencySpinner = (Spinner) findViewById(R.id.Replacementfrequency1);
        lastKilometerInput = (EditText) findViewById(R.id.lasttime_km1);
        addFriendsText = (TextView) findViewById(R.id.people_text1);
        cityText = (TextView) findViewById(R.id.city_names1);
        mapAddressText = (TextView) findViewById(R.id.map_address1);
        submitButton = (Button) findViewById(R.id.but_update);

        contactInput.setOnClickListener(new View.OnClickListener() {
            // This list starts on Monday, unlike dayTime in the end-date dialog, which starts on
            // Saturday.
            String[] weekdays={"周一","周二","周三","周四","周五","周六","周日"};
            private View dialogView;
            @Override
            public void onClick(View view) {
                // typeItems is rebuilt on every open, so list position i always matches
                // weekdays[i].
                typeItems = new ArrayList<HashMap<String, String>>();
                // The dialog view and its WeekendAdapter are created fresh on every click, so
                // selections never carry over from an earlier open.
                dialogView= View.inflate(Other.this, R.layout.weekendchoose, null);
                ListView listView = (ListView) dialogView.findViewById(R.id.weekendschoose);
                TextView months = (TextView) dialogView.findViewById(R.id.month_shure);
                for (int i = 0; i < weekdays.length; i++) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("weekend", weekdays[i]);
                    typeItems.add(map);
                }
                final WeekendAdapter weekendAdapter = new WeekendAdapter(Other.this, typeItems);
                listView.setAdapter(weekendAdapter);
                System.out.println("////周期/////" +typeItems);
                months.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // A position counts as selected whenever this map holds any value for it,
                        // true or false. Only a null lookup means unselected.
                        HashMap<Integer, Boolean> map = weekendAdapter.isSelected;

                        //遍历map集合获取到选中CheckBox的个数
                        int count = 0;

                        for (int i = 0; i < weekendAdapter.getCount(); i++) {

                            //使用容器中的值判断是否选中，做到正确复用
                            if (map.get(i) != null) {

                                count++;
                                System.out.println("////////////" + typeItems.get(i).get("weekend"));
                            }
                        }
                        // The array is sized by the first pass. The second pass must use the same
                        // condition, or index would run past count.
                        String[] data = new String[count];

                        int index = 0;
                        for (int i = 0; i < weekendAdapter.getCount(); i++) {
                            //判断是否选中，并取出数据存入数组
                            if (map.get(i) != null) {

                                data[index] = typeItems.get(i).get("weekend");
                                index++;
                            }
                        }
                        System.out.println("\u6bcf\u5468\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001///"+data);
                    }
                });
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Other.this);
                alertDialogBuilder.setView(dialogView);
                alertDialogBuilder.setPositiveButton("",

                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });

                alertDialogBuilder.setNegativeButton("",
                        null);

                AlertDialog alertDialog = alertDialogBuilder.create();

                alertDialog.show();

                // The width is applied after show(), once the dialog has its window. 600 is in
                // pixels, not dp.
                WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
                lp.width = 600;
                alertDialog.getWindow().setAttributes(lp);
            }
        });

        // This opens the repeat-cycle dialog: a count of 1..15 plus a unit of 日, 周, 月 or 年.
        copyLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // A new view is inflated per click, so listeners from earlier opens are never
                // reused.
                final View linner = View.inflate(Other.this, R.layout.copy_cycle, null);
                final NumberPicker pickerNum = (NumberPicker) linner.findViewById(R.id.cycle_num);
                NumberPicker pidcerData = (NumberPicker) linner.findViewById(R.id.cycle_data);
                String[] cycleTime = {"日", "周", "月", "年"};
                // One PickerListener type formats the values and also records scrolls. Counts
                // display zero-padded: 5 shows as "05".
                pickerNum.setFormatter(new PickerListener());
                pickerNum.setOnValueChangedListener(new PickerListener());
                pickerNum.setMaxValue(15);
                pickerNum.setMinValue(1);
                // This restores the last confirmed count. Values outside 1..15 match no branch.
                if(cycleCount==1){
                    pickerNum.setValue(1);
                }else if(cycleCount==2){
                    pickerNum.setValue(2);
                }else if(cycleCount==3){
                    pickerNum.setValue(3);
                }else if(cycleCount==4){
                    pickerNum.setValue(4);
                }else if(cycleCount==5){
                    pickerNum.setValue( 5);
                }else if(cycleCount==6){
                    pickerNum.setValue( 6);
                }else if(cycleCount==7){
                    pickerNum.setValue( 7);
                }else if(cycleCount==8){
                    pickerNum.setValue(8);
                }else if(cycleCount==9){
                    pickerNum.setValue(9);
                }else if(cycleCount==10){
                    pickerNum.setValue( 10);
                }else if(cycleCount==11){
                    pickerNum.setValue(11);
                }else if(cycleCount==12){
                    pickerNum.setValue(12);
                }else if(cycleCount==2){
                    pickerNum.setValue( 2);
                }else if(cycleCount==13){
                    pickerNum.setValue( 13);
                }else if(cycleCount==14){
                    pickerNum.setValue(14);
                }else if(cycleCount==15){
                    pickerNum.setValue( 15);
                }
                // For the unit picker, the displayed values take precedence over the formatter, so
                // 日 is shown rather than "00".
                pidcerData.setFormatter(new PickerListener());
                pidcerData.setOnValueChangedListener( new PickerListener());
                // The displayed array must cover max - min + 1 = 4 slots, which is why the range
                // below is 0..3.
                pidcerData.setDisplayedValues(cycleTime);
                pidcerData.setMaxValue(cycleTime.length - 1);
                pidcerData.setMinValue(0);
                // This maps cycleUnit back to its picker index, using the same order as cycleTime.
                if(cycleUnit.equals("日")){
                    pidcerData.setValue(0);
                }else if(cycleUnit.equals("周")){
                    pidcerData.setValue(1);
                }else if(cycleUnit.equals("月")){
                    pidcerData.setValue(2);
                }else if(cycleUnit.equals("年")){
                    pidcerData.setValue(3);
                }
                TextView sureText = (TextView) linner.findViewById(R.id.cycle_shure);
                final TextView giveUp = (TextView) linner.findViewById(R.id.cycle_giveup);

                AlertDialog.Builder builder = new AlertDialog.Builder(Other.this);
                builder.setView(linner).setNegativeButton("", new DialogInterface.OnClickListener() {    // 这里传入布局文件
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });
                builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                // dialog is final so that the sureText and giveUp listeners can dismiss it.
                final AlertDialog dialog = builder.create();
                dialog.show();

                // The layout's own text views act as confirm and cancel. cycleCount and cycleUnit
                // are already updated live by onValueChange, so confirm only reads them. Cancel
                // does not roll them back. For example, count 3 with unit 周 writes "3周" and sets
                // frequency to "周".
                sureText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        System.out.println(cycleCount+"data\u3001aaaa\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001"+cycleUnit);
                        copyText.setText(cycleCount+""+cycleUnit);
                        frequency = cycleUnit;
                    }
                });
                giveUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }

            // 内部类
            class PickerListener implements NumberPicker.Formatter, NumberPicker.OnValueChangeListener {
                /**
                 * Copy-dialog pickers report here only on user scrolls. The count picker writes
                 * cycleCount (1..15), and the unit picker writes cycleUnit from index 0..3 in the
                 * order of cycleTime.
                 */
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    int id = picker.getId();
                    if (id == R.id.cycle_num) {
                        cycleCount=newVal;

                        System.out.println("num\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001"+cycleCount);
                    }else if(id == R.id.cycle_data){
                        System.out.println("data\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001"+newVal);
                        // Index order must match cycleTime and the restore chain in onClick: 0 日,
                        // 1 周, 2 月, 3 年.
                        if(newVal==0){
                            cycleUnit="日";
                        }else if(newVal==1){
                            cycleUnit="周";
                        }else if(newVal==2){
                            cycleUnit="月";
                        }else if(newVal==3){
                            cycleUnit="年";
                        }
                    }

                }

                @Override
                public String format(int i) {
                    String tem = String.valueOf(i);
                    if (i < 10) {
                        tem = "0" + tem;
                    }
                    return tem;
                }
            }

        });
        // The end-date field opens Monthdatachoose with tag "1".
        endDateEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Other.this, Monthdatachoose.class);
                intent.putExtra("tag", "1");
                startActivityForResult(intent,requestCode);
            }
        });

       // The SMS toggle stores "1" when on and "2" when off. The label and colour follow the
       // state.
       checkBoxTwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    messageStatus = "1";
                    checkBoxTwo.setText(" 开启");
                    checkBoxTwo.setTextColor(Color.parseColor("#FE8634"));
                } else {
                    messageStatus = "2";
                    checkBoxTwo.setText(" 关闭");
                    checkBoxTwo.setTextColor(Color.parseColor("#ffffff"));
                }
            }
        });
        // The music toggle stores "1" when on and "0" when off. musicFlag stays null until the box
        // is first toggled.
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // setChecked(true) on an already checked box does not notify the listener
                    // again, so this causes no loop.
                    agreeCheckBox.setChecked(true);
                   musicFlag="1";
                    agreeCheckBox.setText(" 开启");
                    agreeCheckBox.setTextColor(Color.parseColor("#FE8634"));
                } else {

                    musicFlag = "0";
                    agreeCheckBox.setText(" 关闭");
                    agreeCheckBox.setTextColor(Color.parseColor("#ffffff"));
                }
            }
        });

        // The time icon opens DialogActivityGLC with tag "3", under the same request code as the
        // end-date field.
        iconThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 项目时间得到
                Intent intent = new Intent(Other.this, DialogActivityGLC.class);
                intent.putExtra("tag", "3");
                startActivityForResult(intent,requestCode);
            }
        });
       //各个界面时间弹框时间
        endDateIcon.setOnClickListener(new View.OnClickListener() {
            // dayPicker is a field, not a local, so DatePickerListener can change its maximum when
            // the month changes.
            NumberPicker dayPicker;
            @Override
            public void onClick(View view) {
                // A fresh view per click means fresh pickers, each bound to new DatePickerListener
                // instances.
                final View linner = View.inflate(Other.this, R.layout.weekends_other, null);
                LinearLayout isLayout = (LinearLayout) linner.findViewById(R.id.month_linner);
                LinearLayout dayLayout=(LinearLayout) linner.findViewById(R.id.day_linner);
                TextView months = (TextView) linner.findViewById(R.id.zhoqi_no);
                TextView days = (TextView) linner.findViewById(R.id.zhoqi_yes);
                NumberPicker piceMonth = (NumberPicker) linner.findViewById(R.id.months);
               dayPicker = (NumberPicker) linner.findViewById(R.id.days);
                NumberPicker dateHour=(NumberPicker) linner.findViewById(R.id.week_hours);
                NumberPicker dateMinute=(NumberPicker) linner.findViewById(R.id.ween_min);
                NumberPicker weekDay=(NumberPicker) linner.findViewById(R.id.weekden);
                // The weekday picker starts on Saturday: index 0 is 周六, index 1 is 周日, index 2 is
                // 周一. countValue takes this index, and the keyword chain in DatePickerListener
                // must keep the same order.
                String dayTime[] = {"周六", "周日", "周一", "周二","周三","周四","周五"};
                // There are 29 slots: indices 0..27 show days 1..28, and index 28 is month end.
                // The +1 in DatePickerListener turns the month-end slot into endDay 29.
                String monthTime[] = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12","13", "14", "15", "16", "17", "18","19", "20", "21", "22", "23", "24","25", "26", "27", "28","月底"};
                piceMonth.setFormatter(new DatePickerListener());
                piceMonth.setOnValueChangedListener(new DatePickerListener());
                // The month picker runs 1..12, matching the 1-based endMonth.
                piceMonth.setMaxValue(12);
                piceMonth.setMinValue(1);

                piceMonth.setValue(1);
                // In monthly mode the day picker uses the labelled 0..28 slots. Every other mode
                // uses plain values 1..31.
                if(frequency.equals("每月")){
                    dayPicker.setFormatter(new DatePickerListener());
                    dayPicker.setOnValueChangedListener(new DatePickerListener());
                    dayPicker.setDisplayedValues(monthTime);
                    dayPicker.setMaxValue(monthTime.length-1);
                    dayPicker.setMinValue(0);
                    dayPicker.setValue(0);
                }else{
                    dayPicker.setFormatter(new DatePickerListener());
                    dayPicker.setOnValueChangedListener(new DatePickerListener());
                    dayPicker.setMaxValue(31);
                    dayPicker.setMinValue(1);
                    dayPicker.setValue(1);
                }
                dateHour.setFormatter(new DatePickerListener());
                dateHour.setOnValueChangedListener(new DatePickerListener());
                dateHour.setMaxValue(23);
                dateHour.setMinValue(0);
                // The dialog shows 10:00, but setValue fires no listener, so hour and minute keep
                // their previous values (0 at first) unless these pickers are scrolled.
                dateHour.setValue(10);
                dateMinute.setFormatter(new DatePickerListener());
                dateMinute.setOnValueChangedListener(new DatePickerListener());
                dateMinute.setMaxValue(59);
                dateMinute.setMinValue(0);
                dateMinute.setValue(0);
                weekDay.setFormatter(new DatePickerListener());
                weekDay.setOnValueChangedListener(new DatePickerListener());
                weekDay.setDisplayedValues(dayTime);
                weekDay.setMinValue(0);
                weekDay.setMaxValue(dayTime.length-1);
                weekDay.setValue(0);
                System.out.println("\u5468\u671f////////////////////////////////" + frequency);
                // Daily mode hides the month, day and weekday rows, leaving hour and minute. The
                // layout's "days" text view confirms and its "months" text view cancels, like the
                // builder's positive button.
                if (frequency.equals("每天")) {
                    isLayout.setVisibility(View.GONE);
                    dayLayout.setVisibility(View.GONE);
                    weekDay.setVisibility(View.GONE);
                    AlertDialog.Builder builder = new AlertDialog.Builder(Other.this);
                    builder.setView(linner);    // 这里传入布局文件
                    builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The date moves to tomorrow only when hourValue > hour and
                            // initialMinute >= minute. For example, hourValue 15, initialMinute 30
                            // and a pick of 09:00 give tomorrow, while a pick of 16:00 keeps
                            // today.
                            if (hourValue > hour) {
                                if (initialMinute < minute) {
                                    currentDay = currentDay;
                                } else {
                                    if ((currentMonth + 1) == 2) {
                                        if (currentYear % 4 == 0 && currentYear % 100 != 0 || currentYear % 400 == 0) {
                                            if (currentDay + 1 > 29) {
                                                currentDay = 1;
                                                currentMonth = currentMonth + 1;
                                            } else {
                                                currentDay = currentDay + 1;
                                            }
                                        } else if (currentDay + 1 > 28) {
                                            currentDay = 1;
                                            currentMonth = currentMonth + 1;
                                        } else {
                                            currentDay = currentDay + 1;
                                        }
                                    } else {
                                        Calendar nextDay = Calendar.getInstance();
                                        nextDay.set(currentYear, currentMonth, currentDay);
                                        nextDay.add(Calendar.DAY_OF_MONTH, 1);
                                        currentYear = nextDay.get(Calendar.YEAR);
                                        currentMonth = nextDay.get(Calendar.MONTH);
                                        currentDay = nextDay.get(Calendar.DAY_OF_MONTH);
                                    }
                                }
                            } else {
                                currentDay = currentDay;
                            }
                            String month = "";
                            // This zero-pads the 1-based month: currentMonth 0 gives "01" and 11
                            // gives "12".
                            if (Integer.toString(currentMonth + 1).length() == 1) {
                                month = "0" + Integer.toString(currentMonth + 1);
                            } else {
                                month = Integer.toString(currentMonth + 1);
                            }
                            String day = "";
                            if (Integer.toString(currentDay).length() == 1) {
                                day = "0" + Integer.toString(currentDay);
                            } else {
                                day = Integer.toString(currentDay);
                            }
                            String hourS = "";
                            if (Integer.toString(hour).length() == 1) {
                                hourS = "0" + Integer.toString(hour);
                            } else {
                                hourS = Integer.toString(hour);
                            }
                            String minuteS = "";
                            if (Integer.toString(minute).length() == 1) {
                                minuteS = "0" + Integer.toString(minute);
                            } else {
                                minuteS = Integer.toString(minute);
                            }
                            // The result reads year-MM-dd HH:mm. For example, month index 4, day 3
                            // and 9:05 give "-05-03 09:05" after the year.
                            String time = currentYear + "-" + month + "-" + day + " " + hourS + ":" + minuteS;
                            // In daily mode the clock field shows only HH:mm.
                            String setClock = hourS + ":" + minuteS;
                            timeInput.setText(time);
                            clockInput.setText(setClock);
                            resetDateState();
                        }
                    });

                    builder.setNegativeButton("", null);

                    // The builder's positive button and the layout's days view both confirm, and
                    // the months view cancels.
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                    // This repeats the positive button's logic for the layout's confirm text view.
                    // Any change here must be made in both handlers.
                    days.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                            if (hourValue > hour) {
                                if (initialMinute < minute) {
                                    currentDay = currentDay;
                                } else {
                                    if ((currentMonth + 1) == 2) {
                                        if (currentYear % 4 == 0 && currentYear % 100 != 0 || currentYear % 400 == 0) {
                                            if (currentDay + 1 > 29) {
                                                currentDay = 1;
                                                currentMonth = currentMonth + 1;
                                            } else {
                                                currentDay = currentDay + 1;
                                            }
                                        } else if (currentDay + 1 > 28) {
                                            currentDay = 1;
                                            currentMonth = currentMonth + 1;
                                        } else {
                                            currentDay = currentDay + 1;
                                        }
                                    } else {
                                        Calendar nextDay = Calendar.getInstance();
                                        nextDay.set(currentYear, currentMonth, currentDay);
                                        nextDay.add(Calendar.DAY_OF_MONTH, 1);
                                        currentYear = nextDay.get(Calendar.YEAR);
                                        currentMonth = nextDay.get(Calendar.MONTH);
                                        currentDay = nextDay.get(Calendar.DAY_OF_MONTH);
                                    }
                                }
                            } else {
                                currentDay = currentDay;
                            }
                            String month = "";
                            if (Integer.toString(currentMonth + 1).length() == 1) {
                                month = "0" + Integer.toString(currentMonth + 1);
                            } else {
                                month = Integer.toString(currentMonth + 1);
                            }
                            String day = "";
                            if (Integer.toString(currentDay).length() == 1) {
                                day = "0" + Integer.toString(currentDay);
                            } else {
                                day = Integer.toString(currentDay);
                            }
                            String hourS = "";
                            if (Integer.toString(hour).length() == 1) {
                                hourS = "0" + Integer.toString(hour);
                            } else {
                                hourS = Integer.toString(hour);
                            }
                            String minuteS = "";
                            if (Integer.toString(minute).length() == 1) {
                                minuteS = "0" + Integer.toString(minute);
                            } else {
                                minuteS = Integer.toString(minute);
                            }
                            String time = currentYear + "-" + month + "-" + day + " " + hourS + ":" + minuteS;
                            String setClock = hourS + ":" + minuteS;
                            timeInput.setText(time);
                            clockInput.setText(setClock);
                            resetDateState();
                        }
                    });
                    months.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });
                } else if (frequency.equals("每周")) {
                    // Weekly mode hides the month and day rows, leaving weekday, hour and minute.
                    isLayout.setVisibility(View.GONE);
                    dayLayout.setVisibility(View.GONE);
                    // The weekday picker opens at index 0 (周六), and setValue does not fire
                    // onValueChange. An empty keyword is therefore filled with the label the user
                    // sees when the picker is left alone.
                    if(keyword.equals("")){
                        keyword="周六";
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(Other.this);
                    builder.setView(linner);    // 这里传入布局文件
                    builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            int week = 0;
                            // week counts days from startWeekday to countValue when both are at
                            // least 1. For example, 2 to 5 gives 3, and 5 to 2 gives 7 - 3 = 4.
                            // With equal indices it gives 0 when the picked time is later than
                            // hourValue:initialMinute, and otherwise a full week of 7.
                            if (startWeekday >= 1 && countValue >= 1) {
                                if (countValue > startWeekday) {
                                    week = countValue - startWeekday;    // 相差的天数
                                } else if (startWeekday != countValue) {
                                    week = 7 - (startWeekday - countValue);
                                } else if (hour > hourValue || minute > initialMinute) {    // | 重叠就要往下走一周
                                    week = 0;
                                } else {
                                    week = 7;
                                }
                            }
                            // This covers the cases where an index is 0 or 1. Start 0 with target
                            // 4 gives 4. Start 1 with target 4 gives 3. Target 1 with start 5
                            // gives 3. Target 0 with start 5 gives 2. The final else is reached
                            // only when both indices are 0.
                            int weekday = 0;
                            if (startWeekday <= 1 && countValue > 1) {
                                if (startWeekday == 0) {
                                    weekday = countValue;
                                } else {
                                    weekday = countValue - 1;
                                }
                            } else if (countValue <= 1 && startWeekday > 1) {
                                if (countValue != 0) {
                                    weekday = 7 - startWeekday + 1;
                                } else {
                                    weekday = 7 - startWeekday;
                                }
                            } else if (startWeekday >= 1 || countValue >= 1) {
                                weekday = week;
                            } else {
                                if (countValue > startWeekday) {
                                    weekday = countValue - startWeekday;    // 相差的天数
                                } else if (startWeekday != countValue) {
                                    weekday = 7 - (startWeekday - countValue);
                                } else if (hour > hourValue || minute > initialMinute) {    // | 重叠就要往下走一周
                                    weekday = 0;
                                } else {
                                    weekday = 7;
                                }
                            }
                            // This adds the offset to today using fixed month lengths and yields a
                            // 1-based endMonth. In a 31-day month the date rolls over at a sum of
                            // 32 or more. For example, day 30 plus 4 is 34, which becomes day 3 of
                            // the next month.
                            if ((currentMonth + 1) == 1 || (currentMonth + 1) == 3 || (currentMonth + 1) == 5 || (currentMonth + 1) == 7 || (currentMonth + 1) == 8 || (currentMonth + 1) == 10 || (currentMonth + 1) == 12) {
                                if ((currentDay + weekday) >= 32) {
                                    endMonth = currentMonth + 2;    // 下月
                                    endDay = (currentDay + weekday) - 31;
                                } else {
                                    endMonth = currentMonth + 1;
                                    endDay = currentDay + weekday;
                                }
                                // In December an overflow makes endMonth 13, so the year advances
                                // and the date lands in January. Note that currentYear itself is
                                // changed here.
                                if (endMonth > 12) {    // 跨年
                                    currentYear = currentYear + 1;
                                    endMonth = 1;
                                    endDay = (currentDay + weekday) - 31;
                                }
                            } else if ((currentMonth + 1) == 2) {
                                // A leap year is divisible by 4 but not by 100, or divisible by
                                // 400; && binds tighter than ||. February rolls over at a sum of
                                // 30 in a leap year and 29 otherwise.
                                if (currentYear % 4 == 0 && currentYear % 100 != 0 || currentYear % 400 == 0) {
                                    if ((currentDay + weekday) >= 30) {
                                        endMonth = currentMonth + 2;    // 下月
                                        endDay = (currentDay + weekday) - 29;
                                    } else {
                                        endMonth = currentMonth + 1;
                                        endDay = currentDay + weekday;
                                    }
                                } else {
                                    if ((currentDay + weekday) >= 29) {
                                        endMonth = currentMonth + 2;    // 下月
                                        endDay = (currentDay + weekday) - 28;
                                    } else {
                                        endMonth = currentMonth + 1;
                                        endDay = currentDay + weekday;
                                    }
                                }
                            } else {
                                // For 30-day months, day 28 plus 5 is 33, which becomes the next
                                // month's day 3.
                                if ((currentDay + weekday) >= 31) {
                                    endMonth = currentMonth + 2;    // 下月
                                    endDay = (currentDay + weekday) - 30;
                                } else {
                                    endMonth = currentMonth + 1;
                                    endDay = currentDay + weekday;
                                }
                            }
                            // endMonth is already 1-based here, so unlike the daily path no one is
                            // added before padding.
                            String month = "";
                            if (Integer.toString(endMonth).length() == 1) {
                                month = "0" + Integer.toString(endMonth);
                            } else {
                                month = Integer.toString(endMonth);
                            }
                            String day = "";
                            if (Integer.toString(endDay).length() == 1) {
                                day = "0" + Integer.toString(endDay);
                            } else {
                                day = Integer.toString(endDay);
                            }
                            String hourS = "";
                            if (Integer.toString(hour).length() == 1) {
                                hourS = "0" + Integer.toString(hour);
                            } else {
                                hourS = Integer.toString(hour);
                            }
                            String minuteS = "";
                            if (Integer.toString(minute).length() == 1) {
                                minuteS = "0" + Integer.toString(minute);
                            } else {
                                minuteS = Integer.toString(minute);
                            }
                            // The full next date goes into timeInput, including any year advanced
                            // above.
                            String time = currentYear + "-" + month + "-" + day + " " + hourS + ":" + minuteS;
                            timeInput.setText(time);
                            // The weekly clock text is the weekday label followed directly by
                            // HH:mm, with no space.
                            String setClock = keyword + hourS + ":" + minuteS;
                            clockInput.setText(setClock);
                            System.out.println("\u5468\u51e0\u3001\u3001\u3001\u3001\u3001\u3001" + time + "//sdhasdk?/////////////\u51e0\u5929" + weekday + "//" + currentDay);
                            resetDateState();
                        }
                    });
                    builder.setNegativeButton("", null);
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                    // This repeats the positive button's logic for the layout's confirm text view.
                    // Any change here must be made in both handlers.
                    days.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                            int week = 0;
                            if (startWeekday >= 1 && countValue >= 1) {
                                if (countValue > startWeekday) {
                                    week = countValue - startWeekday;    // 相差的天数
                                } else if (startWeekday != countValue) {
                                    week = 7 - (startWeekday - countValue);
                                } else if (hour > hourValue || minute > initialMinute) {    // | 重叠就要往下走一周
                                    week = 0;
                                } else {
                                    week = 7;
                                }
                            }
                            int weekday = 0;
                            if (startWeekday <= 1 && countValue > 1) {
                                if (startWeekday == 0) {
                                    weekday = countValue;
                                } else {
                                    weekday = countValue - 1;
                                }
                            } else if (countValue <= 1 && startWeekday > 1) {
                                if (countValue != 0) {
                                    weekday = 7 - startWeekday + 1;
                                } else {
                                    weekday = 7 - startWeekday;
                                }
                            } else if (startWeekday >= 1 || countValue >= 1) {
                                weekday = week;
                            } else {
                                if (countValue > startWeekday) {
                                    weekday = countValue - startWeekday;    // 相差的天数
                                } else if (startWeekday != countValue) {
                                    weekday = 7 - (startWeekday - countValue);
                                } else if (hour > hourValue || minute > initialMinute) {    // | 重叠就要往下走一周
                                    weekday = 0;
                                } else {
                                    weekday = 7;
                                }
                            }
                            if ((currentMonth + 1) == 1 || (currentMonth + 1) == 3 || (currentMonth + 1) == 5 || (currentMonth + 1) == 7 || (currentMonth + 1) == 8 || (currentMonth + 1) == 10 || (currentMonth + 1) == 12) {
                                if ((currentDay + weekday) >= 32) {
                                    endMonth = currentMonth + 2;    // 下月
                                    endDay = (currentDay + weekday) - 31;
                                } else {
                                    endMonth = currentMonth + 1;
                                    endDay = currentDay + weekday;
                                }
                                if (endMonth > 12) {    // 跨年
                                    currentYear = currentYear + 1;
                                    endMonth = 1;
                                    endDay = (currentDay + weekday) - 31;
                                }
                            } else if ((currentMonth + 1) == 2) {
                                if (currentYear % 4 == 0 && currentYear % 100 != 0 || currentYear % 400 == 0) {
                                    if ((currentDay + weekday) >= 30) {
                                        endMonth = currentMonth + 2;    // 下月
                                        endDay = (currentDay + weekday) - 29;
                                    } else {
                                        endMonth = currentMonth + 1;
                                        endDay = currentDay + weekday;
                                    }
                                } else {
                                    if ((currentDay + weekday) >= 29) {
                                        endMonth = currentMonth + 2;    // 下月
                                        endDay = (currentDay + weekday) - 28;
                                    } else {
                                        endMonth = currentMonth + 1;
                                        endDay = currentDay + weekday;
                                    }
                                }
                            } else {
                                if ((currentDay + weekday) >= 31) {
                                    endMonth = currentMonth + 2;    // 下月
                                    endDay = (currentDay + weekday) - 30;
                                } else {
                                    endMonth = currentMonth + 1;
                                    endDay = currentDay + weekday;
                                }
                            }
                            // endMonth is 1-based here too, so it is padded without adding one.
                            String month = "";
                            if (Integer.toString(endMonth).length() == 1) {
                                month = "0" + Integer.toString(endMonth);
                            } else {
                                month = Integer.toString(endMonth);
                            }
                            String day = "";
                            if (Integer.toString(endDay).length() == 1) {
                                day = "0" + Integer.toString(endDay);
                            } else {
                                day = Integer.toString(endDay);
                            }
                            String hourS = "";
                            if (Integer.toString(hour).length() == 1) {
                                hourS = "0" + Integer.toString(hour);
                            } else {
                                hourS = Integer.toString(hour);
                            }
                            String minuteS = "";
                            if (Integer.toString(minute).length() == 1) {
                                minuteS = "0" + Integer.toString(minute);
                            } else {
                                minuteS = Integer.toString(minute);
                            }
                            String time = currentYear + "-" + month + "-" + day + " " + hourS + ":" + minuteS;
                            timeInput.setText(time);
                            String setClock = keyword + hourS + ":" + minuteS;
                            clockInput.setText(setClock);
                            System.out.println("\u5468\u51e0\u3001\u3001\u3001\u3001\u3001\u3001" + time + "//sdhasdk?/////////////\u51e0\u5929" + weekday + "//" + currentDay);
                            resetDateState();
                        }
                    });
                    months.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });
                } else if (frequency.equals("每月")) {
                    // Monthly mode shows only the day, hour and minute rows.
                    isLayout.setVisibility(View.GONE);
                    weekDay.setVisibility(View.GONE);
                    // An endDay of 0 means no day has been picked yet. It is set to 1 to match the
                    // picker's first slot.
                    if (endDay == 0) {
                        endDay=1;
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(Other.this);
                    builder.setView(linner);    // 这里传入布局文件
                    builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // When today is past the chosen day, the date moves to next month
                            // unless hourValue > hour while initialMinute <= minute. For example,
                            // today the 20th, target the 5th, and a picked hour at or after
                            // hourValue gives the 5th of next month. A currentMonth of 11 wraps to
                            // 0 and advances the year.
                            if (currentDay > endDay) {
                                if (hourValue > hour) {
                                    if (initialMinute > minute) {
                                        currentMonth = currentMonth + 1;
                                        if (currentMonth == 12) {
                                            currentMonth = 0;
                                            currentYear = currentYear + 1;
                                        }
                                    }
                                } else {
                                    currentMonth = currentMonth + 1;
                                    if (currentMonth == 12) {
                                        currentMonth = 0;
                                        currentYear = currentYear + 1;
                                    }
                                }
                            } else if (currentDay == endDay) {
                                if (hourValue > hour) {
                                    if (initialMinute > minute) {
                                        currentMonth = currentMonth + 1;
                                        if (currentMonth == 12) {
                                            currentMonth = 0;
                                            currentYear = currentYear + 1;
                                        }
                                    } else {
                                        currentMonth = currentMonth;
                                    }
                                } else {
                                    currentMonth = currentMonth;
                                }
                            } else {
                                currentMonth = currentMonth;
                            }
                            String month = "";
                            if (Integer.toString(currentMonth + 1).length() == 1) {
                                month = "0" + Integer.toString(currentMonth + 1);
                            } else {
                                month = Integer.toString(currentMonth + 1);
                            }
                            String day = "";
                            if (Integer.toString(endDay).length() == 1) {
                                day = "0" + Integer.toString(endDay);
                            } else {
                                day = Integer.toString(endDay);
                            }
                            String hourS = "";
                            if (Integer.toString(hour).length() == 1) {
                                hourS = "0" + Integer.toString(hour);
                            } else {
                                hourS = Integer.toString(hour);
                            }
                            String minuteS = "";
                            if (Integer.toString(minute).length() == 1) {
                                minuteS = "0" + Integer.toString(minute);
                            } else {
                                minuteS = Integer.toString(minute);
                            }
                            // The day is endDay, the chosen day, not today.
                            String time = currentYear + "-" + month + "-" + day + " " + hourS + ":" + minuteS;
                            timeInput.setText(time);
                            // The monthly clock text is "DD日 HH:mm".
                            String setClock = day + "日 " + hourS + ":" + minuteS;
                            clockInput.setText(setClock);
                            resetDateState();
                        }
                    });
                    builder.setNegativeButton("", null);
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                    // This repeats the positive button's logic for the layout's confirm text view.
                    // Only this path treats day 29 as month end.
                    days.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                            if (currentDay > endDay) {
                                if (hourValue > hour) {
                                    if (initialMinute > minute) {
                                        currentMonth = currentMonth + 1;
                                        if (currentMonth == 12) {
                                            currentMonth = 0;
                                            currentYear = currentYear + 1;
                                        }
                                    }
                                } else {
                                    currentMonth = currentMonth + 1;
                                    if (currentMonth == 12) {
                                        currentMonth = 0;
                                        currentYear = currentYear + 1;
                                    }
                                }
                            } else if (currentDay == endDay) {
                                if (hourValue > hour) {
                                    if (initialMinute > minute) {
                                        currentMonth = currentMonth + 1;
                                        if (currentMonth == 12) {
                                            currentMonth = 0;
                                            currentYear = currentYear + 1;
                                        }
                                    } else {
                                        currentMonth = currentMonth;
                                    }
                                } else {
                                    currentMonth = currentMonth;
                                }
                            } else {
                                currentMonth = currentMonth;
                            }
                            // Only the month comes from currentMonth, which may have been advanced
                            // above. The day is endDay.
                            String month = "";
                            if (Integer.toString(currentMonth + 1).length() == 1) {
                                month = "0" + Integer.toString(currentMonth + 1);
                            } else {
                                month = Integer.toString(currentMonth + 1);
                            }
                            String day = "";
                            if (Integer.toString(endDay).length() == 1) {
                                day = "0" + Integer.toString(endDay);
                            } else {
                                day = Integer.toString(endDay);
                            }
                            String hourS = "";
                            if (Integer.toString(hour).length() == 1) {
                                hourS = "0" + Integer.toString(hour);
                            } else {
                                hourS = Integer.toString(hour);
                            }
                            String minuteS = "";
                            if (Integer.toString(minute).length() == 1) {
                                minuteS = "0" + Integer.toString(minute);
                            } else {
                                minuteS = Integer.toString(minute);
                            }
                            String time = currentYear + "-" + month + "-" + day + " " + hourS + ":" + minuteS;
                            // 第29项为“月底”，取当月最后一天
                            if(day.equals("29")){
                                String setClock = "月底 " + hourS + ":" + minuteS;
                                clockInput.setText(setClock);
                                // 1000 lies outside the copy picker's 1..15 range. The copy
                                // dialog's restore chain then matches nothing, and its count
                                // picker opens at 1, because setMinValue(1) clamps a lower value
                                // up to the minimum.
                                cycleCount=1000;
                                // The month-end date comes from Calendar.getInstance(), which is
                                // the device's current month, not from currentYear and
                                // currentMonth. Any month or year rollover done above does not
                                // reach this text. In a 30-day month it writes day 30.
                                SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
                                Calendar calendar = Calendar.getInstance();
                                // getActualMaximum gives 28 to 31, depending on the calendar's
                                // month and year. Calendar.DATE and DAY_OF_MONTH are the same
                                // field.
                                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DATE));
                                System.out.println("yue/////////////\u6708\u5e95"+format.format(calendar.getTime()));
                                timeInput.setText(format.format(calendar.getTime())+" "+hourS+":"+minuteS);
                                System.out.println("yue/////////////" + time+currentYear);
                            }else{
                                timeInput.setText(time);
                                String setClock = day + "日 " + hourS + ":" + minuteS;
                                clockInput.setText(setClock);
                                System.out.println("yue/////////////" + time+currentYear);
                            }
                            resetDateState();
                        }
                    });
                    months.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });
                } else if (frequency.equals("每年")) {
                    // Yearly mode hides only the weekday row.
                    weekDay.setVisibility(View.GONE);
                    // Values of 0 mean the month or day picker was never scrolled. Both are set to
                    // 1 to match what the pickers show on open.
                    if (endDay == 0) {
                        endDay=1;
                    }
                    if(endMonth==0){
                        endMonth=1;
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(Other.this);
                    builder.setView(linner);    // 这里传入布局文件
                    builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // If this year's target month has already passed, the year advances,
                            // with the same time condition when today's day is also past endDay.
                            // For example, currentMonth + 1 = 9 with endMonth 3 gives next year. A
                            // later target month keeps this year.
                            if ((currentMonth + 1) > endMonth) {
                                if (currentDay > endDay) {
                                    if (hourValue > hour) {
                                        if (initialMinute > minute) {
                                            currentYear = currentYear + 1;
                                        }
                                    } else {
                                        currentYear = currentYear + 1;
                                    }
                                } else {
                                    currentYear = currentYear + 1;
                                }
                            } else if ((currentMonth + 1) == endMonth) {
                                if (currentDay > endDay) {
                                    if (hourValue > hour) {
                                        if (initialMinute > minute) {
                                            currentYear = currentYear + 1;
                                        }
                                    } else {
                                        currentYear = currentYear + 1;
                                    }
                                } else {
                                    currentYear = currentYear;
                                }
                            }
                            // endMonth comes straight from the 1..12 picker, so it is padded
                            // without adding one.
                            String month = "";
                            if (Integer.toString(endMonth).length() == 1) {
                                month = "0" + Integer.toString(endMonth);
                            } else {
                                month = Integer.toString(endMonth);
                            }
                            String day = "";
                            if (Integer.toString(endDay).length() == 1) {
                                day = "0" + Integer.toString(endDay);
                            } else {
                                day = Integer.toString(endDay);
                            }
                            String hourS = "";
                            if (Integer.toString(hour).length() == 1) {
                                hourS = "0" + Integer.toString(hour);
                            } else {
                                hourS = Integer.toString(hour);
                            }
                            String minuteS = "";
                            if (Integer.toString(minute).length() == 1) {
                                minuteS = "0" + Integer.toString(minute);
                            } else {
                                minuteS = Integer.toString(minute);
                            }
                            // The year may have been advanced above, and resetDateState below
                            // restores today's year afterwards.
                            String time = currentYear + "-" + month + "-" + day + " " + hourS + ":" + minuteS;
                            timeInput.setText(time);
                            // The yearly clock text is "MM月DD日 HH:mm".
                            String setClock = month + "月" + day + "日 " + hourS + ":" + minuteS;
                            clockInput.setText(setClock);
                            resetDateState();
                        }
                    });
                    builder.setNegativeButton("", null);
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                    // The layout's confirm view repeats the positive button's yearly logic. Any
                    // change must be made in both handlers.
                    days.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                            if ((currentMonth + 1) > endMonth) {
                                if (currentDay > endDay) {
                                    if (hourValue > hour) {
                                        if (initialMinute > minute) {
                                            currentYear = currentYear + 1;
                                        }
                                    } else {
                                        currentYear = currentYear + 1;
                                    }
                                } else {
                                    currentYear = currentYear + 1;
                                }
                            } else if ((currentMonth + 1) == endMonth) {
                                if (currentDay > endDay) {
                                    if (hourValue > hour) {
                                        if (initialMinute > minute) {
                                            currentYear = currentYear + 1;
                                        }
                                    } else {
                                        currentYear = currentYear + 1;
                                    }
                                } else {
                                    currentYear = currentYear;
                                }
                            }
                            String month = "";
                            if (Integer.toString(endMonth).length() == 1) {
                                month = "0" + Integer.toString(endMonth);
                            } else {
                                month = Integer.toString(endMonth);
                            }
                            String day = "";
                            if (Integer.toString(endDay).length() == 1) {
                                day = "0" + Integer.toString(endDay);
                            } else {
                                day = Integer.toString(endDay);
                            }
                            String hourS = "";
                            if (Integer.toString(hour).length() == 1) {
                                hourS = "0" + Integer.toString(hour);
                            } else {
                                hourS = Integer.toString(hour);
                            }
                            String minuteS = "";
                            if (Integer.toString(minute).length() == 1) {
                                minuteS = "0" + Integer.toString(minute);
                            } else {
                                minuteS = Integer.toString(minute);
                            }
                            String time = currentYear + "-" + month + "-" + day + " " + hourS + ":" + minuteS;
                            timeInput.setText(time);
                            String setClock = month + "月" + day + "日 " + hourS + ":" + minuteS;
                            clockInput.setText(setClock);
                            resetDateState();
                        }
                    });

                    // The layout's cancel view only closes the dialog, and the picked values stay
                    // in the shared fields.
                    months.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });
                }
            }

            // One listener type serves every picker in the end-date dialog, and it tells them
            // apart by view id. It is only called when the user scrolls a picker, so each field
            // below keeps its old value until its own picker moves.
            class DatePickerListener implements NumberPicker.Formatter, NumberPicker.OnValueChangeListener {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        int id = picker.getId();
                        // countValue takes the raw index, where 0 is Saturday. keyword takes the
                        // label shown in that slot.
                        if (id == R.id.weekden) {
                            countValue = newVal;
                            if (newVal == 0) {
                                keyword = "周六";
                            } else if (newVal == 1) {
                                keyword = "周日";
                            } else if (newVal == 2) {
                                keyword = "周一";
                            } else if (newVal == 3) {
                                keyword = "周二";
                            } else if (newVal == 4) {
                                keyword = "周三";
                            } else if (newVal == 5) {
                                keyword = "周四";
                            } else if (newVal == 6) {
                                keyword = "周五";
                            }
                            System.out.println("oldval+///" + oldVal + "////////newval+" + newVal);
                        } else if (id == R.id.days) {
                            System.out.println("oldval+///" + oldVal + "////////newval" + newVal);
                            if(frequency.equals("每月")){
                                // In monthly mode the day picker runs over indices 0..28, so one
                                // is added here. Index 0 gives day 1, index 27 gives day 28, and
                                // the last "月底" slot (index 28) gives 29. In the other modes the
                                // picker already holds 1..31, so its value is used as the day.
                                endDay=newVal+1;
                            }else {
                                endDay = newVal;
                            }
                        } else if (id == R.id.week_hours) {
                            System.out.println("oldval+///" + oldVal + "////////newval" + newVal);
                            // hour and minute are the picked time that every confirm path formats.
                            hour = newVal;
                        } else if (id == R.id.ween_min) {
                            System.out.println("oldval+///" + oldVal + "////////newval" + newVal);
                            minute = newVal;
                        } else if (id == R.id.months) {
                            System.out.println("oldval+///" + oldVal + "////////newval" + newVal);
                            endMonth = newVal;
                        }
                        // This re-bounds the day picker from endMonth after every change, not only
                        // after a month change. If the month picker was never scrolled, endMonth
                        // can still be 0; that matches none of these checks, so the day picker
                        // keeps the maximum that onClick gave it.
                        if (endMonth == 4 || endMonth == 6 || endMonth == 9 || endMonth == 11) {
                            dayPicker.setMaxValue(30);
                        }
                        if((endMonth==1)||(endMonth==3)||(endMonth==5)||(endMonth==7)
                            ||(endMonth==8)||(endMonth==10)||(endMonth==12)){
                            dayPicker.setMaxValue(31);
                        }else if(endMonth==2){
                            dayPicker.setMaxValue(28);
                        }
                    }

                    @Override
                    public String format(int i) {
                        String tem = String.valueOf(i);
                        if (i < 10) {
                            tem = "0" + tem;
                        }
                        // Single digits are zero-padded, so 7 shows as "07". When displayed values
                        // are set, the picker shows those instead of this text.
                        return tem;
                    }
            }
        });

        // Each CheckBox gets its own Drawable instance, since a Drawable holds its own bounds and
        // a single callback.
        Drawable drawable = getResources().getDrawable(R.drawable.checkbox_style);
        Drawable drawableTwo = getResources().getDrawable(R.drawable.checkbox_style);
        Drawable drawableThree = getResources().getDrawable(R.drawable.checkbox_style);
        // Display.getWidth and getHeight give the size in pixels, and only the width picks the
        // icon size.
        Display display = getWindowManager().getDefaultDisplay();
        int values = display.getWidth();
        int valu = display.getHeight();
        System.out.println("\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u5c4f\u5e55\u7684\u5206\u8fa8\u7387"+valu+"??"+values);
        // Screens 1080 px wide or wider get 60×60 px icons, narrower ones 30×30 px.
        // setCompoundDrawables draws nothing without explicit bounds.
        if(values>=1080){
            drawable.setBounds(0, 0, 60, 60);//第一0是距左右边距离，第二0是距上下边距离，60分别是长宽
            drawableTwo.setBounds(0, 0, 60, 60);//第一0是距左右边距离，第二0是距上下边距离，60分别是长宽
            drawableThree.setBounds(0, 0, 60, 60);
        }else{
            drawable.setBounds(0, 0, 30, 30);//第一0是距左右边距离，第二0是距上下边距离，30分别是长宽
            drawableTwo.setBounds(0, 0, 30, 30);//第一0是距左右边距离，第二0是距上下边距离，30分别是长宽
            drawableThree.setBounds(0, 0, 30, 30);
        }
        agreeBox.setCompoundDrawables(drawable, null, null, null);
        checkBoxTwo.setCompoundDrawables(drawableTwo,null,null,null);
        agreeCheckBox.setCompoundDrawables(drawableThree,null,null,null);
        // The update button starts hidden.
        submitButton.setVisibility(View.GONE);
    }

	/**
	 * 设置一些amap的属性
	 */
	private void setUpMap() { // 设置我的位置小蓝点的样式
		// Called only when the stored coordinates give no reverse-geocode result. Registering this
		// activity as the LocationSource and enabling the location layer makes AMap call activate.
		// That starts the client, whose first good fix sets the city label.
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle.strokeColor(Color.BLACK);

		myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));             //圈的颜色中间部分
		myLocationStyle.strokeWidth(1.0f); // 设置圆形的边框粗细


		aMap.setMyLocationStyle(myLocationStyle);

		aMap.setLocationSource(this);// 设置定位监听

		aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示

		aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位
	}

	/** The picks join the loaded participants left, in the listdata (arrayJson) sent on submit. */
	private void joinPicks() {
		try {
			// A null loaded list counts as "[]". With two loaded entries and one pick, arrayJson
			// ends with three entries and the pick last. extraInfo must parse as a JSON array, and
			// on a parse error arrayJson keeps its old value.
			JSONArray merged = new JSONArray(initialListData == null ? "[]" : initialListData);
			JSONArray picked = new JSONArray(extraInfo);
			for (int i = 0; i < picked.length(); i++) {
				merged.put(picked.get(i));
			}
			arrayJson = merged.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result codes handled here: 1001 is a picked city name, 1101 is a person list as JSON,
		// 101 is a schedule date and 1002 is month data.
		if (requestCode == this.requestCode) {
			if (resultCode == 1001) {
				// The picked city also feeds the city parameter of later address searches.
				city = data.getStringExtra("name");
				cityText.setText(city);
			} else if (resultCode == 1101) {
				// The extra is a JSON array of Persion. Parsed rows are appended to hashList, so
				// repeated picks add rows rather than replacing earlier ones.
				arraystr = (String) data.getSerializableExtra("listData");
				Gson gson = new Gson();
				persons = gson.fromJson(arraystr, new TypeToken<List<Persion>>() {
				}.getType());
				for (int i = 0; i < persons.size(); i++) {
					HashMap<String, String> map = new HashMap<String, String>();
					// Rows from a pick carry only a name and the type "无". They have no userid or
					// userphone, which the delete handler reads from the row's views.
					map.put("username", persons.get(i).getName());
					map.put("pl_type", "无");
					hashList.add(map);
				}
				listAdapter = new ItemAdapter(Other.this, hashList);
				personList.setAdapter(listAdapter);
				// This must run after setAdapter, because fitListViewHeight reads the adapter back
				// from the list view.
				fitListViewHeight(personList);
				// When nothing was loaded from the server, the new picks are merged with the
				// previously stored picks in phonelistjson. On the first pick phonelistjson is
				// still null, and the picks are used as they are.
				if (initialListData == null) {
					if (phonelistjson != null) {
						persons = gson.fromJson(arraystr, new TypeToken<List<Persion>>() {
						}.getType());
						System.out.println("str////" + phonelistjson);
						String[] personstr = new String[persons.size()];
						String[] phonestr = new String[persons.size()];
						for (int i = 0; i < persons.size(); i++) {
							System.out.println(persons.get(i).getName());
							personstr[i] = persons.get(i).getName();
							phonestr[i] = persons.get(i).getPhone();
						}
						phoneStr = new Gson().fromJson(phonelistjson,
								new TypeToken<List<Phonestrmondl>>() {
								}.getType());
						String strs1[] = new String[phoneStr.size()];
						String strs2[] = new String[phoneStr.size()];
						for (int i = 0; i < phoneStr.size(); i++) {
							strs1[i] = phoneStr.get(i).getNp_name();
							strs2[i] = phoneStr.get(i).getNp_phone();
						}
						// Newly picked people come first and stored phone entries follow. Names
						// and phones are built in the same order, so persona[i] pairs with
						// phonea[i]. For example, 2 picked plus 3 stored gives 5 Persion entries.
						List<String> lists = new ArrayList<String>(Arrays.asList(personstr));
						lists.addAll(Arrays.asList(strs1));
						Object[] persona = lists.toArray();
						List<String> list = new ArrayList<String>(Arrays.asList(phonestr));
						list.addAll(Arrays.asList(strs2));
						Object[] phonea = list.toArray();
						Gson gson2 = new Gson();
						List<Persion> persions = new ArrayList<Persion>();
						for (int i = 0; i < persona.length; i++) {
							Persion p = new Persion();
							p.setName((String) persona[i]);
							p.setPhone((String) phonea[i]);
							persions.add(p);
						}
						phonelistjson = gson2.toJson(persions);
						arraystr = phonelistjson;
						System.out.println("添加后的数据" + extraInfo);
					}
					extraInfo = phonelistjson = arraystr;
				} else if (arraystr.length() == 2) {
					extraInfo = initialListData;
				} else if (phonelistjson != null) {
					persons = gson.fromJson(arraystr, new TypeToken<List<Persion>>() {
					}.getType());
					System.out.println("str////" + phonelistjson);
					String[] personstr = new String[persons.size()];
					String[] phonestr = new String[persons.size()];
					for (int i = 0; i < persons.size(); i++) {
						System.out.println(persons.get(i).getName());
						personstr[i] = persons.get(i).getName();
						phonestr[i] = persons.get(i).getPhone();
					}
					phoneStr = new Gson().fromJson(phonelistjson,
							new TypeToken<List<Phonestrmondl>>() {
							}.getType());
					String strs1[] = new String[phoneStr.size()];
					String strs2[] = new String[phoneStr.size()];
					for (int i = 0; i < phoneStr.size(); i++) {
						strs1[i] = phoneStr.get(i).getNp_name();
						strs2[i] = phoneStr.get(i).getNp_phone();
					}
					List<String> lists = new ArrayList<String>(Arrays.asList(personstr));
					lists.addAll(Arrays.asList(strs1));
					Object[] persona = lists.toArray();
					List<String> list = new ArrayList<String>(Arrays.asList(phonestr));
					list.addAll(Arrays.asList(strs2));
					Object[] phonea = list.toArray();
					Gson gson2 = new Gson();
					List<Persion> persions = new ArrayList<Persion>();
					for (int i = 0; i < persona.length; i++) {
						Persion p = new Persion();
						p.setName((String) persona[i]);
						p.setPhone((String) phonea[i]);
						persions.add(p);
					}
					phonelistjson = gson2.toJson(persions);
					arraystr = phonelistjson;
					System.out.println("添加后的数据" + extraInfo);
				}
				// After every branch, all three fields hold the same JSON string.
				phonelistjson = extraInfo = arraystr;
				// joinPicks rebuilds arrayJson with the loaded entries first and every pick after
				// them.
				joinPicks();
				System.out.println("添加后的数据1" + extraInfo);
			} else if (resultCode == 101) {
				// Result 101 carries the schedule parts. Tag "3" fills timeInput with the
				// Gregorian text, and tag "4" fills lastTimeInput with a padded yyyy-MM-dd. When
				// both the year and the Gregorian text are null, timeInput is cleared.
				eventYearText = data.getStringExtra("scheduleYear");
				eventMonthText = data.getStringExtra("scheduleMonth");
				eventDayText = data.getStringExtra("scheduleDay");
				hourText = data.getStringExtra("hours");
				minuteText = data.getStringExtra("mis");
				gregorianDate = data.getStringExtra("Gregorian");
				lunarDate = data.getStringExtra("Lunar");
				String istungou = data.getStringExtra("tag");
				// Parse failures are ignored, so eventMonth and eventYear keep their previous
				// values.
				try {
					eventMonth = Integer.parseInt(eventMonthText);
					eventYear = Integer.parseInt(eventYearText);
				} catch (Exception e) {
				}
				if (eventYearText == null && gregorianDate == null) {
					timeInput.setText("");
				} else if (istungou.equals("3")) {
					timeInput.setText(gregorianDate);
				} else if (istungou.equals("4")) {
					// When both parts already have two digits, they are joined as they are.
					if (eventMonthText.length() != 1 && eventDayText.length() != 1) {
						lastTimeInput.setText(eventYearText + "-" + eventMonthText + "-" + eventDayText);
					} else {
						// One-digit parts get a leading zero, so month "3" and day "7" become "03"
						// and "07".
						if (eventMonthText.length() == 1) {
							eventMonthText = "0" + eventMonthText;
							if (eventDayText.length() == 1) {
								eventDayText = "0" + eventDayText;
							}
							lastTimeInput.setText(eventYearText + "-" + eventMonthText + "-" + eventDayText);
						} else {
							if (eventDayText.length() == 1) {
								eventDayText = "0" + eventDayText;
								lastTimeInput.setText(eventYearText + "-" + eventMonthText + "-" + eventDayText);
							}
						}
					}
				}
				// The reminder time is recomputed only when the remind spinner has produced
				// advanceDays and the result carried an hour.
				if (advanceDays != null && hourText != null) {
					System.out.println(timeInput.getText().toString()
							+ "\u63d0\u524d11\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u8fbe\u7279"
							+ advanceEvent);
					// The date shown in timeInput is shifted by advanceDays through DateShifter.
					// advanceDays must parse as an integer.
					advanceEvent = DateShifter.shift(timeInput.getText().toString(), Integer.parseInt(advanceDays));
					System.out.println(timeInput.getText().toString()
							+ "\u63d0\u524d\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u8fbe\u7279"
							+ advanceEvent);
				}
				System.out.println("提前事件+++//////////////////////" + advanceEvent);
			} else if (resultCode == 1002) {
				// The monthdata extra is cast to String[], so the sender must put a String array.
				String[] monthdata = (String[]) data.getSerializableExtra("monthdata");
				// The month data is only logged.
				System.out.println(".........." + monthdata);
			}
		}

		// The superclass call always runs, whatever branch handled the result.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 设置组织者listView自适应高度
	 * 
	 * @param listView
	 */
	private void fitListViewHeight(ListView listView) {
		int totalHeight = 0;
		ListAdapter adapter = listView.getAdapter();

		// 如果adapter为空，直接返回
		if (adapter == null) {
			return;
		}
		// Each row is created without a recycled view and measured with no size limit, so its
		// natural height is used.
		for (int i = 0, len = adapter.getCount(); i < len; i++) {
			View listItem = adapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// n rows have n-1 dividers between them. For example, 3 rows of 50 px with a 1 px divider
		// give 152 px.
		params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
		// Setting the params triggers a new layout. Call this again whenever rows change, as the
		// delete responses do.
		listView.setLayoutParams(params);
	}

	/**
	 * 激活定位
	 */
	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		mListener = listener;
		// The client is built only once. If it already exists, only the listener is replaced.
		if (mlocationClient == null) {
			// 初始化定位
			mlocationClient = new AMapLocationClient(this);

			// 初始化定位参数
			mLocationOption = new AMapLocationClientOption();
			// The listener is set before startLocation so that the first fix reaches
			// onLocationChanged.
			mlocationClient.setLocationListener(this); // 设置定位监听
			// High-accuracy mode is set on the option object, which takes effect once it is passed
			// to the client below.
			mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy); // 设置为高精度定位模式

			mlocationClient.setLocationOption(mLocationOption); // 设置定位参数
			mlocationClient.startLocation();// 启动定位
		}

	}

	/**
	 * 取消定位
	 */
	@Override
	public void deactivate() {
		// Stopping, destroying and nulling the client lets the next activate build a fresh one.
		// onPause calls this, so location stops whenever the activity leaves the foreground.
		mListener = null;
		if (mlocationClient != null) {
			mlocationClient.stopLocation();
			mlocationClient.onDestroy();
		}
		mlocationClient = null;

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The MapView needs the activity lifecycle forwarded to it.
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// deactivate stops and destroys the location client when the activity pauses, and onResume
		// does not restart it.
		deactivate();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The MapView's state saved here is handed back to mapView.onCreate in onCreate.
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the MapView's resources when the activity is destroyed.
		mapView.onDestroy();
	}


	/**
	 * 得到定位信息
	 * 
	 */

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// Fixes that arrive after deactivate are dropped, because mListener is null by then. An
		// error code of 0 means the fix succeeded.
		if (mListener != null && amapLocation != null) {
			if (amapLocation != null && amapLocation.getErrorCode() == 0) {
				city = amapLocation.getCity();// 获取定位城市
				cityText.setText(city);
				// Updates stop after the first good fix, but the client stays alive until
				// deactivate.
				mlocationClient.stopLocation(); // 停止定位

			} else {
				// A failed fix is only logged with its code and message, and the city label keeps
				// its text.
				String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
				Log.e("AmapErr", errText);
			}
		}
	}

	/**
	 * Expects a date in yyyy-MM-dd format. Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7
	 * (Saturday). Only android.net.ParseException is caught, so a java.text.ParseException from
	 * parse reaches the caller.
	 */
	private String getWeekday(String date) throws ParseException {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		try {
			c.setTime(format.parse(date)); // 注意parse()方法中的参数类型。
		} catch (android.net.ParseException e) {
			e.printStackTrace();
		}
		String wek = "";
		// Only one DAY_OF_WEEK value matches, so exactly one label is appended. A Wednesday (4)
		// returns 周三, and a Sunday (1) returns 周天.
		int wd = c.get(Calendar.DAY_OF_WEEK);
		if (wd == 1) {
			wek = wek + "" + "周天";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 2) {
			wek = wek + "周一";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 3) {
			wek = wek + "周二";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 4) {
			wek = wek + "周三";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 5) {
			wek = wek + "周四";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 6) {
			wek = wek + "周五";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 7) {
			wek = wek + "周六";
		}
		return wek;

	}

	/**
	 * The adapter keeps the list it was given rather than a copy, so later additions to hashList
	 * appear in it.
	 */
	class ItemAdapter extends BaseAdapter {
		private Context context;
		private ArrayList<HashMap<String, String>> items;

		public ItemAdapter(Context ctx, ArrayList<HashMap<String, String>> list) {
			this.context = ctx;
			this.items = list;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}
        //每个convert View都会调用此方法，获得当前所需要的view样式
        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            // convertView is reused when given. Each call looks up the child views again and binds
            // them to items.get(position).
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
            // pl_type "1" to "4" choose the type label. Rows added from a friends pick carry "无",
            // which matches none, so the view keeps whatever text it had.
            if (item.get("pl_type").equals("1")){
                np_type.setText("");
            }else if (item.get("pl_type").equals("2")){
                np_type.setText("");
            }else if (item.get("pl_type").equals("3")){
                np_type.setText("");
            }else if(item.get("pl_type").equals("4")){
                np_type.setText("");
            }
            // Only the owner sees the delete icon. This reads eventModel on every bind, so rows
            // must not be bound before the event has loaded.
            if (userId.equals(eventModel.getEt_name().getEt_userid())){
                np_img.setVisibility(View.VISIBLE);
            }else{
                np_img.setVisibility(View.GONE);
            }
            // The click removes the row from items, which is the shared hashList, at once. Then,
            // depending on whether picks exist, it either posts a server delete or edits only the
            // local pick list.
            np_img.setOnClickListener(new View.OnClickListener() {
                // merged name/phone list built after a delete by phone lookup
                private String mergedJson;

                @Override
                public void onClick(View v) {
                    listAdapter.notifyDataSetChanged();
                    items.remove(position);
                    // With no picks, the participant is matched by phone in optionsC (user
                    // entries, id from optionsE), or else by name in names (phone entries, id from
                    // nameUserIds). On the optionsC path the outer loop's body ends with break, so
                    // it runs once.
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
                                        // Posts one participant id for deletion. The listener is
                                        // raw-typed, so the response arrives as Object and is cast
                                        // to String.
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
                                                        Gson jj = new Gson();
                                                        // On the first delete, initialListData is rebuilt
                                                        // from persons without the entry at the tapped
                                                        // position, keeping only name and phone. Later
                                                        // deletes read initialListData back and drop the
                                                        // entry at that position.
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

                                                            initialListData = jj.toJson(slist);
                                                        } else {
                                                            Gson ll = new Gson();
                                                            List<Phonestrmondl> peoplePhonelist = ll.fromJson(initialListData,
                                                                    new TypeToken<List<Phonestrmondl>>() {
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
                                                            initialListData = jj.toJson(arealist);

                                                        }
                                                        System.out.println(position);
                                                        try {
                                                            // arrayJson follows the rebuilt list, so the next
                                                            // submit sends it as listdata.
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
                                                // cachedData is read when Volley sends, so it holds
                                                // the id chosen just before this request was queued.
                                                map.put("", cachedData);
                                                return map;
                                            }
                                        };
                                        com.example.utx.Application.Myapplication.getRequestQueue().add(request);
                                        break;
                                    } else {
                                        // When the phone is not found among the users, the name is
                                        // matched against the phone entries instead.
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
                                                                    Gson jj = new Gson();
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

                                                                        initialListData = jj.toJson(slist);
                                                                    } else {
                                                                        Gson ll = new Gson();
                                                                        List<Phonestrmondl> peoplePhonelist = ll.fromJson(initialListData,
                                                                                new TypeToken<List<Phonestrmondl>>() {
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
                                                                        initialListData = jj.toJson(arealist);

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
                                                    com.example.utx.Application.Myapplication.getRequestQueue().add(request);

                                                    j = optionsC.length; // sent once: the other users' phones need no second look
                                                    break;
                                                }

                                            }
                                        }
                                    }
                                }
                                break;

                            } else {
                                // With no user phones at all, only the phone entries are searched,
                                // by name.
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
                                                            Gson jj = new Gson();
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

                                                                initialListData = jj.toJson(slist);
                                                            } else {
                                                                Gson ll = new Gson();
                                                                List<Phonestrmondl> peoplePhonelist = ll.fromJson(initialListData,
                                                                        new TypeToken<List<Phonestrmondl>>() {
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
                                                                initialListData = jj.toJson(arealist);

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
                                            com.example.utx.Application.Myapplication.getRequestQueue().add(request);

                                            break;
                                        }

                                    }
                                    break;

                                }
                            }

                        }
                    } else if (extraInfo != null) {
                        // With picks present, each pick is checked in turn. When the tapped name
                        // differs from the pick, a server delete is tried against the loaded
                        // participants, and the labelled break ends the scan once a request is
                        // sent. When it equals the pick, only the local pick list changes and no
                        // request is made.
                        Gson jj = new Gson();
                        List<Persion> keysList = jj.fromJson(
                                extraInfo,
                                new TypeToken<List<Persion>>() {
                                }.getType()


                        );
                        picks: for (int j = 0; j < keysList.size(); j++) {
                            if (!np_name.getText().toString().equals(keysList.get(j).getName())) {
                                Gson ll = new Gson();
                                // persons is reparsed from initialListData so that the
                                // first-delete rebuild in the response works on the loaded list.
                                persons = ll.fromJson(
                                        initialListData,
                                        new TypeToken<List<Persion>>() {
                                        }.getType()


                                );
                                System.out.println("userid11111111111" + cachedData);
                                // The k loop ends with an unconditional break, so its body runs
                                // once.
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
                                                                Gson jj = new Gson();
                                                                if (deleteCount == 0) {
                                                                    List<Persion> slist = new ArrayList<Persion>();

                                                                    for (int j = 0; j < persons.size(); j++) {
                                                                        Persion m = new Persion();
                                                                        System.out.println(j + "//////1" + position);
                                                                        // Here entries are dropped by name rather than by
                                                                        // position, because picks shift the list positions.
                                                                        if (!np_name.getText().toString().equals(persons.get(j).getName())) {
                                                                            m.setName(persons.get(j).getName());
                                                                            m.setPhone(persons.get(j).getPhone());
                                                                            slist.add(m);

                                                                        }
                                                                    }

                                                                    initialListData = jj.toJson(slist);
                                                                } else {
                                                                    Gson ll = new Gson();
                                                                    List<Phonestrmondl> peoplePhonelist = ll.fromJson(initialListData,
                                                                            new TypeToken<List<Phonestrmondl>>() {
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
                                                                    initialListData = jj.toJson(arealist);

                                                                }
                                                                System.out.println(position);
                                                                // joinPicks then puts the remaining loaded entries
                                                                // first and the picks after them into arrayJson.
                                                                joinPicks();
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
                                                com.example.utx.Application.Myapplication.getRequestQueue().add(request);
                                                break picks; // sent once: no other phone or pick needs a second look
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
                                                                            Gson jj = new Gson();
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

                                                                                initialListData = jj.toJson(slist);
                                                                            } else {
                                                                                Gson ll = new Gson();
                                                                                List<Phonestrmondl> peoplePhonelist = ll.fromJson(initialListData,
                                                                                        new TypeToken<List<Phonestrmondl>>() {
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
                                                                                initialListData = jj.toJson(arealist);

                                                                            }
                                                                            joinPicks();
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
                                                            com.example.utx.Application.Myapplication.getRequestQueue().add(request);
                                                            break picks;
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
                                                                    Gson jj = new Gson();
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

                                                                        initialListData = jj.toJson(slist);
                                                                    } else {
                                                                        Gson ll = new Gson();
                                                                        List<Phonestrmondl> peoplePhonelist = ll.fromJson(initialListData,
                                                                                new TypeToken<List<Phonestrmondl>>() {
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
                                                                        initialListData = jj.toJson(arealist);

                                                                    }
                                                                    // If the loaded list has been emptied ("[]"), only
                                                                    // the picks remain. Otherwise the picks come first
                                                                    // and the remaining loaded entries after, the
                                                                    // reverse of joinPicks' order.
                                                                    if (initialListData.length() == 2) {
                                                                        arrayJson = extraInfo;
                                                                    } else {
                                                                        List<Phonestrmondl> extraList = new Gson().fromJson(
                                                                                extraInfo,
                                                                                new TypeToken<List<Phonestrmondl>>() {
                                                                                }.getType()


                                                                        );
                                                                        nameArray = new String[extraList.size()];
                                                                        phoneArray = new String[extraList.size()];
                                                                        for (int j = 0; j < extraList.size(); j++) {
                                                                            nameArray[j] = extraList.get(j).getNp_name();
                                                                            System.out.println(nameArray[j]);
                                                                            phoneArray[j] = extraList.get(j).getNp_phone();
                                                                        }

                                                                        Gson jc = new Gson();
                                                                        phoneList = jc.fromJson(initialListData,
                                                                                new TypeToken<List<Phonestrmondl>>() {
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
                                                                        Gson jj2 = new Gson();
                                                                        List<Persion> areaslist = new ArrayList<Persion>();
                                                                        for (int j = 0; j < names2.length; j++) {
                                                                            Persion ms = new Persion();
                                                                            ms.setName((String) names2[j]);
                                                                            ms.setPhone((String) phones2[j]);

                                                                            areaslist.add(ms);


                                                                        }

                                                                        mergedJson = jj2.toJson(areaslist);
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
                                                    com.example.utx.Application.Myapplication.getRequestQueue().add(request);

                                                    break picks;
                                                }

                                            }
                                        }

                                    }


                                    break;
                                }
                            } else {
                                // The tapped row is a pick, so it is removed locally by name. The
                                // first time this works from keysList and later from listJson, and
                                // extraInfo takes the result.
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


                                    listJson = jj.toJson(slist);
                                } else {
                                    Gson jc = new Gson();
                                    List<Phonestrmondl> keysList2 = jc.fromJson(listJson,
                                            new TypeToken<List<Phonestrmondl>>() {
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

                                    listJson = jj.toJson(slist);
                                    System.out.println("只删除listdata的数组k" + listJson);
                                }
                                deleteCount++;

                                extraInfo = listJson;
                                System.out.println("只删除listdata的数组" + listJson);
                                // extraInfo was just assigned listJson. When nothing was loaded
                                // from the server, arrayJson becomes the remaining picks, and
                                // otherwise arrayJson is left unchanged.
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

    /**
     * doInBackground only builds and queues a Volley request and returns null. The HTTP call and
     * its listener run through Volley's queue, so onPostExecute receives nothing to show.
     */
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
                // The keyword is the field's current text, URL-encoded as UTF-8, rather than the
                // argument passed in. city is appended as it is.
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
                                Gson jsonCodec = new Gson();
                                Allcityo allall = jsonCodec.fromJson(response, Allcityo.class);
                                // A count of 0 leaves the previous suggestions and
                                // addressSuggestions in place.
                                if (allall.getCount() == 0) {
                                } else {

                                    // Empty JSON arrays are replaced with a one-space string
                                    // before parsing into Allcity. Fields that come back as []
                                    // therefore become " ", which the suggestion click recognises
                                    // by its length of 1.
                                    System.out.println("?" + response.replace("[]", "\" \""));
                                    addressSuggestions = jsonCodec.fromJson(response.replace("[]", "\" \""), Allcity.class);
                                    for (int i = 0; i < addressSuggestions.getTips().size(); i++) {
                                        String tip = ((Allcity.Resul) addressSuggestions.getTips().get(i)).getName();
                                        itemList.add(tip);

                                    }

                                    // The adapter's list is built in tips order, so list position
                                    // i matches getTips().get(i) in the click handler.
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
                com.example.utx.Application.Myapplication.getRequestQueue().add(request);
            } catch (UnsupportedEncodingException e) {
                // An unsupported encoding is only logged, and no request is queued.
                e.printStackTrace();
            }

            return null;
        }
    }
}
