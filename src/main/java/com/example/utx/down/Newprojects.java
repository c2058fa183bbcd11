package com.example.utx.down;

import android.app.Dialog;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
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

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.example.utx.BaseActivity;
import com.example.utx.colorchoose.ColorChoose;
import com.example.utx.derlog.SelfDialog;
import com.example.utx.down.city.model.Allcity;
import com.example.utx.iconfont.IconView;
import com.example.utx.usermodel.Butmodels;
import com.example.utx.usermodel.Findmodes;
import com.example.utx.usermodel.Modelsmodel;
import com.example.utx.usermodel.Persion;
import com.example.utx.usermodel.Phonestrmondl;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// Activity that manages project creation, with its map, pickers and list adapters.
public class Newprojects extends BaseActivity implements AMapLocationListener, LocationSource,
        ColorChoose.ColorChooseCallback {
    /**
     * Fields with no initializer that the constructor does not set start at Java defaults: null
     * for references, 0 for ints and false for booleans. For example, selectedIndex, pageIndex and
     * aesEnabled start at 0, 0 and false.
     */
    String projectName;
    String projectId;
    TextView titleView;
    TextView dateView;
    TextView timeView;
    TextView remindView;
    TextView cycleView;
    TextView addressView;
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
    String listData;
    Handler handler;
    Runnable countdownRunnable;
    LinearLayout bottomPanel;
    CheckBox aesCheckBox;
    IconView aesIcon;
    private ArrayList<HashMap<String, String>> modelItems;
    private AMap aMap;
    private MapView mapView;
    private String cityName;
    private String lng;
    private String lat;
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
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
    Findmodes findModes;
    EditText kilometerInput;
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
    private String categoryId;
    private boolean aesEnabled;
    private DrawerLayout drawerLayout;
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
    private String hoursLimit;
    private String remindText;
    private String distanceText;
    private String selectedId;
    private String soundId;
    private ArrayList<HashMap<String, String>> classicItems;
    private String listDataJson;
    private Dialog loadingDialog;
    private int pageIndex;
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
    ProjectListAdapter adapter;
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
    String frequency;
    Allcity city;
    /**
     * pageSize gets its 100 from the field initializer, which runs before the constructor body. It
     * is not final, so later code may change it.
     */
    private int pageSize = 100;
    /**
     * Because defaultCount is final, the constructor must assign it exactly once. Every instance
     * gets the value 1.
     */
    final int defaultCount;
    int clickCount;
    int cycleNum;
    String cycleUnit;
    String nameValue;
    String pendingValue;
    private int soundPosition;
    String soundFlag;
    private String remindNote;
    private String messageStatus;
    // 16777215 is white (0xFFFFFF)
    private int colorValue;
    private boolean remindEnabled;

    /**
     * Android creates activities through this public no-argument constructor, so it must keep that
     * form. It only seeds defaults; views and the map are not available at this point.
     */
    public Newprojects() {
        defaultCount = 1;
        clickCount = 0;
        // cycleNum and cycleUnit together make the default cycle one unit of cycleUnit. Change
        // them together.
        cycleNum = 1;
        cycleUnit = "\u65e5";
        nameValue = null;
        pendingValue = null;
        // soundPosition starts at the first entry, index 0. soundIndex and selectedPosition also
        // start at 0 by default.
        soundPosition = 0;
        // soundFlag and messageStatus hold the text "1", not a number. Comparisons against them
        // have to be string comparisons.
        soundFlag = "1";
        // remindNote starts as an empty string rather than null, unlike nameValue and
        // pendingValue.
        remindNote = "";
        messageStatus = "1";
        colorValue = 16777215;
        // Reminders start switched on, while aesEnabled keeps its default of false.
        remindEnabled = true;
    }
}
